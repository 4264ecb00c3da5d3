/*
 * Converts an int to text by swapping each ASCII digit for the Persian digit at the same offset
 * from '۰' and keeping other characters, so -42 becomes "-۴۲".
 */
package com.ixbeza.cardgame.util;

import android.content.Context;

/** Numbers as the game shows them. */
public class Persian {

    /** The number written in Persian digits. */
    public static String persianalize(Context context, int number) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(number).toCharArray()) {
            sb.append(Character.isDigit(c) ? (char) ('۰' + (c - '0')) : c);
        }
        return sb.toString();
    }
}
