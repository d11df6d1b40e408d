// Stand-in for B4A's ActivityWrapper: the activity's own BALayout, loaded like a panel.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    private final BA ba;

    /**
     * eventName is ignored, so no activity events are wired, unlike B4A, whose Activity raises
     * events such as Activity_Touch.
     */
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void Finish() {
        ba.activity.finish();
    }
}
