package com.rendavan.lessonasistantwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import messageserver.MessageServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, with Robolectric as its host: starts the message-server stand-in on loopback
 * and points the JVM's HTTP proxy at it, resolves the launcher activity from the manifest through
 * the package manager and starts it, then places the widget through the app-widget manager (so
 * NewAppWidget's onEnabled and onUpdate run) and prints what each shows. The dial goes to
 * target/widget.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MessageServer server = new MessageServer(new File("stubs/messages.txt"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Context app = RuntimeEnvironment.getApplication();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + launch.getComponent().getClassName() + ": " + screen.getTitle());
        System.out.println(TestViews.latestDialogText());

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widget = shadowOf(manager).createWidget(NewAppWidget.class, R.layout.new_app_widget);
        for (int i = 0; i < 40 && app.getSharedPreferences("ogrencikayitlari", Context.MODE_PRIVATE)
                .getString("servismesaj", null) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The widget draws the message it stored on its next redraw, as its alarms and buttons do.
        app.sendBroadcast(new Intent(app, NewAppWidget.class).setAction(NewAppWidget.ACTION_UPDATE));
        shadowOf(Looper.getMainLooper()).idle();
        View view = shadowOf(manager).getViewFor(widget);
        System.out.println("== Widget");
        System.out.println(TestViews.text(view));
        System.out.println("Message round the dial: " + app.getSharedPreferences("ogrencikayitlari",
                Context.MODE_PRIVATE).getString("servismesaj", ""));
        Bitmap dial = ((BitmapDrawable) ((ImageView) view.findViewById(R.id.widget_image2)).getDrawable()).getBitmap();
        try (FileOutputStream out = new FileOutputStream("target/widget.png")) {
            dial.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}
