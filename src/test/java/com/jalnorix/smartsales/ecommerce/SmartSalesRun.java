/*
 * Walks the sign-in path of SignInStartTest once against its own stub server and prints each
 * screen it reaches. It reuses that class's static helpers, so it depends on the same array
 * layout: four screens first, then their intents. The run stops early and prints the dialog's
 * message when the sign-in is refused; otherwise it passes the welcome slides if they show and
 * ends on the screen after the first sync.
 */
package com.jalnorix.smartsales.ecommerce;

import static com.jalnorix.smartsales.ecommerce.SignInStartTest.open;
import static com.jalnorix.smartsales.ecommerce.SignInStartTest.signedIn;
import static com.jalnorix.smartsales.ecommerce.SignInStartTest.started;
import static com.jalnorix.smartsales.ecommerce.SignInStartTest.submitPassword;
import static com.jalnorix.smartsales.ecommerce.SignInStartTest.toPasswordScreen;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * Runs the program (README): the server replacement, then the app from its launcher under
 * Robolectric, signing in as a new user with -Duser and -Dpassword (a password or a validation
 * code; the seed user vendedor / clave123 by default) and telling each screen it reaches. Its
 * name keeps it out of the plain test run: `mvn -B test -Dtest=SmartSalesRun` starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSalesRun {

    @Test
    public void run() throws Exception {
        // SignInStartTest's class setup does not run here, so the run starts its own server on the
        // same port property and with a fresh database.
        HttpServer server = StubServer.start("127.0.0.1", Integer.getInteger("stub.port", 8080), Files.createTempFile("stub-server", ".db"));
        try {
            Object[] s = toPasswordScreen(System.getProperty("user", "vendedor"));
            // Only the first four entries are screens; the rest are intents.
            for (int i = 0; i < 4; i++) {
                System.out.println("[run] " + s[i].getClass().getSimpleName());
            }
            Activity password = (Activity) s[3];
            submitPassword(password, System.getProperty("password", "clave123"));
            // submitPassword also returns when a dialog answers, so a screen still open means the
            // sign-in was refused.
            if (!password.isFinishing()) {
                TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
                System.out.println("[run] sign-in refused: " + message.getText());
                return;
            }
            Intent next = signedIn(s);
            // Only a first start shows the welcome; finishing it lets the splash start the main
            // screen when the sync ends.
            if (next.getComponent().getClassName().equals(WelcomeScreenSlideActivity.class.getName())) {
                System.out.println("[run] WelcomeScreenSlideActivity (first start), closed");
                open(next).finish();
                next = started((Activity) s[0]);
            }
            Activity main = open(next);
            System.out.println("[run] " + main.getClass().getSimpleName() + ", after the first sync");
        } finally {
            // Stopped in finally, so a failing step does not leave the port in use.
            server.stop(0);
        }
    }
}
