/*
 * Drives the main activity as a user would, one test per screen or button: the cover, the language
 * choice, each language's form, the date, number, colour, file and time dialogs, the web pages,
 * the exits, and pause and resume. setUp starts a fresh activity for each test. Most tests reach
 * the form by clicking go and then a language, then read back what the views, the B4A log or
 * main's static fields show.
 */
package us.org.velrorio.negoziate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TimePicker;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainTest extends AppTest {
    @Before
    public void setUp() {
        start();
    }

    private ViewGroup scrollPanel() {
        // The first child of _scvimages's view is the panel that each screen's images and panels
        // are added to, so its child count tells which screen shows.
        return (ViewGroup) activity._scvimages.getObject().getChildAt(0);
    }

    private int bitmapWidth(View image) {
        // The width in pixels tells which image was loaded; a view without a bitmap drawable
        // throws ClassCastException, which also fails the test.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void startShowsTheCoverAndPlaysTheWelcome() {
        ViewGroup panel = scrollPanel();
        // Two children at start: the cover image and the panel that holds imageview2, which is
        // sized to the whole screen in pixels.
        assertEquals(2, panel.getChildCount());
        assertEquals(28, bitmapWidth(panel.getChildAt(0))); // portada.png
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View monster = activity.findViewById(R.id.imageview2);
        assertEquals(panel.getChildAt(1), monster.getParent());
        assertEquals(screen.widthPixels, monster.getLayoutParams().width);
        assertEquals(screen.heightPixels, monster.getLayoutParams().height);
        // SoundPool.play returns a positive stream id when a sound starts and 0 when it fails.
        assertTrue(main.welcomeStreamId > 0);
        // The stream id must also appear as a B4A log line, the tag Common.Log writes under.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(log -> log.msg.equals(String.valueOf(main.welcomeStreamId))));
        // No assertion follows: the step passes as long as pausing and resuming with the welcome
        // sound started throws nothing.
        controller.pause().resume(); // the user leaves and comes back
    }

    @Test
    public void goShowsTheLanguageChoice() {
        click(R.id.go);
        ViewGroup panel = scrollPanel();
        // Three children now: two 28-pixel-wide images and the panel holding the six language
        // buttons.
        assertEquals(3, panel.getChildCount());
        assertEquals(28, bitmapWidth(panel.getChildAt(0)));
        assertEquals(28, bitmapWidth(panel.getChildAt(1)));
        for (int id : new int[] {R.id.buttonspanish, R.id.buttonenglish, R.id.buttonfrench, R.id.buttondeutsch,
                R.id.buttonitaliano, R.id.buttonchino})
            assertEquals(panel.getChildAt(2), activity.findViewById(id).getParent().getParent());
    }

    @Test
    public void eachLanguageGivesItsOwnForm() {
        click(R.id.go);
        // Cleared first, so the check below proves the Spanish click started a second sound
        // itself.
        main.welcome2StreamId = 0;
        click(R.id.buttonspanish);
        assertTrue(main.welcome2StreamId > 0);
        assertEquals("Su Nombre:", text(R.id.lbltunombre));
        assertEquals("negoZiate!  (Enviar)", text(R.id.btnenviarcontacto));
        Object[][] languages = {{R.id.buttonenglish, R.id.lbltunombre, "Your name:"},
                {R.id.buttonfrench, R.id.lbltunombre, "Votre nom:"}, {R.id.buttondeutsch, R.id.lblrooms, "Zimmer:"},
                {R.id.buttonitaliano, R.id.lblnights, "Notti:"}, {R.id.buttonchino, R.id.lbltravel, "\u65c5\u884c\u4ee3\u7406\u5546\uff1a"}};
        // button1 returns to the language choice before each language is tried, since the language
        // buttons live only on that screen.
        for (Object[] language : languages) {
            click(R.id.button1);
            click((Integer) language[0]);
            assertEquals(language[2], text((Integer) language[1]));
        }
        // After the last language, Chinese, the send button is left with no text.
        assertEquals("", text(R.id.btnenviarcontacto));
        click(R.id.button1);
        click(R.id.buttonenglish);
        assertEquals("negoZiate!  (Send)", text(R.id.btnenviarcontacto));
        assertEquals("Write you name or used name to book.", activity._tunombre.getObject().getHint());
    }

    @Test
    public void button1GoesBackToTheLanguageChoice() {
        click(R.id.go);
        click(R.id.buttonenglish);
        click(R.id.button1);
        // Back on the choice there are three children, the language buttons exist again, and the
        // form's date button is gone from the view tree.
        assertEquals(3, scrollPanel().getChildCount());
        assertNotNull(activity.findViewById(R.id.buttonfrench));
        assertEquals(null, activity.findViewById(R.id.btnfecha));
    }

    @Test
    public void dateDialogStartsTodayAndTheButtonShowsThePick() {
        click(R.id.go);
        click(R.id.buttonenglish);
        // The dialog should open on today's date, so the picker is compared with the calendar read
        // here.
        Calendar today = Calendar.getInstance();
        clickAndAnswer(R.id.btnfecha, dialog -> {
            DatePicker picker = (DatePicker) content(dialog);
            assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
            assertEquals(today.get(Calendar.MONTH), picker.getMonth());
            // Month 2 is March because DatePicker counts months from 0; the button shows
            // day/month/year with months from 1, hence 3/3/2027.
            picker.updateDate(2027, 2, 3);
            dialog.cancel();
        });
        assertEquals("3/3/2027", text(R.id.btnfecha));
    }

    @Test
    public void numberDialogsShowThePickedNumbers() {
        click(R.id.go);
        click(R.id.buttonenglish);
        pickNumber(R.id.btnnights, 0, 4);
        pickNumber(R.id.btnrooms, 0, 2);
        // Digits 1 and 2 give 12, which shows that the first picker counts as tens.
        pickNumber(R.id.btnpeople, 1, 2);
        pickNumber(R.id.btnprice, 0, 2, 5, 0);
        assertEquals("4", text(R.id.btnnights));
        assertEquals("2", text(R.id.btnrooms));
        assertEquals("12", text(R.id.btnpeople));
        assertEquals("250", text(R.id.btnprice));
    }

    @Test
    public void colourDialogColoursTheScreen() {
        click(R.id.go);
        click(R.id.buttonenglish);
        clickAndAnswer(R.id.btncolor, dialog -> {
            ViewGroup bars = (ViewGroup) content(dialog);
            // Every bar starts at 128, so the colour in use before the dialog has 128 for red,
            // green and blue; the bars are then set to 10, 20 and 30, and OK applies Color.rgb(10,
            // 20, 30) to the layout's background.
            for (int i = 0; i < 3; i++) {
                assertEquals(128, ((SeekBar) bars.getChildAt(i)).getProgress());
                ((SeekBar) bars.getChildAt(i)).setProgress(10 * (i + 1));
            }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) activity.layout.getBackground()).getColor());
    }

    @Test
    public void fileDialogListsExternalStorage() throws Exception {
        // createNewFile returns true only when it made the file, so this also proves that no
        // booking.txt was there before.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "booking.txt").createNewFile());
        click(R.id.go);
        click(R.id.buttonenglish);
        // A one-element array, because the answer lambda can only write into effectively final
        // holders; the value is checked once the click returns.
        boolean[] listed = {false};
        clickAndAnswer(R.id.btnfile, dialog -> {
            ListView list = (ListView) content(dialog);
            // The list must hold exactly one entry, the bare file name with no directory.
            listed[0] = list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0).equals("booking.txt");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        });
        assertTrue(listed[0]);
    }

    @Test
    public void timeDialogOpensAtTheCurrentTime() {
        click(R.id.go);
        click(R.id.buttonenglish);
        // The clock is read both before and after the dialog, so the check holds even when the
        // minute turns: before 10:59 and after 11:00 accept 659 or 660 minutes.
        Calendar before = Calendar.getInstance();
        int[] shown = new int[3];
        clickAndAnswer(R.id.btntime, dialog -> {
            TimePicker picker = (TimePicker) content(dialog);
            shown[0] = picker.getHour();
            shown[1] = picker.getMinute();
            shown[2] = picker.is24HourView() ? 1 : 0;
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        });
        Calendar after = Calendar.getInstance();
        int at = shown[0] * 60 + shown[1];
        assertTrue(at == before.get(Calendar.HOUR_OF_DAY) * 60 + before.get(Calendar.MINUTE)
                || at == after.get(Calendar.HOUR_OF_DAY) * 60 + after.get(Calendar.MINUTE));
        // The picker must be in 24-hour view, stored here as 1.
        assertEquals(1, shown[2]);
    }

    @Test
    public void hotelsAndMapShowTheirPages() {
        click(R.id.buttonhoteles);
        WebView web = activity._webview1.getObject();
        assertEquals(View.VISIBLE, web.getVisibility());
        // Robolectric's WebView shadow records the last URL it was asked to load, without fetching
        // it.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pulphotel.com/Mobile"));
        click(R.id.buttonplano);
        assertEquals(View.VISIBLE, activity._webview1.getObject().getVisibility());
        assertTrue(shadowOf(activity._webview1.getObject()).getLastLoadedUrl().contains("maps?q=Cordoba"));
    }

    @Test
    public void tappingAnImageNamesTheApp() {
        scrollPanel().getChildAt(0).performClick();
        // Tapping the cover image sets the label to the app's name.
        assertEquals("negoZiate", activity._lblimage.getText());
    }

    @Test
    public void exitButtonsFinishTheActivity() {
        // Each exit is tried on a fresh start() because the previous activity is already
        // finishing: buttonexit on the cover, button2 on the language choice, and buttonsalir on
        // the Italian form.
        click(R.id.buttonexit);
        assertTrue(activity.isFinishing());
        start();
        click(R.id.go);
        click(R.id.button2);
        assertTrue(activity.isFinishing());
        start();
        click(R.id.go);
        click(R.id.buttonitaliano);
        click(R.id.buttonsalir);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeRunTheirSubs() {
        // Cleared so that the last log line checked below can only come from this pause and
        // resume.
        ShadowLog.clear();
        controller.pause().resume();
        // Runs any messages posted during pause or resume, so their log lines exist before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(log -> log.msg.equals("** Activity (main) Pause, UserClosed = false **")));
        // Resume's line must be the very last B4A log, after the pause line with UserClosed false.
        assertEquals("** Activity (main) Resume **",
                ShadowLog.getLogsForTag("B4A").get(ShadowLog.getLogsForTag("B4A").size() - 1).msg);
    }
}
