// Stand-in for B4A's Timer (main only switches it; nothing initializes it to tick).
package anywheresoftware.b4a.objects;

public class Timer {
    private boolean enabled;

    /**
     * Only the flag is stored; unlike B4A's Timer, enabling it never raises Tick events.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
