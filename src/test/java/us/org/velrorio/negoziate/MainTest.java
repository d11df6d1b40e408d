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
        return (ViewGroup) activity._scvimages.getObject().getChildAt(0);
    }

    private int bitmapWidth(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void startShowsTheCoverAndPlaysTheWelcome() {
        ViewGroup panel = scrollPanel();
        assertEquals(2, panel.getChildCount());
        assertEquals(28, bitmapWidth(panel.getChildAt(0))); // portada.png
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        View monster = activity.findViewById(R.id.imageview2);
        assertEquals(panel.getChildAt(1), monster.getParent());
        assertEquals(screen.widthPixels, monster.getLayoutParams().width);
        assertEquals(screen.heightPixels, monster.getLayoutParams().height);
        assertTrue(main.lastStreamId > 0);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(log -> log.msg.equals(String.valueOf(main.lastStreamId))));
    }

    @Test
    public void goShowsTheLanguageChoice() {
        click(R.id.go);
        ViewGroup panel = scrollPanel();
        assertEquals(3, panel.getChildCount());
        assertEquals(28, bitmapWidth(panel.getChildAt(0)));
        assertEquals(28, bitmapWidth(panel.getChildAt(1)));
        for (int id : new int[] {R.id.buttonspanish, R.id.buttonenglish, R.id.buttonfrench, R.id.buttondeutsch,
                R.id.buttonitaliano, R.id.buttonchino})
            assertEquals(panel.getChildAt(2), activity.findViewById(id).getParent().getParent());
    }

    @Test
    public void hotelsAndMapShowTheirPages() {
        click(R.id.buttonhoteles);
        WebView web = activity._webview1.getObject();
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("pulphotel.com/Mobile"));
        click(R.id.buttonplano);
        assertEquals(View.VISIBLE, activity._webview1.getObject().getVisibility());
        assertTrue(shadowOf(activity._webview1.getObject()).getLastLoadedUrl().contains("maps?q=Cordoba"));
    }

    @Test
    public void tappingAnImageNamesTheApp() {
        scrollPanel().getChildAt(0).performClick();
        assertEquals("negoZiate", activity._lblimage.getText());
    }

    @Test
    public void exitButtonsFinishTheActivity() {
        click(R.id.buttonexit);
        assertTrue(activity.isFinishing());
        start();
        click(R.id.go);
        click(R.id.button2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeRunTheirSubs() {
        ShadowLog.clear();
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("B4A").stream()
                .anyMatch(log -> log.msg.equals("** Activity (main) Pause, UserClosed = false **")));
        assertEquals("** Activity (main) Resume **",
                ShadowLog.getLogsForTag("B4A").get(ShadowLog.getLogsForTag("B4A").size() - 1).msg);
    }
}
