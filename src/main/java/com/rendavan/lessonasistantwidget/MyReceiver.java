/*
 * Reacts to boot, date, time and time-zone broadcasts by setting "restartdevice" to "1" in the
 * "ogrnc" preferences. For every intent it receives, it then collects the ids of all NewAppWidget
 * instances and passes them to NewAppWidget.updateAppWidget.
 */
package com.rendavan.lessonasistantwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences prefs = context.getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
                // Only these four actions set the flag. Any other intent skips this block but
                // still reaches the widget update below.
                if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) ||
                        "android.intent.action.DATE_CHANGED".equals(intent.getAction()) ||
                        "android.intent.action.TIME_SET".equals(intent.getAction()) ||
                        "android.intent.action.TIMEZONE_CHANGED".equals(intent.getAction()) )
            {
                SharedPreferences.Editor editr=prefs.edit();
                editr.putString("restartdevice","1");
                // apply() updates the in-memory preferences before returning, so updateAppWidget
                // can already read the flag.
                editr.apply();
            }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // If no widget is placed, this is an empty array, and it is still passed on.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context,NewAppWidget.class));
        Log.e("broadcastonReceive", "restart device");
        NewAppWidget.updateAppWidget(context, appWidgetManager, appWidgetIds);
    }
}
