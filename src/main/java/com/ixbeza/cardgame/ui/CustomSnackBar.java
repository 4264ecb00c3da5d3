/*
 * Shows a text bar at the bottom of the activity's content frame, replacing any bar it showed
 * before, and removes it after the chosen time unless the time is indefinite.
 */
package com.ixbeza.cardgame.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixbeza.cardgame.util.Utils;

/** A short message bar at the bottom of the screen that holds the given view. */
public class CustomSnackBar {
    /** Durations as Snackbar's: LENGTH_INDEFINITE -2, LENGTH_SHORT -1, LENGTH_LONG 0, else ms. */
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    private static final Object TAG = CustomSnackBar.class;

    public static void showMsg(View view, String text, int duration) {
        ViewGroup content = view.getRootView().findViewById(android.R.id.content);
        // The class object is the tag, so a second call finds the first bar and removes it.
        View old = content.findViewWithTag(TAG);
        if (old != null) content.removeView(old);

        TextView bar = new TextView(view.getContext());
        bar.setTag(TAG);
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xEE323232);
        bar.setGravity(Gravity.CENTER);
        int padding = Utils.dpToPixInt(view.getContext(), 14);
        bar.setPadding(padding, padding, padding, padding);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (duration != LENGTH_INDEFINITE) {
            // Example: LENGTH_LONG maps to 2750 ms, and any other positive number is taken as
            // milliseconds.
            long ms = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            // If a newer bar has already replaced this one, this removal finds no such child and
            // does nothing.
            bar.postDelayed(() -> content.removeView(bar), ms);
        }
    }
}
