/*
 * Sends one plain-text email over SMTP on an AsyncTask background thread, with host, port, sender
 * address and password taken from Config. The constructor only stores recipient, subject and body;
 * doInBackground builds an authenticated session, composes the message and sends it. It returns
 * true on success and false after logging any exception.
 */
package com.action.td.ghost.town.defense.free;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 用 SDK 后台邮箱通过 SMTP 发送一封纯文本邮件，发送失败只记录日志
 */
public class SendMailAsynTask extends AsyncTask<Void, Void, Boolean> {
    private static final String TAG = "SendMail";

    private final String to;
    private final String subject;
    private final String body;

    /**
     * The Context argument is not stored; only the three strings are kept for doInBackground.
     */
    public SendMailAsynTask(Context context, String to, String subject, String body) {
        this.to = to;
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Properties props = new Properties();
        props.put("mail.smtp.host", Config.SMTP_HOST);
        props.put("mail.smtp.port", String.valueOf(Config.SMTP_PORT));
        // With auth on, the session asks the Authenticator below for the login; STARTTLS asks the
        // server to upgrade the connection before that login is sent.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Config.EMAIL, Config.PASSWORD);
            }
        });
        // Any failure, including a malformed recipient from InternetAddress or an error during the
        // send, ends in the catch and yields false instead of propagating to the caller.
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(Config.EMAIL));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
            message.setSubject(subject, "UTF-8");
            message.setText(body, "UTF-8");
            message.setSentDate(new Date());
            Transport.send(message);
            Log.d(TAG, "mail sent to " + to);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "mail to " + to + " failed", e);
            return false;
        }
    }
}
