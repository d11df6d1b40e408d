// Stand-in for B4A's PanelWrapper: a BALayout that loads layouts and holds views at given pixels.
package anywheresoftware.b4a.objects;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.HashMap;

@SuppressWarnings("deprecation")
public class PanelWrapper extends ViewWrapper<BALayout> {
    public void Initialize(BA ba, String eventName) {
        setObject(new BALayout(ba.context));
        setClickEvent(ba, getObject(), eventName);
    }

    // Inflates res/layout/<name>.xml into this panel, binds each view with an id to main's _<id> field and
    // its <id>_click sub, then runs the layout's designer script, if there is one, on those views.
    public void LoadLayout(String name, BA ba) throws Exception {
        name = name.toLowerCase(BA.cul);
        BALayout target = getObject();
        int first = target.getChildCount();
        // This reads an Android layout resource and returns nothing, unlike B4A, which loads a
        // .bal file and returns its LayoutValues.
        LayoutInflater.from(ba.context).inflate(
                ba.context.getResources().getIdentifier(name, "layout", ba.packageName), target, true);
        HashMap<String, ViewWrapper<?>> views = new HashMap<String, ViewWrapper<?>>();
        for (int i = first; i < target.getChildCount(); i++)
            bind(target.getChildAt(i), ba, views);
        DisplayMetrics screen = ba.context.getResources().getDisplayMetrics();
        Class<?> script;
        try {
            script = Class.forName(ba.packageName + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
            return;
        }
        script.getMethod("LS_general", HashMap.class, int.class, int.class, float.class).invoke(null, views,
                target.getWidth() > 0 ? target.getWidth() : screen.widthPixels,
                target.getHeight() > 0 ? target.getHeight() : screen.heightPixels, BALayout.getDeviceScale());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(View view, BA ba, HashMap<String, ViewWrapper<?>> views) throws Exception {
        if (view.getId() != View.NO_ID) {
            String id = view.getResources().getResourceEntryName(view.getId());
            ConcreteViewWrapper wrapper = new ConcreteViewWrapper();
            wrapper.setObject(view);
            views.put(id, wrapper);
            try {
                ((ViewWrapper) ba.activity.getClass().getField("_" + id).get(ba.activity)).setObject(view);
            } catch (NoSuchFieldException e) {
                // main keeps no field for this view
            }
            // The view's id serves as its event name, where B4A takes the EventName set in the
            // designer.
            setClickEvent(ba, view, id);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba, views);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public int getNumberOfViews() {
        return getObject().getChildCount();
    }

    public void RemoveViewAt(int index) {
        getObject().removeViewAt(index);
    }
}
