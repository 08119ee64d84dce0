/*
 * Lets the user edit 18 text entries that persist in the "ogrnc" preferences under the keys
 * "dersogrnc_0" to "dersogrnc_17". onCreate binds each EditText to an array index and fills it
 * from its stored value in upper case. It then sets up two buttons that share one editor. Each
 * button writes all 18 fields back before starting an activity: one opens Yplanlar, and the other
 * opens a new Dersadlari. Picture_to_word_24_color reads the same keys and shows them as draggable
 * options.
 */
package com.rendavan.lessonasistantwidget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class Dersadlari extends AppCompatActivity {

    /**
     * Position i maps to key "dersogrnc_" + i. The view ids below are not in numeric order, so the
     * array position, not the id, decides which key a field uses.
     */
    final EditText[] dersogrnc = new EditText[18];
    String button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dersler);

        SharedPreferences prfs = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editr=prfs.edit();

        Button kyt_plan=findViewById(R.id.kyt_plan);
        Button kyt_plan2=findViewById(R.id.kyt_plan2);


        dersogrnc[0] = findViewById(R.id.editText30);
        dersogrnc[1] = findViewById(R.id.editText46);
        dersogrnc[2] = findViewById(R.id.editText45);
        dersogrnc[3] = findViewById(R.id.editText44);
        dersogrnc[4] = findViewById(R.id.editText43);
        dersogrnc[5] = findViewById(R.id.editText41);
        dersogrnc[6] = findViewById(R.id.editText40);
        dersogrnc[7] = findViewById(R.id.editText39);
        dersogrnc[8]= findViewById(R.id.editText38);
        dersogrnc[9] = findViewById(R.id.editText37);
        dersogrnc[10] = findViewById(R.id.editText36);
        dersogrnc[11] = findViewById(R.id.editText35);
        dersogrnc[12] = findViewById(R.id.editText34);
        dersogrnc[13] = findViewById(R.id.editText33);
        dersogrnc[14]= findViewById(R.id.editText32);
        dersogrnc[15]= findViewById(R.id.editText31);
        dersogrnc[16] = findViewById(R.id.editText21);
        dersogrnc[17] = findViewById(R.id.editText4);

        // A missing key reads as "", so on a first run all 18 fields are blank.
        final String[] dersogrnci=new String[18];
        for ( int i1 = 0; i1 < 18; i1++) {
            dersogrnci[i1] = prfs.getString("dersogrnc_" + i1, "");
            // Only the display is upper-cased. Saving reads the field text back, so a load
            // followed by a save stores the upper-cased form: "abc" is stored as "ABC".
            dersogrnc[i1].setText(dersogrnci[i1].toUpperCase());
            editr.apply();
        }

        kyt_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for ( int i1 = 0; i1 < 18; i1++) {
                    // The text is stored as typed, and an empty field stores "". apply() updates
                    // the in-memory preferences at once and writes to disk in the background, so
                    // the next activity already sees the new values.
                    editr.putString("dersogrnc_"+i1,String.valueOf(dersogrnc[i1].getText()));
                    editr.apply();

                }

                Intent intent=new Intent(Dersadlari.this, Yplanlar.class);
                startActivity(intent);
            }
        });

            kyt_plan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for ( int i1 = 0; i1 < 18; i1++) {
                        editr.putString("dersogrnc_"+i1,String.valueOf(dersogrnc[i1].getText()));
                        editr.apply();
                    }
                    // Starts another instance of this activity on top. The current instance is not
                    // finished here, so Back returns to it.
                    Intent intent=new Intent(Dersadlari.this, Dersadlari.class);
                    startActivity(intent);


            }
        });


    }
}
