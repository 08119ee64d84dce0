/*
 * Lets tests check a screen or a dialog with a single contains check on its joined text.
 * latestDialogText reads the most recent dialog's window, or gives "" once that dialog is no
 * longer showing.
 */
package com.rendavan.lessonasistantwidget;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Reads what a screen shows: the texts of every TextView under a view, in order. */
final class TestViews {
    private TestViews() {
    }

    static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, and each text is followed by
     * a newline.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
