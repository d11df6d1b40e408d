/*
 * Base for the Robolectric tests: start builds the main activity through its full lifecycle, and
 * the helpers find views by id to click, read or fill them. A modal dialog keeps the click from
 * returning until it closes, so clickAndAnswer queues the answer on the main looper before
 * clicking. The dialog's own message loop then runs that answer while the dialog shows, and
 * pickNumber uses the same path for the number dialogs.
 */
package us.org.velrorio.negoziate;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts main as Android does and acts on it as a user: clicks, and answers the modal dialogs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<main> controller;
    main activity;

    void start() {
        main.isFirst = true; // each test is a new process
        controller = Robolectric.buildActivity(main.class).setup();
        activity = controller.get();
        // Runs the main-looper messages due within the next 50 ms, so anything posted with a short
        // delay at start has run before a test looks at the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the button that opens a modal dialog; the user's answer runs while the dialog shows. */
    void clickAndAnswer(int id, Consumer<AlertDialog> answer) {
        // Posted, not run now: the click does not return until the dialog closes, so the answer
        // must already wait in the looper, and by the time it runs the latest dialog is the one
        // the click opened.
        new Handler(getMainLooper()).post(() -> answer.accept(ShadowAlertDialog.getLatestAlertDialog()));
        click(id);
    }

    static View content(AlertDialog dialog) {
        // The view the dialog was built with, such as a picker, a row of pickers or a list.
        return shadowOf(dialog).getView();
    }

    /** Leaves the number's digits in the number dialog's pickers and closes it with Back. */
    void pickNumber(int id, int... digits) {
        clickAndAnswer(id, dialog -> {
            // Child i gets digits[i], counted from the left: pickNumber(id, 0, 2, 5, 0) sets four
            // pickers to 0, 2, 5 and 0, which read as 250.
            for (int i = 0; i < digits.length; i++)
                ((NumberPicker) ((android.view.ViewGroup) content(dialog)).getChildAt(i)).setValue(digits[i]);
            // Cancel acts as Back, so Show returns CANCEL; the tests still see the picked number
            // on the button afterwards.
            dialog.cancel();
        });
    }
}
