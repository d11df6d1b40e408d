// Stand-in for B4A's B4AMenuItem: an options-menu entry and the event its click raises.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public String title;
    public Drawable drawable;
    public String eventName;
}
