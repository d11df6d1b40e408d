// Stand-in for the Net library's SMTP client, handing on to angus-mail: Send mails on a background thread,
// then raises <eventName>_messagesent(success) on the main thread; a failure is kept for LastException.
package anywheresoftware.b4a.net;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

public class SMTPWrapper {
    private String server, user, password, eventName, subject, body;
    private int port;
    private boolean useSSL;
    private List to;

    public void Initialize(String server, int port, String user, String password, String eventName) {
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
        this.eventName = eventName;
        to = new List();
    }

    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }

    public List getTo() {
        return to;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Unlike the Net library's SMTP, which clears its recipients, subject and body after Send so
     * the object can send a new message, this stub keeps them, so To still holds the old
     * addresses.
     */
    public void Send(final BA ba) {
        new Thread(() -> {
            Exception failure = null;
            try {
                Session session = Session.getInstance(System.getProperties());
                MimeMessage message = new MimeMessage(session);
                if (!user.isEmpty())
                    message.setFrom(new InternetAddress(user));
                for (Object address : to)
                    message.addRecipient(Message.RecipientType.TO, new InternetAddress((String) address));
                message.setSubject(subject, "UTF-8");
                message.setText(body, "UTF-8");
                try (Transport transport = session.getTransport(useSSL ? "smtps" : "smtp")) {
                    transport.connect(server, port, user, password);
                    transport.sendMessage(message, message.getAllRecipients());
                }
            } catch (Exception e) {
                failure = e;
            }
            final Exception result = failure;
            BA.handler.post(() -> {
                ba.setLastException(result);
                ba.raiseEvent(SMTPWrapper.this, eventName + "_messagesent", result == null);
            });
        }).start();
    }
}
