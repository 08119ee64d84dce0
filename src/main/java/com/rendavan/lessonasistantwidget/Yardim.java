/*
 * Inflates the yardim layout; the activity has no state, listeners or logic of its own.
 */
package com.rendavan.lessonasistantwidget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Yardim extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yardim);
    }
}
