// Stand-in for B4A's core runtime class BA (no registry serves it): the event table and the subs' shared state.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final BALayout vg;
    public final Activity activity;
    public final String packageName;
    public WeakReference<BA> activityBA;
    private final BA shared;
    private final HashMap<String, Method> htSubs;
    private boolean paused;
    private Object sender;
    private Exception lastException;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.packageName = packageName;
        shared = processBA == null ? this : processBA;
        htSubs = processBA == null ? new HashMap<String, Method>() : processBA.htSubs;
        applicationContext = context.getApplicationContext();
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        Method m = htSubs.get(event.toLowerCase(cul));
        if (m == null) {
            if (throwErrorIfMissingSub)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        if (shared.paused && !allowDuringPause)
            return null;
        Object previous = shared.sender;
        shared.sender = sender;
        try {
            return m.invoke(null, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                    : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            shared.sender = previous;
        }
    }

    public void setActivityPaused(boolean value) {
        shared.paused = value;
    }

    public Object getSender() {
        return shared.sender;
    }

    public Exception getLastException() {
        return shared.lastException;
    }

    public void setLastException(Exception e) {
        shared.lastException = e;
    }

    // Nothing here starts an activity for a result, so no result has a listener to reach.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    // The code hides a string here; this stand-in decodes nothing.
    public static String __b(byte[] data, int key) {
        return "";
    }
}
