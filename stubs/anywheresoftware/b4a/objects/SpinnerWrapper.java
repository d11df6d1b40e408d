// Stand-in for B4A's SpinnerWrapper (main only creates one).
package anywheresoftware.b4a.objects;

import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
}
