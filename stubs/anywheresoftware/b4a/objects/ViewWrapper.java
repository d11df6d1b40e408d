// Stand-in for B4A's ViewWrapper: holds its Android view and forwards to it.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> {
    public static int lastId;
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    // Raises <eventName>_click with the view as sender, when main has that sub.
    static void setClickEvent(final BA ba, final View view, String eventName) {
        final String event = eventName + "_click";
        if (ba.subExists(event))
            view.setOnClickListener(v -> ba.raiseEvent(v, event));
    }

    public int getWidth() {
        return object.getLayoutParams().width;
    }

    public void setWidth(int width) {
        object.getLayoutParams().width = width;
        object.requestLayout();
    }

    public void setHeight(int height) {
        object.getLayoutParams().height = height;
        object.requestLayout();
    }

    public void setVisible(boolean visible) {
        object.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void BringToFront() {
        object.bringToFront();
    }

    public void setTag(Object tag) {
        object.setTag(tag);
    }

    public Object getTag() {
        return object.getTag();
    }

    public void setColor(int color) {
        object.setBackgroundColor(color);
    }
}
