/*
 * Walks the setup screens that follow main2: Dersadlari for lesson names, Yplanlar for plan files,
 * the Picture_to_word_24_color board for the weekly grid, then Yardim and Tanitim. Each test seeds
 * the "ogrnc" preferences and opens a screen with Robolectric. It then edits or drags views and
 * presses a save button. Finally it checks the stored values and which activity the screen started
 * next, as read by next.
 */
package com.rendavan.lessonasistantwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("ogrnc", Context.MODE_PRIVATE);

    /**
     * Reads the target class of the next recorded started intent; each call takes one recorded
     * start off Robolectric's queue.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void lessonNamesLoadUpperCasedSaveAndMoveOn() {
        prefs.edit().putString("dersogrnc_0", "matematik").putString("dersogrnc_17", "fen").apply();
        Dersadlari activity = Robolectric.setupActivity(Dersadlari.class);
        // Stored names are expected to show upper-cased: dersogrnc_0 in editText30 and
        // dersogrnc_17 in editText4.
        assertEquals("MATEMATIK", text(activity, R.id.editText30));
        assertEquals("FEN", text(activity, R.id.editText4));

        ((EditText) activity.findViewById(R.id.editText46)).setText("Türkçe");
        activity.findViewById(R.id.kyt_plan).performClick();
        // Typed text is stored as typed, while the untouched first field saves its shown
        // upper-case form.
        assertEquals("Türkçe", prefs.getString("dersogrnc_1", ""));
        assertEquals("MATEMATIK", prefs.getString("dersogrnc_0", ""));
        assertEquals(Yplanlar.class.getName(), next(activity));

        ((EditText) activity.findViewById(R.id.editText45)).setText("Tarih");
        // The second save button reopens Dersadlari instead of going on to Yplanlar.
        activity.findViewById(R.id.kyt_plan2).performClick();
        assertEquals("Tarih", prefs.getString("dersogrnc_2", ""));
        assertEquals(Dersadlari.class.getName(), next(activity));
    }

    @Test
    public void plansScreenShowsHelpPathsAndNamesAndMovesOn() {
        prefs.edit().putString("dersogrnc_0", "mat").putString("dosyaadi_4", "/sd/plan.xls").apply();
        Yplanlar activity = Robolectric.setupActivity(Yplanlar.class);
        assertTrue(TestViews.latestDialogText().contains(activity.getString(R.string.uyari4)));
        assertEquals("/sd/plan.xls", text(activity, R.id.file_path4));
        // The plans screen also upper-cases the stored name for display.
        assertEquals("MAT", text(activity, R.id.textView230));

        ((EditText) activity.findViewById(R.id.textView224)).setText("MÜZİK");
        activity.findViewById(R.id.kyt_dersadlari).performClick();
        assertEquals("MÜZİK", prefs.getString("dersogrnc_17", ""));
        assertEquals("MAT", prefs.getString("dersogrnc_0", ""));
        assertEquals(Picture_to_word_24_color.class.getName(), next(activity));

        activity.findViewById(R.id.yardim).performClick();
        assertEquals(Yardim.class.getName(), next(activity));
        Yardim help = Robolectric.setupActivity(Yardim.class);
        assertTrue(TestViews.text(help.findViewById(android.R.id.content)).contains(help.getString(R.string.yardim_metni)));
    }

    @Test
    public void boardFillsSlotsByDragResetsAndSavesThenShowsIntro() {
        prefs.edit().putString("dersogrnc_0", "mat").putString("dersogrnc_17", "son").apply();
        Picture_to_word_24_color board = Robolectric.setupActivity(Picture_to_word_24_color.class);
        assertTrue(TestViews.latestDialogText().contains(board.getString(R.string.uyari)));
        TextView option = board.findViewById(R.id.option_1);
        assertEquals("mat", option.getText().toString());
        // Options show names as stored, keeping lower case, and an option with no stored name
        // shows a single space.
        assertEquals(" ", text(board, R.id.option_2));
        assertEquals("son", text(board, R.id.option_18));

        // One option can be dropped on more than one slot; choice_70 is the last of the 70 grid
        // slots.
        TextView monday = drop(option, board.findViewById(R.id.choice_1));
        TextView friday = drop(option, board.findViewById(R.id.choice_70));
        assertEquals("MAT", monday.getText().toString());
        assertEquals("MAT", friday.getText().toString());
        // A filled slot is expected to show the name upper-cased and in bold.
        assertEquals(Typeface.BOLD, monday.getTypeface().getStyle());

        board.findViewById(R.id.button5).performClick();
        // Slot keys are zero-based: choice_1 saves as choicedrag0 and choice_70 as choicedrag69. A
        // slot left empty is saved as an empty string, not left out.
        assertEquals("MAT", prefs.getString("choicedrag0", ""));
        assertEquals("MAT", prefs.getString("choicedrag69", ""));
        assertEquals("", prefs.getString("choicedrag1", null));
        assertEquals(Tanitim.class.getName(), next(board));
        Tanitim intro = Robolectric.setupActivity(Tanitim.class);
        assertTrue(TestViews.text(intro.findViewById(android.R.id.content)).contains(intro.getString(R.string.tanitim_metni)));

        Picture_to_word_24_color reopened = Robolectric.setupActivity(Picture_to_word_24_color.class);
        // Reopening the board is expected to restore the saved slots from preferences.
        assertEquals("MAT", text(reopened, R.id.choice_70));

        // The button is found by its caption and pressed; every one of the 70 slots must then read
        // empty.
        View clear = findByText(reopened.findViewById(android.R.id.content), "Temizle / Clear");
        clear.performClick();
        for (int i = 1; i <= 70; i++) {
            // Slot ids are looked up by name, since they run choice_1 to choice_70.
            int id = reopened.getResources().getIdentifier("choice_" + i, "id", reopened.getPackageName());
            assertEquals("", text(reopened, id));
        }
        // Dragging still fills a slot after a clear.
        assertEquals("MAT", drop(reopened.findViewById(R.id.option_1), reopened.findViewById(R.id.choice_5)).getText().toString());
    }

    /** Presses a label, as the board's touch listener starts the drag there, then drops it on a slot. */
    private static TextView drop(View label, TextView slot) {
        long now = SystemClock.uptimeMillis();
        label.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // DRAG_STARTED is sent before DROP, as in a real drag; the DROP's local state is the
        // pressed label.
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        slot.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(label).build());
        return slot;
    }

    /**
     * Depth-first search in child order; returns the first TextView whose whole text equals the
     * caption, or null if there is none.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
