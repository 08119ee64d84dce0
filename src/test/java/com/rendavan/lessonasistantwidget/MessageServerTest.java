/*
 * Checks that placing the home-screen widget fetches a message over HTTP and stores it as
 * servismesaj in the "ogrencikayitlari" preferences. Each test writes tab-separated key and
 * message lines, starts MessageServer on them, and routes the JVM's HTTP traffic to it through the
 * proxy properties. Then it adds a widget with Robolectric's AppWidgetManager shadow and polls the
 * main looper until the answer lands. stop shuts the server down after each test.
 */
package com.rendavan.lessonasistantwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import messageserver.MessageServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MessageServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences messages = app.getSharedPreferences("ogrencikayitlari", Context.MODE_PRIVATE);
    /**
     * The proxy port from before any test ran; stop puts it back.
     */
    private final String proxyPort = System.getProperty("http.proxyPort");
    private MessageServer server;

    /** Starts the stand-in on a free loopback port and points the JVM's HTTP proxy setting at it. */
    private void serve(String lines) throws Exception {
        File file = folder.newFile("messages.txt");
        Files.write(file.toPath(), lines.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the server choose its own port, which is read back through port().
        server = new MessageServer(file, 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stop() {
        server.stop();
        System.setProperty("http.proxyPort", proxyPort);
    }

    /** Lets Volley's answer reach the main thread; returns the stored message once it is the expected one, or at the end. */
    private String messageAfterAnswer(String expected) throws InterruptedException {
        // At most 60 rounds of 50 ms, about three seconds; each round idles the main looper, so a
        // response Volley has delivered can run its callback.
        for (int i = 0; i < 60 && !expected.equals(messages.getString("servismesaj", null)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return messages.getString("servismesaj", null);
    }

    /** Volley's dispatcher threads that are running now. */
    private static Set<Thread> volleyThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getClass().getName().startsWith("com.android.volley.")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void placingTheWidgetStoresTheServersMessageAndTheNextRedrawKeepsIt() throws Exception {
        serve("123456\tMerhaba\n654321\tExams on Monday\n654321\tBring a pencil\n");
        // Threads alive before the widget starts, so that only the dispatchers this request added
        // are checked for exit.
        Set<Thread> before = volleyThreads();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        shadowOf(manager).createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // Two lines share key 654321; the expected message is the first of them.
        assertEquals("Exams on Monday", messageAfterAnswer("Exams on Monday"));
        Set<Thread> left = volleyThreads();
        // Waits up to about three seconds until every Volley thread now alive was already there
        // before.
        for (int i = 0; i < 60 && !before.containsAll(left); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            left = volleyThreads();
        }
        left.removeAll(before);
        // Compared as a string, so a failure lists the leftover threads.
        assertEquals("[]", left.toString());

        NewAppWidget.updateAppWidget(app, manager, manager.getAppWidgetIds(
                new ComponentName(app, NewAppWidget.class)));
        // A fixed pause then an idle give any second answer time to land; the message must stay
        // the same.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Exams on Monday", messages.getString("servismesaj", null));
    }

    @Test
    public void anUnknownKeysEmptyAnswerKeepsTheOldMessage() throws Exception {
        serve("123456\tMerhaba\n");
        messages.edit().putString("servismesaj", "Old news").apply();
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(NewAppWidget.class, R.layout.new_app_widget);
        // Waiting for "Merhaba" makes the loop run its full time unless that text is stored, so
        // the test passes only if the old text survives the whole wait.
        assertEquals("Old news", messageAfterAnswer("Merhaba"));
    }
}
