/*
 * Inflates the tanitim layout with no further logic; Picture_to_word_24_color opens it after
 * saving.
 */
package com.rendavan.lessonasistantwidget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Tanitim extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tanitim);


    }
}
