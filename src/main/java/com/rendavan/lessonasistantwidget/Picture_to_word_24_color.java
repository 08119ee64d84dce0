/*
 * Lets the user drag the 18 entries saved by Dersadlari (keys "dersogrnc_0" to "dersogrnc_17" in
 * "ogrnc") onto 70 target cells, and saves the resulting grid. onCreate first shows a warning
 * dialog. It then binds the option and cell views and restores each cell from "choicedrag" +
 * index. Finally it sets up the save button, which writes every cell back under the same keys and
 * opens Tanitim. A drag starts in ChoiceTouchListener on touch-down and carries the source view as
 * local state. ChoiceDragListener copies that view's text into the cell it is dropped on. reset
 * clears the grid on screen only; the stored values change only when the save button is pressed.
 */
package com.rendavan.lessonasistantwidget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public class Picture_to_word_24_color extends AppCompatActivity {
    /**
     * Drag sources; index i shows the stored value of "dersogrnc_" + i.
     */
    TextView option[];
    /**
     * Drop targets. Only indices 0 to 69 are bound to views and used by the loops in this class.
     */
    TextView choice[];
    String dersogrnci[];
    /**
     * Holds the cell texts collected by the save button before they are written to preferences.
     */
    String ch[];
    /**
     * Loop counter kept as a field and used by both the save handler and reset.
     */
    int slot;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ogrnc_drag);
        // The dialog shows the uyari string on every onCreate, before the grid is set up. A
        // ScrollView wraps a single white TextView so long text can scroll. ColorDrawable(0) makes
        // the dialog window background fully transparent.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                String alertMsg=getString(R.string.uyari);
                ScrollView mainView = new ScrollView(getApplicationContext());
                TextView alertMessage = new TextView(getApplicationContext());
                Window window= alertDialog.getWindow();
                window.setBackgroundDrawable(new ColorDrawable(0));
                alertMessage.setText(alertMsg);
                // TextView.setTextSize(float) takes its value in scaled pixels, so this is 15sp.
                alertMessage.setTextSize(15);
                alertMessage.setTextColor(Color.WHITE);
                // The four numbers are left, top, right and bottom spacing in pixels around the
                // scroll view.
                alertDialog.setView(mainView,25,5,25,5);
                mainView.addView(alertMessage);
                alertDialog.show();

        Button bttn=(Button)findViewById(R.id.button5);
        SharedPreferences prfs = getSharedPreferences("ogrnc", Context.MODE_PRIVATE);
        final SharedPreferences.Editor secim_aktar=prfs.edit();
        dersogrnci=new String[18];
        option = new TextView[18];
        option[0] = (TextView) findViewById(R.id.option_1);
        option[1] = (TextView) findViewById(R.id.option_2);
        option[2] = (TextView) findViewById(R.id.option_3);
        option[3] = (TextView) findViewById(R.id.option_4);
        option[4] = (TextView) findViewById(R.id.option_5);
        option[5] = (TextView) findViewById(R.id.option_6);
        option[6] = (TextView) findViewById(R.id.option_7);
        option[7] = (TextView) findViewById(R.id.option_8);
        option[8] = (TextView) findViewById(R.id.option_9);
        option[9] = (TextView) findViewById(R.id.option_10);
        option[10] = (TextView) findViewById(R.id.option_11);
        option[11] = (TextView) findViewById(R.id.option_12);
        option[12] = (TextView) findViewById(R.id.option_13);
        option[13] = (TextView) findViewById(R.id.option_14);
        option[14]= (TextView) findViewById(R.id.option_15);
        option[15]= (TextView) findViewById(R.id.option_16);
        option[16] = (TextView) findViewById(R.id.option_17);
        option[17] = (TextView) findViewById(R.id.option_18);
        for (int i = 0; i < 18; i++) {
            // The default here is a single space rather than the "" used in Dersadlari, so an
            // option with no stored value is blank but not empty.
            dersogrnci[i] = prfs.getString("dersogrnc_" + i, " ");
            option[i].setText(dersogrnci[i]);

            option[i].setOnTouchListener(new ChoiceTouchListener());
        }


        choice = new TextView[71];

        choice[0] = (TextView) findViewById(R.id.choice_1);
        choice[1] = (TextView) findViewById(R.id.choice_2);

        choice[2] = (TextView) findViewById(R.id.choice_3);
        choice[3] = (TextView) findViewById(R.id.choice_4);
        choice[4] = (TextView) findViewById(R.id.choice_5);
        choice[5] = (TextView) findViewById(R.id.choice_6);
        choice[6] = (TextView) findViewById(R.id.choice_7);
        choice[7] = (TextView) findViewById(R.id.choice_8);
        choice[8] = (TextView) findViewById(R.id.choice_9);
        choice[9] = (TextView) findViewById(R.id.choice_10);
        choice[10] = (TextView) findViewById(R.id.choice_11);
        choice[11] = (TextView) findViewById(R.id.choice_12);
        choice[12] = (TextView) findViewById(R.id.choice_13);
        choice[13] = (TextView) findViewById(R.id.choice_14);
        choice[14]= (TextView) findViewById(R.id.choice_15);
        choice[15] = (TextView) findViewById(R.id.choice_16);
        choice[16] = (TextView) findViewById(R.id.choice_17);
        choice[17] = (TextView) findViewById(R.id.choice_18);
        choice[18] = (TextView) findViewById(R.id.choice_19);
        choice[19] = (TextView) findViewById(R.id.choice_20);
        choice[20] = (TextView) findViewById(R.id.choice_21);
        choice[21] = (TextView) findViewById(R.id.choice_22);
        choice[22] = (TextView) findViewById(R.id.choice_23);
        choice[23] = (TextView) findViewById(R.id.choice_24);
        choice[24]= (TextView) findViewById(R.id.choice_25);
        choice[25] = (TextView) findViewById(R.id.choice_26);
        choice[26] = (TextView) findViewById(R.id.choice_27);
        choice[27] = (TextView) findViewById(R.id.choice_28);
        choice[28] = (TextView) findViewById(R.id.choice_29);
        choice[29] = (TextView) findViewById(R.id.choice_30);
        choice[30] = (TextView) findViewById(R.id.choice_31);
        choice[31] = (TextView) findViewById(R.id.choice_32);
        choice[32] = (TextView) findViewById(R.id.choice_33);
        choice[33] = (TextView) findViewById(R.id.choice_34);
        choice[34]= (TextView) findViewById(R.id.choice_35);
        choice[35] = (TextView) findViewById(R.id.choice_36);
        choice[36] = (TextView) findViewById(R.id.choice_37);
        choice[37] = (TextView) findViewById(R.id.choice_38);
        choice[38] = (TextView) findViewById(R.id.choice_39);
        choice[39] = (TextView) findViewById(R.id.choice_40);
        choice[40] = (TextView) findViewById(R.id.choice_41);
        choice[41] = (TextView) findViewById(R.id.choice_42);
        choice[42] = (TextView) findViewById(R.id.choice_43);
        choice[43] = (TextView) findViewById(R.id.choice_44);
        choice[44] = (TextView) findViewById(R.id.choice_45);
        choice[45] = (TextView) findViewById(R.id.choice_46);
        choice[46]= (TextView) findViewById(R.id.choice_47);
        choice[47] = (TextView) findViewById(R.id.choice_48);
        choice[48] = (TextView) findViewById(R.id.choice_49);
        choice[49] = (TextView) findViewById(R.id.choice_50);
        choice[50] = (TextView) findViewById(R.id.choice_51);
        choice[51] = (TextView) findViewById(R.id.choice_52);
        choice[52] = (TextView) findViewById(R.id.choice_53);
        choice[53] = (TextView) findViewById(R.id.choice_54);
        choice[54] = (TextView) findViewById(R.id.choice_55);
        choice[55]= (TextView) findViewById(R.id.choice_56);
        choice[56] = (TextView) findViewById(R.id.choice_57);
        choice[57] = (TextView) findViewById(R.id.choice_58);
        choice[58] = (TextView) findViewById(R.id.choice_59);
        choice[59] = (TextView) findViewById(R.id.choice_60);
        choice[60] = (TextView) findViewById(R.id.choice_61);
        choice[61] = (TextView) findViewById(R.id.choice_62);
        choice[62] = (TextView) findViewById(R.id.choice_63);
        choice[63] = (TextView) findViewById(R.id.choice_64);
        choice[64] = (TextView) findViewById(R.id.choice_65);
        choice[65]= (TextView) findViewById(R.id.choice_66);
        choice[66] = (TextView) findViewById(R.id.choice_67);
        choice[67] = (TextView) findViewById(R.id.choice_68);
        choice[68] = (TextView) findViewById(R.id.choice_69);
        choice[69] = (TextView) findViewById(R.id.choice_70);

        // Only the 70 bound cells accept drops; the option views get touch listeners, not drag
        // listeners.
        for (int i = 0; i < 70; i++) {
            choice[i].setOnDragListener(new ChoiceDragListener());
        }

        ch=new String[71];

        bttn.setOnClickListener(new View.OnClickListener() {
            @Override
                public void onClick(View v) {

                // Each cell is saved under "choicedrag" + slot and overwrites the earlier value.
                // An empty cell stores "".
                for (slot = 0; slot<70; slot++){
                    ch[slot] = String.valueOf(choice[slot].getText());
                    secim_aktar.putString("choicedrag" + slot, ch[slot]);
                    secim_aktar.apply();
                }
                        // Tanitim starts after all 70 puts are applied. This activity is not
                        // finished, so Back returns to the grid.
                        Intent intent=new Intent(Picture_to_word_24_color.this,Tanitim.class);
                        startActivity(intent);

            }
        });

        // A missing key gives "", so a first run shows empty cells. Restored cells keep the
        // default typeface and have no tag. Cells filled by a drop in this session are bold and
        // tagged with the source view's id.
        for ( int i = 0; i < 70; i++) {

            choice[i].setText(prfs.getString("choicedrag"+i,"").toUpperCase());

        }



    }

    /**
     * Clears the text, tag and bold typeface of all 70 cells, gives each cell a new drag listener,
     * and makes every option visible. Stored values stay as they are until the save button is
     * pressed.
     */
    @SuppressLint("SetTextI18n")
    public void reset(View v) {
        for ( int i = 0; i < 18; i++) {
            option[i].setVisibility(View.VISIBLE);
        }
        for (slot = 0; slot <70; slot++) {
            choice[slot].setText("");
           choice[slot].setTag(null);
           choice[slot].setTypeface(Typeface.DEFAULT);
            choice[slot].setOnDragListener(new ChoiceDragListener());
        }
    }

    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        @SuppressLint({"NewApi", "ClickableViewAccessibility"})
        public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN starts a drag, and returning true consumes that event. All
                    // other touch events return false.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        // The clip is left empty because the drop handler reads the source from
                        // the local state passed to startDrag, not from the clip data.
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                                view);
                        view.startDrag(data, shadowBuilder, view, 0);

                        return true;
                    }
                    return false;
        }
    }

    @SuppressLint("NewApi")
    private class ChoiceDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Returning true for every event, including ACTION_DRAG_STARTED, tells the system this
            // view accepts the drag, so it later receives ACTION_DROP. Only the drop changes
            // anything. The source is left untouched, so one option can fill many cells. A drop
            // onto a filled cell replaces its text. For example, dropping option_3 showing "abc"
            // onto choice_5 sets choice_5 to bold "ABC" and tags it with option_3's id.
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    TextView dropped = (TextView) event.getLocalState();
                    TextView dropTarget = (TextView) v;
                        dropTarget.setText(dropped.getText().toString().toUpperCase());
                        dropTarget.setTypeface(Typeface.DEFAULT_BOLD);
                        dropTarget.setTag(dropped.getId());
                    break;
            }
            return true;
        }
    }
    }
