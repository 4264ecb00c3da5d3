/*
 * Stateless helpers for sizing against the screen, checking lists, copying text to the clipboard
 * and ordering a hand of cards. Each method takes everything it needs as arguments and keeps
 * nothing between calls.
 */
package com.ixbeza.cardgame.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

import com.ixbeza.cardgame.entities.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Utils {

    public static int dpToPixInt(Context context, float dp) {
        // Multiplies by the display density and rounds to the nearest pixel: 10 dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The screen's width (first) and height (second) in pixels. */
    public static Pair<Integer, Integer> getScreenDimens(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean hasValue(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Orders each suit by value, in place, keeping the suits where they stand: the cards must
     * already be grouped by suit. Returns the same list.
     */
    public static ArrayList<Card> sortCardsByValueConsideringGroups(ArrayList<Card> cards) {
        int start = 0;
        // The loop runs one step past the end so that i == size closes the last suit's run; an
        // empty list never enters the loop, and a one-card list sorts a one-element range.
        for (int i = 1; i <= cards.size(); i++) {
            if (i == cards.size() || cards.get(i).getGroup() != cards.get(start).getGroup()) {
                // subList is a view backed by cards, so sorting it reorders the list itself: a run
                // of values 5, 2 followed by a run of another suit with 9, 3 becomes 2, 5 then 3,
                // 9.
                Collections.sort(cards.subList(start, i), (o1, o2) -> o1.getValue() - o2.getValue());
                start = i;
            }
        }
        return cards;
    }
}
