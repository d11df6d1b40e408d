/*
 * Runs the send button against a local GreenMail SMTPS server and checks the one mail it receives,
 * and with no server checks the error toast instead. Setup makes SMTPS accept localhost and skip
 * the host-name check, starts the app and opens the English form. sendAndWaitForToast then clicks
 * send, answers the dialog it shows with Back, and waits for the toast that reports the result.
 */
package us.org.velrorio.negoziate;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.Address;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The request mail goes over SMTPS (port 465) to the server of res/values/strings.xml, here a local GreenMail. */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MailTest extends AppTest {
    @Before
    public void trustTheLocalServer() {
        // These Jakarta Mail properties let the TLS handshake with the local server pass without a
        // certificate trusted for its name, and are set before the app starts sending.
        System.setProperty("mail.smtps.ssl.trust", "localhost");
        System.setProperty("mail.smtps.ssl.checkserveridentity", "false");
        start();
        // go opens the language choice and the English button opens the form, so every test here
        // starts on the English form.
        click(R.id.go);
        click(R.id.buttonenglish);
    }

    private String sendAndWaitForToast() throws InterruptedException {
        // The send button opens a dialog first, and answering it with Back still lets the mail go
        // out, as the first test shows.
        clickAndAnswer(R.id.btnenviarcontacto, dialog -> dialog.cancel());
        // Polls up to 200 times at 50 ms, about 10 seconds, because the result only arrives later
        // as a toast, which idle lets the main looper show.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // Null when no toast came in time, which then fails the callers' assertEquals.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheRequestToTheConfiguredRecipient() throws Exception {
        GreenMail server = new GreenMail(new ServerSetup(465, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
                .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        server.start();
        try {
            type(R.id.tunombre, "Ana Lopez");
            type(R.id.travelagent, "Booking");
            type(R.id.locator, "LOC123");
            type(R.id.hotelname, "Hotel Sol");
            type(R.id.country, "Spain");
            type(R.id.city, "Cordoba");
            type(R.id.otherhoteldata, "+34 957 000 000");
            type(R.id.mensaje, "A quiet room, please.");
            // updateDate takes a month from 0, so 2 is March and the body later shows 3/3/2027.
            clickAndAnswer(R.id.btnfecha, dialog -> {
                ((android.widget.DatePicker) content(dialog)).updateDate(2027, 2, 3);
                dialog.cancel();
            });
            pickNumber(R.id.btnnights, 0, 4);
            pickNumber(R.id.btnrooms, 0, 2);
            pickNumber(R.id.btnpeople, 0, 3);
            // Four digit pickers set to 0, 2, 5 and 0 give the total price 250.
            pickNumber(R.id.btnprice, 0, 2, 5, 0);
            // The checkboxes are set directly; breakfast stays unchecked, so the body reports
            // false for it.
            activity._freeparking.getObject().setChecked(true);
            activity._freewifi.getObject().setChecked(true);
            assertEquals("Thanks, we will contact you shortly.", sendAndWaitForToast());
            MimeMessage[] mails = server.getReceivedMessages();
            assertEquals(1, mails.length);
            // Exactly one recipient, the address in the smtp_to string resource.
            assertArrayEquals(new Address[] {new InternetAddress(activity.getString(R.string.smtp_to))},
                    mails[0].getAllRecipients());
            assertEquals("NegoZiate App solicita negociaci\u00f3n para un cliente", mails[0].getSubject());
            String body = GreenMailUtil.getBody(mails[0]);
            // Each label is followed by two spaces and its value; some labels and the subject stay
            // Spanish even though the form is English.
            for (String part : new String[] {"Reservation Name:  Ana Lopez", "Travel Agent:  Booking",
                    "Voucher/Locator#:  LOC123", "Para el Hotel:  Hotel Sol", "Situado en:  Spain",
                    "En la ciudad de:  Cordoba", "Telef/Email del hotel:  +34 957 000 000", "Check In:  3/3/2027",
                    "Nights:  4", "Number of rooms:  2", "Number of people:  3", "Reservation Total Price:  250",
                    "Free parking:  true", "Free Breakfast:  false", "Free Wifi:  true", "A quiet room, please."})
                assertTrue(part, body.contains(part));
        } finally {
            // Stopped in finally so port 465 is free for the next test even when an assertion
            // fails.
            server.stop();
        }
    }

    @Test
    public void noServerShowsTheConnectionError() throws Exception {
        // Nothing listens on port 465 in this test, so sending fails and the toast reports the
        // connection error.
        assertEquals("Conection Error, no mail sent.", sendAndWaitForToast());
    }
}
