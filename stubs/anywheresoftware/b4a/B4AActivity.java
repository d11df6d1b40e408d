// Stand-in for B4A's B4AActivity interface (only the member that main implements).
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
