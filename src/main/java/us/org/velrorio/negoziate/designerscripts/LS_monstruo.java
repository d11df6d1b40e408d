/*
 * Stretches the view stored under "imageview2" to exactly the given width and height.
 */
package us.org.velrorio.negoziate.designerscripts;

import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class LS_monstruo{
public static void LS_general(HashMap<String, ViewWrapper<?>> views, int width, int height, float scale) {
// A map without an "imageview2" entry makes this throw a NullPointerException.
views.get("imageview2").setWidth((int)(width * 1.0d));
views.get("imageview2").setHeight((int)(height * 1.0d));

}
}
