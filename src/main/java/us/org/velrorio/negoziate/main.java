/*
 * An Android activity that lets a traveller fill in a form about an existing hotel booking, tick
 * the extras they want to negotiate, and send it all as an e-mail over SMTP, with the screen text
 * in one of six languages. onCreate builds the process-wide BA once and goes full screen.
 * WaitForLayout then polls every 5 ms until the root layout has a width, and only then does
 * afterFirstLayout build the activity BA, run the globals and raise activity_create and
 * activity_resume. Those events run the static underscore-prefixed methods below, which reach the
 * current instance's views through mostCurrent. Static fields (sounds, media player, languageCode,
 * image geometry) outlive any one activity instance, while view wrappers are per instance.
 */
package us.org.velrorio.negoziate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.audio.SoundPoolWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import com.rootsoft.customtoast.CustomToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity {
    /**
     * The instance now in the foreground. onCreate and onResume set it and onPause clears it.
     * Every static handler dereferences it, so handlers must only run while an instance is
     * current.
     */
    static main mostCurrent;
    /**
     * Becomes true once WaitForLayout has done the post-layout setup, so any later run of that
     * runnable returns at once. Each onCreate resets it to false.
     */
    static boolean afterFirstLayout;
    /**
     * True only until the first afterFirstLayout in the process. It is passed to activity_create
     * as the first-time flag and then cleared.
     */
    static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run _process_globals at most once per process, even when the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Process-wide BA created on the first onCreate. Every event is raised through it, and it
     * holds a weak reference to the current activityBA.
     */
    public static BA processBA;
    /**
     * Activity-bound BA, built only after the first layout. It stays null until then, which
     * onResume uses to tell whether setup has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu reports that there is
     * no menu.
     */
    ArrayList<B4AMenuItem> menuItems;
    private static final boolean fullScreen = true;
    private static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Per-instance view wrappers. _globals replaces them with fresh objects, and the handlers
     * expect them to refer to real views once the matching layout has been loaded.
     */
    public ScrollViewWrapper _scvimages = null;
    public ImageViewWrapper imageView = null;
    public CanvasWrapper.BitmapWrapper imageBitmap = null;
    public LabelWrapper _lblimage = null;
    /**
     * Static so that the loaded sounds survive activity recreation. It is initialised and loaded
     * only on the first activity_create.
     */
    public static SoundPoolWrapper soundPool = null;
    /**
     * Ids returned by soundPool.Load and passed to Play later. They stay 0 until the first
     * activity_create loads the assets.
     */
    public static int welcomeSoundId = 0;
    public static int welcome2SoundId = 0;
    public static int spareIntA = 0;
    /**
     * Stream ids returned by soundPool.Play. The code only logs them.
     */
    public static int welcomeStreamId = 0;
    public static int welcome2StreamId = 0;
    public static int spareIntB = 0;
    public static String decodedText = "";
    public static MediaPlayerWrapper mediaPlayer = null;
    public static Timer playbackTimer = null;
    /**
     * Two-letter code set by the language buttons ("es", "en", "fr", "de", "it", "zh").
     * _setlanguagestrings and _showcontactlayout compare it with equals. Any other value,
     * including the initial one, matches no branch and changes no text.
     */
    public static String languageCode = "";
    /**
     * Image size and spacing in pixels, computed from dip values in _globals. They feed every
     * AddView position and every panel-height formula below.
     */
    public static int imageWidth = 0;
    public static int imageHeight = 0;
    public static int imageGap = 0;
    /**
     * Row factor used only in the height formulas, for example (rowCount + 3) or (rowCount + 10).
     */
    public static int rowCount = 0;
    /**
     * Left edge of the centred image column. It is recomputed each time a scroll layout loads, as
     * (scroll width - imageWidth) / 2.
     */
    public static int imageX = 0;
    public WebViewWrapper _webview1 = null;
    public ButtonWrapper _buttonchino = null;
    public ButtonWrapper _buttondeutsch = null;
    public ButtonWrapper _buttonitaliano = null;
    public SpinnerWrapper languageSpinner = null;
    public CustomToast toast = null;
    public CanvasWrapper.BitmapWrapper dialogIconBitmap = null;
    public EditTextWrapper _mensaje = null;
    public EditTextWrapper _tunombre = null;
    public EditTextWrapper _travelagent = null;
    public EditTextWrapper _locator = null;
    public EditTextWrapper _hotelname = null;
    public EditTextWrapper _country = null;
    public EditTextWrapper _city = null;
    public EditTextWrapper _otherhoteldata = null;
    public ButtonWrapper _btnfecha = null;
    public ButtonWrapper _btnnights = null;
    public ButtonWrapper _btnrooms = null;
    public ButtonWrapper _btnpeople = null;
    public ButtonWrapper _btnprice = null;
    public ButtonWrapper _btnenviarcontacto = null;
    public ButtonWrapper _buttonsalir = null;
    public LabelWrapper _lbltunombre = null;
    public LabelWrapper _lblcheckin = null;
    public LabelWrapper _lblnights = null;
    public LabelWrapper _lblrooms = null;
    public LabelWrapper _lblpeople = null;
    public LabelWrapper _lbltravel = null;
    public LabelWrapper _lbllocator = null;
    public LabelWrapper _lblhotelname = null;
    public LabelWrapper _lblcountry = null;
    public LabelWrapper _lblcity = null;
    public LabelWrapper _lblprice = null;
    public LabelWrapper _lblyouneed = null;
    public LabelWrapper _labelmensaje = null;
    public CompoundButtonWrapper.CheckBoxWrapper _freeparking = null;
    public CompoundButtonWrapper.CheckBoxWrapper _freebreakfast = null;
    public CompoundButtonWrapper.CheckBoxWrapper _freewifi = null;
    public CompoundButtonWrapper.CheckBoxWrapper _freepets = null;
    public CompoundButtonWrapper.CheckBoxWrapper _pricereduction = null;
    public SMTPWrapper mailer = null;
    /**
     * Localised strings filled in by _setlanguagestrings and _showcontactlayout. thanksMessage is
     * read by _smtp_messagesent, and cancelText and contactEmailLabel by the send dialog.
     */
    public static String thanksMessage = "";
    public static String cancelText = "";
    public static String contactEmailLabel = "";
    public static String noHotelOption = "";
    public static String hasHotelOption = "";
    public static String searchHotelLabel = "";
    public static String negotiateLabel = "";
    public static String emptyText = "";
    public Common __c = null;
    /**
     * Cached result of processBA.subExists for the key handlers. It stays null until the first key
     * event and is then reused, so the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads the handler table for
        // this class and records the display density used for dip scaling.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "us.org.velrorio.negoziate", "main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                Common.Log("Killing previous instance (main).");
                p.finish();
            }
        }
        // full screen without a title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // mostCurrent must be set before WaitForLayout runs, because that runnable reads its
        // layout. The processBA link is cleared until a new activityBA exists.
        mostCurrent = this;
        processBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The setup is deferred because the layout has no size yet. WaitForLayout retries until it
        // does.
        BA.handler.postDelayed(new WaitForLayout(), 5);
    }

    /**
     * Runs once per instance, after the layout is measured. The order matters: the BA objects and
     * the activity wrapper must exist before the globals create view wrappers, and the globals
     * must exist before activity_create builds screens.
     */
    private void afterFirstLayout() {
        activityBA = new BA(this, layout, processBA, "us.org.velrorio.negoziate", "main");
        // Held weakly so that processBA does not keep a finished activity alive.
        processBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Process globals come before activity globals. The media objects they create are used by
        // activity_create, and _globals initialises the toast with processBA.
        initializeProcessGlobals();
        initializeGlobals();
        // Resets the view id counter so that each new instance numbers its views from zero again.
        ViewWrapper.lastId = 0;
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Raised with isFirst before the flag is cleared. This lets _activity_create initialise
        // the static sound objects only once.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_resume is raised here only if this instance is still current. If it was paused
        // during the layout wait, onPause has set mostCurrent to null and the resume is skipped.
        if (mostCurrent != null && mostCurrent == this) {
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(null, "activity_resume");
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items are stored until Android asks for the options menu, which builds the real menu
        // items from this list.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        boolean result;
        // Returning false when no item was added tells Android to show no menu.
        if (menuItems == null)
            result = false;
        else {
            for (B4AMenuItem bmi : menuItems) {
                MenuItem menuItem = menu.add(bmi.title);
                if (bmi.drawable != null)
                    menuItem.setIcon(bmi.drawable);
                // Each item's click raises its event name, lowercased with BA.cul, followed by
                // "_click".
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started through BA go back to processBA, which hands them to
        // whoever is waiting for them.
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    public static Class<?> getObject() {
        return main.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A handler's return decides the key's fate: null or true consumes it, and only an
        // explicit false lets the default handling run (such as Back closing the activity).
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same rule as onKeyDown, applied to the key-up event.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only replaces the intent returned by getIntent. No event is raised for a new intent.
        this.setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null if the pause arrives before the first layout finished, so no pause
        // event is raised for an instance that never got created.
        if (_activity == null)
            return;
        // Open message boxes are dismissed so that they do not outlive the pause.
        Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event receives isFinishing as its userClosed flag. _activity_pause uses it to
        // pause any playing media.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so that onCreate has nothing left to finish.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            // The resume event is posted rather than raised directly, so it runs after onResume
            // returns. ResumeMessage checks again that this instance is still current.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
    }

    /**
     * Holds the activity weakly so that a queued message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // Drops the message if the activity was paused again, or replaced by another instance,
            // between posting and running.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Turns an Android menu click into the BA event whose name was captured when the menu was
     * built.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The sender passed with the event is the item's title. Returning true marks the click
            // as handled.
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls until the root layout has been measured, then fixes its size and runs the post-layout
     * setup exactly once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            // A width of 0 means Android has not laid out the view yet. The runnable re-posts
            // itself every 5 ms until a width appears.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size, so that later layout loads see a fixed
            // width and height.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            // The flag is set before the setup call, so a second queued run stops at the first
            // check.
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Raises the "globals" event, which runs _globals to create this instance's wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public static void initializeProcessGlobals() {
        // The flag is set before the call, so a _process_globals that throws is not retried. The
        // checked exception is rethrown as a RuntimeException.
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Runs for every new instance, so each one gets fresh wrappers. The static strings go back to
     * empty until a language is chosen.
     */
    public static String _globals() throws Exception {
        mostCurrent._scvimages = new ScrollViewWrapper();
        mostCurrent.imageView = new ImageViewWrapper();
        mostCurrent.imageBitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._lblimage = new LabelWrapper();
        // Sizes are given in dip and converted to pixels. At a density of 2, 280 dip and 210 dip
        // become a 560 by 420 pixel image.
        imageWidth = Common.DipToCurrent(280);
        imageHeight = Common.DipToCurrent(210);
        imageGap = Common.DipToCurrent(0);
        // With rowCount 3, (rowCount + 3) below is 6 and (rowCount + 10) is 13.
        rowCount = 3;
        imageX = 0;
        mostCurrent._webview1 = new WebViewWrapper();
        mostCurrent._buttonchino = new ButtonWrapper();
        mostCurrent._buttondeutsch = new ButtonWrapper();
        mostCurrent._buttonitaliano = new ButtonWrapper();
        mostCurrent.languageSpinner = new SpinnerWrapper();
        mostCurrent.toast = new CustomToast();
        mostCurrent.dialogIconBitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._mensaje = new EditTextWrapper();
        mostCurrent._tunombre = new EditTextWrapper();
        mostCurrent._travelagent = new EditTextWrapper();
        mostCurrent._locator = new EditTextWrapper();
        mostCurrent._hotelname = new EditTextWrapper();
        mostCurrent._country = new EditTextWrapper();
        mostCurrent._city = new EditTextWrapper();
        mostCurrent._otherhoteldata = new EditTextWrapper();
        mostCurrent._btnfecha = new ButtonWrapper();
        mostCurrent._btnnights = new ButtonWrapper();
        mostCurrent._btnrooms = new ButtonWrapper();
        mostCurrent._btnpeople = new ButtonWrapper();
        mostCurrent._btnprice = new ButtonWrapper();
        mostCurrent._btnenviarcontacto = new ButtonWrapper();
        mostCurrent._buttonsalir = new ButtonWrapper();
        mostCurrent._lbltunombre = new LabelWrapper();
        mostCurrent._lblcheckin = new LabelWrapper();
        mostCurrent._lblnights = new LabelWrapper();
        mostCurrent._lblrooms = new LabelWrapper();
        mostCurrent._lblpeople = new LabelWrapper();
        mostCurrent._lbltravel = new LabelWrapper();
        mostCurrent._lbllocator = new LabelWrapper();
        mostCurrent._lblhotelname = new LabelWrapper();
        mostCurrent._lblcountry = new LabelWrapper();
        mostCurrent._lblcity = new LabelWrapper();
        mostCurrent._lblprice = new LabelWrapper();
        mostCurrent._lblyouneed = new LabelWrapper();
        mostCurrent._labelmensaje = new LabelWrapper();
        mostCurrent._freeparking = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._freebreakfast = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._freewifi = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._freepets = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._pricereduction = new CompoundButtonWrapper.CheckBoxWrapper();
        thanksMessage = "";
        cancelText = "";
        contactEmailLabel = "";
        noHotelOption = "";
        hasHotelOption = "";
        searchHotelLabel = "";
        negotiateLabel = "";
        emptyText = "";
        // A fresh mailer per instance. It is configured and started only when the send button is
        // pressed.
        mostCurrent.mailer = new SMTPWrapper();
        // The toast is bound to processBA here, so _smtp_messagesent can show it without further
        // setup.
        mostCurrent.toast.Initialize(processBA);
        return "";
    }

    /**
     * Runs once per process and creates the static media objects. They are not loaded or
     * initialised until the first activity_create.
     */
    public static String _process_globals() throws Exception {
        // Static media objects shared by every activity instance.
        soundPool = new SoundPoolWrapper();
        welcomeSoundId = 0;
        welcome2SoundId = 0;
        spareIntA = 0;
        welcomeStreamId = 0;
        welcome2StreamId = 0;
        spareIntB = 0;
        decodedText = BA.__b(new byte[]{}, 565438);
        mediaPlayer = new MediaPlayerWrapper();
        playbackTimer = new Timer();
        languageCode = "";
        return "";
    }

    /**
     * Builds the first screen for every new instance, and on the first creation also loads the two
     * sound assets.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (_firsttime) {
            // The sound pool is opened with one stream and the media player initialised only once,
            // because both are static. Later instances reuse the sound ids already loaded.
            soundPool.Initialize(1);
            mediaPlayer.Initialize();
            // Load returns an id that Play later takes to start the sound.
            welcomeSoundId = soundPool.Load(File.getDirAssets(), "welcome.wav");
            welcome2SoundId = soundPool.Load(File.getDirAssets(), "welcome2.wav");
        }
        // The intro screen is the first one built. It also loads the first layout, which the later
        // _clearscrollpanel calls depend on.
        _showmonsterlayout();
        return "";
    }

    /**
     * A pause stops music and its timer together, whether or not the user closed the activity.
     * _sonido_click restarts both.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (mediaPlayer.IsPlaying()) {
            mediaPlayer.Pause();
            playbackTimer.setEnabled(false);
        }
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    public static String _bookhotel_click() throws Exception {
        return "";
    }

    /**
     * Shows a colour picker preset to mid grey and applies the picked colour to the activity
     * background. The button the user pressed is not read.
     */
    public static String _btncolor_click() throws Exception {
        InputDialog.ColorDialog _d = new InputDialog.ColorDialog();
        _d.setRGB(Colors.RGB(128, 128, 128));
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("B4A Color Dialog", "Yes", "", "Maybe", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        // getRGB is read after Show returns, so this line sees the colour chosen in the dialog.
        mostCurrent._activity.setColor(_d.getRGB());
        return "";
    }

    /**
     * Asks for an optional contact e-mail, builds a plain-text report of the form and starts
     * sending it by SMTP.
     */
    public static String _btnenviarcontacto_click() throws Exception {
        InputDialog _dialogo = new InputDialog();
        // Refreshes the dialog strings first, so that the button labels follow the current
        // languageCode.
        _setlanguagestrings();
        // Show returns the DialogResponse constant of the button pressed. The icon is loaded from
        // send.png in the assets.
        int _result = _dialogo.Show("", contactEmailLabel, "", cancelText, "", mostCurrent.activityBA,
                Common.LoadBitmap(File.getDirAssets(), "send.png").getObject());
        String _optionalclientemail;
        // switchObjectToInt returns the position of the result in the list: NEGATIVE gives 0,
        // CANCEL 1, POSITIVE 2, and no match -1. Only the positive case keeps the typed e-mail.
        // Every outcome still goes on to send the mail.
        switch (BA.switchObjectToInt(_result, DialogResponse.NEGATIVE, DialogResponse.CANCEL, DialogResponse.POSITIVE)) {
            case 0:
                _optionalclientemail = "";
                break;
            case 1:
                _optionalclientemail = "";
                break;
            case 2: {
                // The typed text is taken as it is, with no check that it looks like an e-mail
                // address.
                _optionalclientemail = _dialogo.getInput();
                String _clientdatanote = "  (Otros datos del cliente: " + _optionalclientemail + " )";
                break;
            }
            default:
                _optionalclientemail = "";
                break;
        }
        // The report takes the current text of every field and picker button, so a picker never
        // used contributes its localised caption. Check boxes appear as "true" or "false", for
        // example "Free parking:  true".
        String _ordercomplete = "Travel Agent:  " + mostCurrent._travelagent.getText()
                + "\nVoucher/Locator#:  " + mostCurrent._locator.getText()
                + "\nReservation Name:  " + mostCurrent._tunombre.getText()
                + "\nCheck In:  " + mostCurrent._btnfecha.getText()
                + "\nNights:  " + mostCurrent._btnnights.getText()
                + "\nNumber of rooms:  " + mostCurrent._btnrooms.getText()
                + "\nNumber of people:  " + mostCurrent._btnpeople.getText()
                + "\nReservation Total Price:  " + mostCurrent._btnprice.getText()
                + " (\u20ac/$/...)\n\nThe customer wants to negoZiate with you as hotel these things (Marked as true):\nFree parking:  "
                + String.valueOf(mostCurrent._freeparking.getChecked()) + "\nFree Breakfast:  "
                + String.valueOf(mostCurrent._freebreakfast.getChecked()) + "\nFree Wifi:  "
                + String.valueOf(mostCurrent._freewifi.getChecked()) + "\nFree Pets:  "
                + String.valueOf(mostCurrent._freepets.getChecked()) + "\nPrice Reduction:  "
                + String.valueOf(mostCurrent._pricereduction.getChecked()) + "\n\nThis is the customer message:\n"
                + mostCurrent._mensaje.getText() + "\n\n";
        // The server and the recipient come from string resources. Port 465 is paired with SSL on
        // the next line, so the connection is encrypted from the start. The last argument is the
        // event prefix for the sent callback.
        mostCurrent.mailer.Initialize(mostCurrent.getString(R.string.smtp_server), 465, "", "YOUR_SMTP_PASSWORD",
                "SMTP");
        mostCurrent.mailer.setUseSSL(true);
        // Exactly one recipient is added, read from the smtp_to resource.
        mostCurrent.mailer.getTo().Add(mostCurrent.getString(R.string.smtp_to));
        mostCurrent.mailer.setSubject("NegoZiate App solicita negociaci\u00f3n para un cliente");
        // The body puts the optional client e-mail and the hotel fields before the booking report
        // built above.
        mostCurrent.mailer.setBody("El usuario con e-mail:\n" + _optionalclientemail + "\n\nPara el Hotel:  "
                + mostCurrent._hotelname.getText() + "\nSituado en:  " + mostCurrent._country.getText()
                + "\nEn la ciudad de:  " + mostCurrent._city.getText() + "\nTelef/Email del hotel:  "
                + mostCurrent._otherhoteldata.getText() + "\n\n...ha enviado el siguiente mensaje:\n\n" + _ordercomplete);
        // Send starts the delivery and returns. The outcome arrives later as the smtp_messagesent
        // event, named after the "SMTP" prefix given to Initialize.
        mostCurrent.mailer.Send(processBA);
        return "";
    }

    /**
     * Date picker preset to today that writes the chosen date onto its own button. The report
     * later reads it from there.
     */
    public static String _btnfecha_click() throws Exception {
        InputDialog.DateDialog _d = new InputDialog.DateDialog();
        // The now value is fetched separately for each part, so year, month and day each reflect
        // the moment of their own call.
        _d.setYear(DateTime.GetYear(DateTime.getNow()));
        _d.setMonth(DateTime.GetMonth(DateTime.getNow()));
        _d.setDayOfMonth(DateTime.GetDayOfMonth(DateTime.getNow()));
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Set your Check-in Date", "Check-in Date", "", "", "", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        // The text is day/month/year with no zero padding, so the fifth of March shows as "5/3/"
        // followed by the year. The dialog result is not checked, so cancelling still writes the
        // preset date.
        mostCurrent._btnfecha.setText(BA.NumberToString(_d.getDayOfMonth()) + "/"
                + BA.NumberToString(_d.getMonth()) + "/" + BA.NumberToString(_d.getYear()));
        return "";
    }

    /**
     * Shows a file browser that opens at the root of external storage with fast scrolling. Nothing
     * here reads the chosen file.
     */
    public static String _btnfile_click() throws Exception {
        InputDialog.FileDialog _d = new InputDialog.FileDialog();
        _d.setFastScroll(true);
        _d.setFilePath(File.getDirRootExternal());
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("B4A File Dialog", "Yes", "", "Maybe", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        return "";
    }

    /**
     * Number picker for nights. Two digits, no decimals and no sign allow 0 to 99, with 1 preset.
     */
    public static String _btnnights_click() throws Exception {
        InputDialog.NumberDialog _d = new InputDialog.NumberDialog();
        _d.setDigits(2);
        _d.setNumber(1);
        _d.setDecimal(0);
        _d.setShowSign(false);
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Room nights", "", "", "", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        // The number is written onto the button whatever button closed the dialog, so cancelling
        // writes the preset value.
        mostCurrent._btnnights.setText(_d.getNumber());
        return "";
    }

    /**
     * Number picker for guests. It allows 0 to 99 with 2 preset, and like the others it writes its
     * value back without checking the result.
     */
    public static String _btnpeople_click() throws Exception {
        InputDialog.NumberDialog _d = new InputDialog.NumberDialog();
        _d.setDigits(2);
        _d.setNumber(2);
        _d.setDecimal(0);
        _d.setShowSign(false);
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Number of people", "", "", "", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        mostCurrent._btnpeople.setText(_d.getNumber());
        return "";
    }

    /**
     * Number picker for the total price. Four digits allow 0 to 9999 whole units, with 100 preset.
     */
    public static String _btnprice_click() throws Exception {
        InputDialog.NumberDialog _d = new InputDialog.NumberDialog();
        _d.setDigits(4);
        _d.setNumber(100);
        _d.setDecimal(0);
        _d.setShowSign(false);
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Booking price", "", "", "", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        mostCurrent._btnprice.setText(_d.getNumber());
        return "";
    }

    /**
     * Number picker for rooms. It allows 0 to 99 with 1 preset.
     */
    public static String _btnrooms_click() throws Exception {
        InputDialog.NumberDialog _d = new InputDialog.NumberDialog();
        _d.setDigits(2);
        _d.setNumber(1);
        _d.setDecimal(0);
        _d.setShowSign(false);
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Number of rooms", "", "", "", mostCurrent.activityBA,
                mostCurrent.dialogIconBitmap.getObject());
        mostCurrent._btnrooms.setText(_d.getNumber());
        return "";
    }

    /**
     * Time picker preset to the current hour and minute, in 24-hour mode. The chosen time is not
     * read.
     */
    public static String _btntime_click() throws Exception {
        InputDialog.TimeDialog _d = new InputDialog.TimeDialog();
        _d.setHour(DateTime.GetHour(DateTime.getNow()));
        _d.setMinute(DateTime.GetMinute(DateTime.getNow()));
        _d.setIs24Hours(true);
        mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
        _d.Show("Set the required time", "B4A Time Dialog", "Yes", "", "Maybe",
                mostCurrent.activityBA, mostCurrent.dialogIconBitmap.getObject());
        return "";
    }

    /**
     * Empties the scroll content, hides the web view and shows the language screen.
     */
    public static String _button1_click() throws Exception {
        // Views are removed from the last index down to 0, so removing one never shifts the index
        // of a view still to be removed.
        for (int _index = mostCurrent._scvimages.getPanel().getNumberOfViews() - 1; _index >= 0; _index--) {
            mostCurrent._scvimages.getPanel().RemoveViewAt(_index);
        }
        mostCurrent._scvimages.getPanel().setHeight(0);
        mostCurrent._webview1.setVisible(false);
        _elige_idioma();
        return "";
    }

    /**
     * Finishing raises activity_pause with userClosed true.
     */
    public static String _button2_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Every language button follows the same pattern: play the short welcome sound, log its stream
     * id, set languageCode and rebuild the form.
     */
    public static String _buttonchino_click() throws Exception {
        // Play arguments are the sound id, full left and right volume, priority 1, no loop and
        // normal rate. It returns a stream id that is only logged.
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        // languageCode must be set before _showcontactlayout, which picks the label texts from it.
        languageCode = "zh";
        _showcontactlayout();
        return "";
    }

    public static String _buttoncordoba_click() throws Exception {
        return "";
    }

    /**
     * The same sequence as the other language buttons, with the code "de".
     */
    public static String _buttondeutsch_click() throws Exception {
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        languageCode = "de";
        _showcontactlayout();
        return "";
    }

    public static String _buttonenglish_click() throws Exception {
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        languageCode = "en";
        _showcontactlayout();
        return "";
    }

    public static String _buttonexit_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _buttonfiestas_click() throws Exception {
        return "";
    }

    public static String _buttonfrench_click() throws Exception {
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        languageCode = "fr";
        _showcontactlayout();
        return "";
    }

    /**
     * Loads the image scroll layout and covers it with a full-screen web view that opens a hotel
     * search page.
     */
    public static String _buttonhoteles_click() throws Exception {
        // The layout is loaded first so that the web view it holds is in place before it is shown
        // and sized.
        _loadimagescrolllayout();
        // BringToFront puts the web view above the views that were just loaded.
        mostCurrent._webview1.BringToFront();
        mostCurrent._webview1.setVisible(true);
        mostCurrent._webview1.LoadUrl("http://korean.pulphotel.com/Mobile/?languageCode=ES&currencyCode=EUR");
        // The size is taken from the device layout values, so the page covers the whole screen.
        mostCurrent._webview1.setWidth(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        mostCurrent._webview1.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
        return "";
    }

    public static String _buttonitaliano_click() throws Exception {
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        languageCode = "it";
        _showcontactlayout();
        return "";
    }

    public static String _buttonmonumentos_click() throws Exception {
        return "";
    }

    public static String _buttonocio_click() throws Exception {
        return "";
    }

    /**
     * The same full-screen web view pattern as _buttonhoteles_click, loading a map page instead.
     */
    public static String _buttonplano_click() throws Exception {
        _loadimagescrolllayout();
        mostCurrent._webview1.BringToFront();
        mostCurrent._webview1.setVisible(true);
        mostCurrent._webview1.LoadUrl("http://maps.google.es/maps?q=Cordoba,+Spain&hl=es&ll=37.886438,-4.77931&spn=0.044031,0.105915&sll=37.0625,-95.677068&sspn=45.014453,74.970703&vpsrc=6&hnear=Cordova,+Andalusia,+Spain&t=m&z=14");
        mostCurrent._webview1.setWidth(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        mostCurrent._webview1.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height);
        return "";
    }

    public static String _buttonrestaurantes_click() throws Exception {
        return "";
    }

    /**
     * Closes the activity. This is the exit button whose caption the language code sets.
     */
    public static String _buttonsalir_click() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _buttonspanish_click() throws Exception {
        welcome2StreamId = soundPool.Play(welcome2SoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcome2StreamId));
        languageCode = "es";
        _showcontactlayout();
        return "";
    }

    /**
     * Sets only the exit caption and the three strings used by the send dialog and the thank-you
     * toast. There is no "zh" branch, so with that code these strings keep the values they last
     * held, starting from those set in _globals.
     */
    public static String _setlanguagestrings() throws Exception {
        // The checks are separate ifs, but languageCode holds one value, so at most one branch
        // runs.
        if (languageCode.equals("es")) {
            mostCurrent._buttonsalir.setText("Salir");
            thanksMessage = "Gracias, hemos recibido su solicitud de informaci\u00f3n. Contactaremos con usted en breve.";
            contactEmailLabel = "Email de contacto:";
            cancelText = "Cancelar";
        }
        if (languageCode.equals("en")) {
            mostCurrent._buttonsalir.setText("Exit");
            thanksMessage = "Thanks, we will contact you shortly.";
            contactEmailLabel = "Contact Email:";
            cancelText = "Cancel";
        }
        if (languageCode.equals("fr")) {
            mostCurrent._buttonsalir.setText("Quitter");
            thanksMessage = "Merci, nous vous contacterons sous peu.";
            contactEmailLabel = "Contact Email:";
            cancelText = "Cancel";
        }
        if (languageCode.equals("de")) {
            mostCurrent._buttonsalir.setText("Exit");
            thanksMessage = "Danke, werden wir Ihnen in Verbindung setzen.";
            contactEmailLabel = "Contact Email:";
            cancelText = "Cancel";
        }
        if (languageCode.equals("it")) {
            mostCurrent._buttonsalir.setText("Lasciare");
            thanksMessage = "Grazie, ti contatteremo a breve.";
            contactEmailLabel = "Contact Email:";
            cancelText = "Cancel";
        }
        return "";
    }

    /**
     * Rebuilds the scroll view as the language screen: two stacked images with the "idioma" panel
     * layout laid over them.
     */
    public static String _elige_idioma() throws Exception {
        PanelWrapper _panel = new PanelWrapper();
        // The old content is cleared and the scroll layout reloaded first, because
        // _clearscrollpanel removes the activity's top view and re-initialises the inner panel.
        _clearscrollpanel();
        // Loading the scroll layout also re-centres imageX, which the image positions below depend
        // on.
        _loadscrollnomenulayout();
        _panel.Initialize(mostCurrent.activityBA, "");
        _panel.LoadLayout("idioma", mostCurrent.activityBA);
        // Index 0 shows Image0.jpg and index 1 shows fondo.jpg. Each image sits at y =
        // (imageHeight + imageGap) * index, which is 0 and 420 at a height of 420 pixels.
        for (int _index = 0; _index <= 1; _index++) {
            mostCurrent.imageView = new ImageViewWrapper();
            mostCurrent.imageBitmap = new CanvasWrapper.BitmapWrapper();
            if (_index == 0) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "Image" + BA.NumberToString(_index) + ".jpg");
            }
            if (_index == 1) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "fondo.jpg");
            }
            mostCurrent.imageView.Initialize(mostCurrent.activityBA, "imvImage");
            mostCurrent.imageView.setGravity(Gravity.FILL);
            // The index is stored as the view tag, and _imvimage_click switches on it. Every image
            // raises the imvImage event.
            mostCurrent.imageView.setTag(_index);
            mostCurrent.imageView.setBitmap(mostCurrent.imageBitmap.getObject());
            // Each image has the same width and height and the centred left edge imageX.
            mostCurrent._scvimages.getPanel().AddView(mostCurrent.imageView.getObject(), imageX,
                    (imageHeight + imageGap) * _index, imageWidth, imageHeight);
        }
        // The panel overlays the images from the top, 20 px left of the image column and 50 px
        // wider. With a height of 420 and no gap, its height is (420 + 0 + 200) * 6 = 3720.
        mostCurrent._scvimages.getPanel().AddView(_panel.getObject(), imageX - 20, 0, imageWidth + 50,
                (imageHeight + imageGap + 200) * (rowCount + 3));
        // The inner panel height sets how far the view can scroll. Here it is 6 * (420 + 0 + 60) =
        // 2880 at those sizes.
        mostCurrent._scvimages.getPanel().setHeight((rowCount + 3) * (imageHeight + imageGap + 60));
        // The scroll view fills the device height less one pixel.
        mostCurrent._scvimages.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height - 1);
        return "";
    }

    /**
     * Rebuilds the scroll view as the booking form (the "contacto2" layout over two images), then
     * fills every label, hint and picker caption in the chosen language.
     */
    public static String _showcontactlayout() throws Exception {
        PanelWrapper _panel = new PanelWrapper();
        // Clearing and reloading the layout yields fresh form views, so the texts below apply to
        // the views now on screen.
        _clearscrollpanel();
        _loadscrollnomenulayout();
        _panel.Initialize(mostCurrent.activityBA, "");
        _panel.LoadLayout("contacto2", mostCurrent.activityBA);
        for (int _index = 0; _index <= 1; _index++) {
            mostCurrent.imageView = new ImageViewWrapper();
            mostCurrent.imageBitmap = new CanvasWrapper.BitmapWrapper();
            if (_index == 0) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "Image" + BA.NumberToString(_index) + ".jpg");
            }
            if (_index == 1) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "fondo.jpg");
            }
            mostCurrent.imageView.Initialize(mostCurrent.activityBA, "imvImage");
            mostCurrent.imageView.setGravity(Gravity.FILL);
            mostCurrent.imageView.setTag(_index);
            mostCurrent.imageView.setBitmap(mostCurrent.imageBitmap.getObject());
            mostCurrent._scvimages.getPanel().AddView(mostCurrent.imageView.getObject(), imageX,
                    (imageHeight + imageGap) * _index, imageWidth, imageHeight);
        }
        // With a height of 420 and no gap, the form panel height is (420 + 200) * 3 = 1860, and it
        // starts at the top of the image column.
        mostCurrent._scvimages.getPanel().AddView(_panel.getObject(), imageX - 20, 0, imageWidth + 50,
                (imageHeight + imageGap + 200) * (rowCount + 0));
        // The scroll extent here is 6 * 420 = 2520, with no extra 60 px per row, and the scroll
        // view takes the full device height.
        mostCurrent._scvimages.getPanel().setHeight((rowCount + 3) * (imageHeight + imageGap + 0));
        mostCurrent._scvimages.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height - 0);
        // Only the Spanish branch also sets the dialog strings and thanksMessage. Other languages
        // get those from _setlanguagestrings when the send button is pressed.
        if (languageCode.equals("es")) {
            mostCurrent._lbltunombre.setText("Su Nombre:");
            mostCurrent._lblcheckin.setText("Llegada:");
            mostCurrent._lblnights.setText("N\u00ba de Noches:");
            mostCurrent._lblrooms.setText("N\u00ba de Habitac:");
            mostCurrent._lblpeople.setText("N\u00ba de Personas:");
            mostCurrent._lbltravel.setText("Agencia de Viajes:");
            mostCurrent._lbllocator.setText("Localizador:");
            mostCurrent._lblhotelname.setText("Hotel reservado:");
            mostCurrent._lblcountry.setText("Pais del Hotel:");
            mostCurrent._lblcity.setText("Ciudad del Hotel:");
            mostCurrent._lblprice.setText("Precio de su actual reserva:");
            mostCurrent._lblyouneed.setText("Elija qu\u00e9 desea negoZiar con el hotel:");
            mostCurrent._labelmensaje.setText("Mensaje:");
            mostCurrent._freeparking.setText("Parking Gratis");
            mostCurrent._freebreakfast.setText("Desayuno Gratis");
            mostCurrent._freewifi.setText("Wifi Gratis");
            mostCurrent._freepets.setText("Mascota Gratis");
            mostCurrent._pricereduction.setText("Mejor precio");
            mostCurrent._mensaje.setHint("Detalle aqu\u00ed su solicitud. Si el hotel accede a sus peticiones le pedir\u00e1 que cancele su actual reserva con la agencia. El hotel tomar\u00eda nota de su nueva reserva directamente. Esto ahorrar\u00eda al hotel un 10%/20% en comisiones, pero si desea tener \u00e9xito pida algo razonable.");
            mostCurrent._tunombre.setHint("Nombre usado en la reserva.");
            mostCurrent._travelagent.setHint("Booking, Venere...");
            mostCurrent._locator.setHint("N\u00baReserva...");
            mostCurrent._hotelname.setHint("Nombre del Hotel.");
            mostCurrent._country.setHint("Francia, Espa\u00f1a...");
            mostCurrent._city.setHint("Paris, Madrid...");
            mostCurrent._otherhoteldata.setHint("Tel\u00e9fono o e-mail del hotel, si lo conoce.");
            mostCurrent._btnfecha.setText("Fecha");
            mostCurrent._btnnights.setText("Noches:");
            mostCurrent._btnrooms.setText("Habitaciones:");
            mostCurrent._btnpeople.setText("Personas:");
            mostCurrent._btnprice.setText("Precio");
            mostCurrent._btnenviarcontacto.setText("negoZiate!  (Enviar)");
            mostCurrent._buttonsalir.setText("Salir");
            thanksMessage = "Gracias, hemos recibido su solicitud de informaci\u00f3n. Contactaremos con usted en breve.";
            contactEmailLabel = "Email de contacto:";
            cancelText = "Cancelar";
            noHotelOption = "A\u00fan NO tengo hotel";
            hasHotelOption = "Ya tengo hotel reservado";
            searchHotelLabel = "Buscar hotel";
            negotiateLabel = "Negociar";
            emptyText = "";
        }
        // The English and later branches leave the exit caption and the dialog strings alone. They
        // set the same four option strings, all in English.
        if (languageCode.equals("en")) {
            mostCurrent._lbltunombre.setText("Your name:");
            mostCurrent._lblcheckin.setText("Check In:");
            mostCurrent._lblnights.setText("Nights:");
            mostCurrent._lblrooms.setText("Rooms:");
            mostCurrent._lblpeople.setText("People:");
            mostCurrent._lbltravel.setText("Travel Agent:");
            mostCurrent._lbllocator.setText("Locator:");
            mostCurrent._lblhotelname.setText("Hotel Name:");
            mostCurrent._lblcountry.setText("Country:");
            mostCurrent._lblcity.setText("City:");
            mostCurrent._lblprice.setText("Booking total price:");
            mostCurrent._lblyouneed.setText("Choose what you want to negoZiate:");
            mostCurrent._labelmensaje.setText("Message:");
            mostCurrent._freeparking.setText("Free Parking");
            mostCurrent._freebreakfast.setText("Free Breakfast");
            mostCurrent._freewifi.setText("Free Wifi");
            mostCurrent._freepets.setText("Free Pets");
            mostCurrent._pricereduction.setText("Price Reduction");
            mostCurrent._mensaje.setHint("Write your request here. If the hotel agrees to your request it will ask you to cancel your existing reservation. Next, the hotel will make a new reservation directly with you. This process will save the hotel 10%/20% commission but you better be wise and ask for reasonable things.");
            mostCurrent._tunombre.setHint("Write you name or used name to book.");
            mostCurrent._travelagent.setHint("Booking, Venere...");
            mostCurrent._locator.setHint("Voucher, loc number");
            mostCurrent._hotelname.setHint("Your hotel name.");
            mostCurrent._country.setHint("England, Spain...");
            mostCurrent._city.setHint("London, Madrid...");
            mostCurrent._otherhoteldata.setHint("Do yu know your Hotel telephone or e-mail?");
            mostCurrent._btnfecha.setText("Date");
            mostCurrent._btnnights.setText("Nights:");
            mostCurrent._btnrooms.setText("Rooms:");
            mostCurrent._btnpeople.setText("People:");
            mostCurrent._btnprice.setText("Price");
            mostCurrent._btnenviarcontacto.setText("negoZiate!  (Send)");
            noHotelOption = "Still have NO hotel";
            hasHotelOption = "I have booked a hotel";
            searchHotelLabel = "BOOK a hotel";
            negotiateLabel = "Negotiate with hotel";
        }
        if (languageCode.equals("fr")) {
            mostCurrent._lbltunombre.setText("Votre nom:");
            mostCurrent._lblcheckin.setText("Check In:");
            mostCurrent._lblnights.setText("Nuits:");
            mostCurrent._lblrooms.setText("Chambres");
            mostCurrent._lblpeople.setText("Person:");
            mostCurrent._lbltravel.setText("Agent de Voyage:");
            mostCurrent._lbllocator.setText("Locator:");
            mostCurrent._lblhotelname.setText("");
            mostCurrent._lblcountry.setText("Pays:");
            mostCurrent._lblcity.setText("Ville:");
            mostCurrent._lblprice.setText("Prix total de la r\u00e9servation:");
            mostCurrent._lblyouneed.setText("Choisissez ce que vous voulez negoZiate:");
            mostCurrent._labelmensaje.setText("Message:");
            mostCurrent._freeparking.setText("Parking gratuit");
            mostCurrent._freebreakfast.setText("Petit-d\u00e9jeuner gratuit");
            mostCurrent._freewifi.setText("Wifi gratuit");
            mostCurrent._freepets.setText("Animaux gratuit");
            mostCurrent._pricereduction.setText("R\u00e9duction de prix");
            mostCurrent._mensaje.setHint("Ecrivez votre demande ici. Si l'h\u00f4tel accepte votre demande, il va vous demander d'annuler votre r\u00e9servation existante. Ensuite, l'h\u00f4tel effectuer une nouvelle r\u00e9servation directement avec vous. Ce processus permettra d'\u00e9conomiser de l'h\u00f4tel 10% / 20 % de commission, mais il vaut mieux \u00eatre sage et demander des choses raisonnables. ");
            mostCurrent._tunombre.setHint("Ecrire votre nom ou utilis\u00e9 le nom de livre.");
            mostCurrent._travelagent.setHint("Booking, Venere ...");
            mostCurrent._locator.setHint("Num\u00e9ro de reservation");
            mostCurrent._hotelname.setHint("");
            mostCurrent._country.setHint("Angleterre, en Espagne ...");
            mostCurrent._city.setHint("Londres, Madrid ...");
            mostCurrent._otherhoteldata.setHint("T\u00e9l\u00e9phone du l\u00b4H\u00f4tel ou e-mail?");
            mostCurrent._btnfecha.setText("Date");
            mostCurrent._btnnights.setText("Nuits:");
            mostCurrent._btnrooms.setText("Chambres");
            mostCurrent._btnpeople.setText("Person:");
            mostCurrent._btnprice.setText("Prix");
            mostCurrent._btnenviarcontacto.setText("negoZiate! (Envoyer)");
            noHotelOption = "Still have NO hotel";
            hasHotelOption = "I have booked a hotel";
            searchHotelLabel = "BOOK a hotel";
            negotiateLabel = "Negotiate with hotel";
        }
        if (languageCode.equals("de")) {
            mostCurrent._lbltunombre.setText("");
            mostCurrent._lblcheckin.setText("Check In:\u200b\u200b");
            mostCurrent._lblnights.setText("Nights");
            mostCurrent._lblrooms.setText("Zimmer:");
            mostCurrent._lblpeople.setText("Menschen:");
            mostCurrent._lbltravel.setText("Travel Agent:");
            mostCurrent._lbllocator.setText("Locator");
            mostCurrent._lblhotelname.setText("Name des Hotels:");
            mostCurrent._lblcountry.setText("Land:");
            mostCurrent._lblcity.setText("");
            mostCurrent._lblprice.setText("Buchung Gesamtpreis:");
            mostCurrent._lblyouneed.setText("W\u00e4hlen Sie, was Sie wollen negoZiate:");
            mostCurrent._labelmensaje.setText("Nachricht:");
            mostCurrent._freeparking.setText("kostenloses Parken");
            mostCurrent._freebreakfast.setText("Free Fr\u00fchst\u00fcck");
            mostCurrent._freewifi.setText("Free Wifi");
            mostCurrent._freepets.setText("kostenlos Haustiere");
            mostCurrent._pricereduction.setText("Preissenkung");
            mostCurrent._mensaje.setHint("Schreiben Sie hier Ihre Anfrage. Wenn das Hotel verpflichtet sich, Ihre Anfrage wird Sie bitten, Ihre bestehende Reservierung stornieren. Als n\u00e4chstes wird das Hotel eine neue Reservierung direkt mit Ihnen. Dieser Vorgang spart das Hotel 10% / 20 % Provision aber Sie besser klug sein und fragen Sie nach g\u00fcnstigen Sachen. ");
            mostCurrent._tunombre.setHint("Schreiben Sie Namen oder Namen verwendet, um zu buchen.");
            mostCurrent._travelagent.setHint("Booking, Venere ...");
            mostCurrent._locator.setHint("loc-Nummer");
            mostCurrent._hotelname.setHint("den Namen Ihres Hotels.");
            mostCurrent._country.setHint("England, Spanien ...");
            mostCurrent._city.setHint("London, Madrid ...");
            mostCurrent._otherhoteldata.setHint("Kennen Sie Ihr Hotel E-Mail/Telefon?");
            mostCurrent._btnfecha.setText("Datum");
            mostCurrent._btnnights.setText("Nights");
            mostCurrent._btnrooms.setText("Zimmer:");
            mostCurrent._btnpeople.setText("Menschen:");
            mostCurrent._btnprice.setText("Preis");
            mostCurrent._btnenviarcontacto.setText("negoZiate! (Senden)");
            noHotelOption = "Still have NO hotel";
            hasHotelOption = "I have booked a hotel";
            searchHotelLabel = "BOOK a hotel";
            negotiateLabel = "Negotiate with hotel";
        }
        if (languageCode.equals("it")) {
            mostCurrent._lbltunombre.setText("");
            mostCurrent._lblcheckin.setText("Check in:");
            mostCurrent._lblnights.setText("Notti:");
            mostCurrent._lblrooms.setText("Camere");
            mostCurrent._lblpeople.setText("popolo:");
            mostCurrent._lbltravel.setText("Agente di viaggi:");
            mostCurrent._lbllocator.setText("Locator");
            mostCurrent._lblhotelname.setText("Nome Hotel:");
            mostCurrent._lblcountry.setText("Paese:");
            mostCurrent._lblcity.setText("Citt\u00e0:");
            mostCurrent._lblprice.setText("prezzo totale della prenotazione:");
            mostCurrent._lblyouneed.setText("Scegli quello che vuoi negoZiate:");
            mostCurrent._labelmensaje.setText("Messaggio:");
            mostCurrent._freeparking.setText("Parcheggio gratuito");
            mostCurrent._freebreakfast.setText("Colazione gratuita");
            mostCurrent._freewifi.setText("Wifi gratuita");
            mostCurrent._freepets.setText("Animali Free");
            mostCurrent._pricereduction.setText("Riduzione di prezzo");
            mostCurrent._mensaje.setHint("Scrivi qui la tua richiesta. Se l'hotel si impegna a vostra richiesta vi chieder\u00e0 di cancellare la prenotazione esistente. Successivamente, l'hotel effettuare una nuova prenotazione direttamente con te. Questa procedura salver\u00e0 l'hotel del 10% / 20 % di commissione, ma \u00e8 meglio essere saggio e chiedere cose ragionevoli.");
            mostCurrent._tunombre.setHint("Si scrive il nome o il nome usato per prenotare.");
            mostCurrent._travelagent.setHint("Booking, Venere ...");
            mostCurrent._locator.setHint("Voucher, numero loc");
            mostCurrent._hotelname.setHint("Il tuo nome dell'hotel.");
            mostCurrent._country.setHint("Inghilterra, Spagna ...");
            mostCurrent._city.setHint("Londra, Madrid ...");
            mostCurrent._otherhoteldata.setHint("E-mail o telefono dell'hotel (se sai)");
            mostCurrent._btnfecha.setText("Data");
            mostCurrent._btnnights.setText("Notti:");
            mostCurrent._btnrooms.setText("Camere");
            mostCurrent._btnpeople.setText("popolo:");
            mostCurrent._btnprice.setText("Prezzo");
            mostCurrent._btnenviarcontacto.setText("negoZiate! (Invia)");
            noHotelOption = "Still have NO hotel";
            hasHotelOption = "I have booked a hotel";
            searchHotelLabel = "BOOK a hotel";
            negotiateLabel = "Negotiate with hotel";
        }
        // Many captions in this branch are set to empty text, so those views show only what the
        // user or the pickers put in them.
        if (languageCode.equals("zh")) {
            mostCurrent._lbltunombre.setText("");
            mostCurrent._lblcheckin.setText("");
            mostCurrent._lblnights.setText("");
            mostCurrent._lblrooms.setText("");
            mostCurrent._lblpeople.setText("");
            mostCurrent._lbltravel.setText("\u65c5\u884c\u4ee3\u7406\u5546\uff1a");
            mostCurrent._lbllocator.setText("");
            mostCurrent._lblhotelname.setText("");
            mostCurrent._lblcountry.setText("");
            mostCurrent._lblcity.setText("");
            mostCurrent._lblprice.setText("");
            mostCurrent._lblyouneed.setText("\u9009\u62e9\u4f60\u60f3\u8981\u4ec0\u4e48negoZiate\uff1a");
            mostCurrent._labelmensaje.setText("");
            mostCurrent._freeparking.setText("");
            mostCurrent._freebreakfast.setText("");
            mostCurrent._freewifi.setText("\u514d\u8d39\u65e0\u7ebf\u4e0a\u7f51");
            mostCurrent._freepets.setText("");
            mostCurrent._pricereduction.setText("");
            mostCurrent._mensaje.setHint("\u5199\u4f60\u7684\u8981\u6c42\u3002\u5982\u679c\u9152\u5e97\u540c\u610f\u4f60\u7684\u8981\u6c42\uff0c\u5b83\u4f1a\u95ee\u4f60\u8981\u53d6\u6d88\u60a8\u73b0\u6709\u7684\u9884\u8ba2\u3002\u4e0b\u4e00\u6b65\uff0c\u9152\u5e97\u5c06\u76f4\u63a5\u4e0e\u4f60\u7684\u65b0\u7684\u4fdd\u7559\u3002\u8fd9\u4e00\u8fc7\u7a0b\u5c06\u4fdd\u5b58\u7684\u9152\u5e9710\uff05/ 20 \uff05\u7684\u4f63\u91d1\uff0c\u4f46\u4f60\u6700\u597d\u660e\u667a\u548c\u5408\u7406\u7684\u4e1c\u897f\u95ee\u3002");
            mostCurrent._tunombre.setHint("\u5199\u4f60\u7684\u540d\u5b57\u6216\u4f7f\u7528\u7684\u540d\u5b57\u7684\u4e66\u3002");
            mostCurrent._travelagent.setHint("BOOKING\uff0cVENERE...");
            mostCurrent._locator.setHint("");
            mostCurrent._hotelname.setHint("\u4f60\u7684\u9152\u5e97\u7684\u540d\u5b57\u3002");
            mostCurrent._country.setHint("\u82f1\u56fd\uff0c\u897f\u73ed\u7259......");
            mostCurrent._city.setHint("\u4f26\u6566\uff0c\u9a6c\u5fb7\u91cc......");
            mostCurrent._otherhoteldata.setHint("\u4e0d\u8981\u7fbd\u77e5\u9053\u60a8\u7684\u9152\u5e97\u7535\u8bdd\u6216e-mail\u5417\uff1f");
            mostCurrent._btnfecha.setText("");
            mostCurrent._btnnights.setText("");
            mostCurrent._btnrooms.setText("");
            mostCurrent._btnpeople.setText("");
            mostCurrent._btnprice.setText("");
            mostCurrent._btnenviarcontacto.setText("");
            noHotelOption = "Still have NO hotel";
            hasHotelOption = "I have booked a hotel";
            searchHotelLabel = "BOOK a hotel";
            negotiateLabel = "Negotiate with hotel";
        }
        return "";
    }

    /**
     * Goes straight to the language screen, clearing the current scroll content on the way.
     */
    public static String _go_click() throws Exception {
        _elige_idioma();
        return "";
    }

    /**
     * Handles clicks on any image created with the imvImage event name, telling them apart by
     * their tag.
     */
    public static String _imvimage_click() throws Exception {
        ConcreteViewWrapper _view = new ConcreteViewWrapper();
        // Sender gives the view that raised the event. It is wrapped so that its tag can be read.
        _view.setObject((View) Common.Sender(mostCurrent.activityBA));
        // Tags 0 to 3 match cases 0 to 3, and every case writes the same text. Any other tag
        // leaves the label as it is.
        switch (BA.switchObjectToInt(_view.getTag(), 0, 1, 2, 3)) {
            case 0:
                mostCurrent._lblimage.setText("negoZiate");
                break;
            case 1:
                mostCurrent._lblimage.setText("negoZiate");
                break;
            case 2:
                mostCurrent._lblimage.setText("negoZiate");
                break;
            case 3:
                mostCurrent._lblimage.setText("negoZiate");
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Adds four stacked images, Image0.jpg to Image3.jpg, to the inner panel, then loads the
     * "spanish1" layout directly into that same panel.
     */
    public static String _showspanishlayout() throws Exception {
        // The images go down at y = 0, 420, 840 and 1260 for a height of 420 pixels with no gap.
        for (int _index = 0; _index <= 3; _index++) {
            mostCurrent.imageView = new ImageViewWrapper();
            mostCurrent.imageBitmap = new CanvasWrapper.BitmapWrapper();
            mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "Image" + BA.NumberToString(_index) + ".jpg");
            mostCurrent.imageView.Initialize(mostCurrent.activityBA, "imvImage");
            mostCurrent.imageView.setGravity(Gravity.FILL);
            mostCurrent.imageView.setTag(_index);
            mostCurrent.imageView.setBitmap(mostCurrent.imageBitmap.getObject());
            mostCurrent._scvimages.getPanel().AddView(mostCurrent.imageView.getObject(), imageX,
                    (imageHeight + imageGap) * _index, imageWidth, imageHeight);
        }
        // Unlike the other screens, the layout is loaded into the inner panel itself, not into a
        // separate overlay panel.
        mostCurrent._scvimages.getPanel().LoadLayout("spanish1", mostCurrent.activityBA);
        mostCurrent._scvimages.getPanel().setHeight((rowCount + 3) * (imageHeight + imageGap + 60));
        // The scroll view is 100 px shorter than the device height.
        mostCurrent._scvimages.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height - 100);
        return "";
    }

    /**
     * Empties the inner panel, removes the activity's top view and re-initialises the panel, ready
     * for the next layout load.
     */
    public static String _clearscrollpanel() throws Exception {
        for (int _index = mostCurrent._scvimages.getPanel().getNumberOfViews() - 1; _index >= 0; _index--) {
            mostCurrent._scvimages.getPanel().RemoveViewAt(_index);
        }
        mostCurrent._scvimages.getPanel().setHeight(0);
        // This removes the root view added by the previous LoadLayout. It requires the activity to
        // hold at least one view, which the first screen built in activity_create provides.
        mostCurrent._activity.RemoveViewAt(0);
        // Re-initialising gives the panel a fresh state before views are added to it again.
        mostCurrent._scvimages.getPanel().Initialize(mostCurrent.activityBA, "");
        mostCurrent._webview1.setVisible(false);
        return "";
    }

    /**
     * Loads the image scroll layout into the activity, widens the scroll view to the device and
     * centres the image column.
     */
    public static String _loadimagescrolllayout() throws Exception {
        mostCurrent._activity.LoadLayout("ImageScrollView", mostCurrent.activityBA);
        mostCurrent._scvimages.setWidth(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        // For example, with a 1080 px wide scroll view and 560 px images, imageX = (1080 - 560) /
        // 2 = 260.
        imageX = (int) ((mostCurrent._scvimages.getWidth() - imageWidth) / 2.0);
        mostCurrent._webview1.setVisible(false);
        return "";
    }

    /**
     * Does the same as _loadimagescrolllayout with the "ScrollSinMenu" layout. Every screen built
     * here uses it.
     */
    public static String _loadscrollnomenulayout() throws Exception {
        mostCurrent._activity.LoadLayout("ScrollSinMenu", mostCurrent.activityBA);
        mostCurrent._scvimages.setWidth(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width);
        imageX = (int) ((mostCurrent._scvimages.getWidth() - imageWidth) / 2.0);
        mostCurrent._webview1.setVisible(false);
        return "";
    }

    public static String _negoziatenow_click() throws Exception {
        return "";
    }

    /**
     * Builds the intro screen, with portada.png and the "monstruo" panel, then plays the welcome
     * sound.
     */
    public static String _showmonsterlayout() throws Exception {
        PanelWrapper _panel = new PanelWrapper();
        // Nothing is cleared first. This screen is built from activity_create, before any other
        // layout exists.
        _loadscrollnomenulayout();
        _panel.Initialize(mostCurrent.activityBA, "");
        _panel.LoadLayout("monstruo", mostCurrent.activityBA);
        // The loop runs only for index 0, so a single image at the top is added.
        for (int _index = 0; _index <= 0; _index++) {
            mostCurrent.imageView = new ImageViewWrapper();
            mostCurrent.imageBitmap = new CanvasWrapper.BitmapWrapper();
            if (_index == 0) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "portada.png");
            }
            if (_index == 1) {
                mostCurrent.imageBitmap.Initialize(File.getDirAssets(), "fondo.jpg");
            }
            mostCurrent.imageView.Initialize(mostCurrent.activityBA, "imvImage");
            mostCurrent.imageView.setGravity(Gravity.FILL);
            mostCurrent.imageView.setTag(_index);
            mostCurrent.imageView.setBitmap(mostCurrent.imageBitmap.getObject());
            mostCurrent._scvimages.getPanel().AddView(mostCurrent.imageView.getObject(), imageX,
                    (imageHeight + imageGap) * _index, imageWidth, imageHeight);
        }
        // The intro panel is (420 + 0) * 13 = 5460 px tall at a height of 420, and the scroll
        // extent is 6 * 480 = 2880.
        mostCurrent._scvimages.getPanel().AddView(_panel.getObject(), imageX - 20, 0, imageWidth + 50,
                (imageHeight + imageGap + 0) * (rowCount + 10));
        mostCurrent._scvimages.getPanel().setHeight((rowCount + 3) * (imageHeight + imageGap + 60));
        mostCurrent._scvimages.setHeight(Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height - 1);
        // Plays the sound loaded as welcomeSoundId at full volume, once, at normal rate.
        welcomeStreamId = soundPool.Play(welcomeSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
        Common.Log(BA.NumberToString(welcomeStreamId));
        return "";
    }

    /**
     * Called when the asynchronous send started in _btnenviarcontacto_click finishes. The flag
     * says whether the mail was delivered to the server.
     */
    public static String _smtp_messagesent(boolean _success) throws Exception {
        Common.Log(String.valueOf(_success));
        // On success, the custom toast shows thanksMessage in the language last set.
        if (_success) {
            mostCurrent.dialogIconBitmap.Initialize(File.getDirAssets(), "");
            mostCurrent.toast.ShowBitmap(thanksMessage, 4000, 1, 0, 0, mostCurrent.dialogIconBitmap.getObject());
        } else {
            // On failure, a long system toast is shown and the message of the last exception is
            // logged.
            Common.ToastMessageShow("Conection Error, no mail sent.", true);
            Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
        }
        return "";
    }

    /**
     * Toggles music: if it is playing it is paused, otherwise it is played, and the timer is
     * switched on and off with it.
     */
    public static String _sonido_click() throws Exception {
        // The player's own state decides the branch, so pressing twice restores the previous
        // state.
        if (mediaPlayer.IsPlaying()) {
            mediaPlayer.Pause();
            playbackTimer.setEnabled(false);
        } else {
            mediaPlayer.Play();
            playbackTimer.setEnabled(true);
        }
        return "";
    }

    /**
     * Timer tick handler. It returns at once, so enabling the timer has no visible effect.
     */
    public static String _timer1_tick() throws Exception {
        return "";
    }
}
