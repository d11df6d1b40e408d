// Stand-in for B4A's List (SMTPWrapper's recipients).
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List extends ArrayList<Object> {
    public void Add(Object item) {
        add(item);
    }
}
