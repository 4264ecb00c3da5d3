/*
 * Reads and writes the game's settings in one private SharedPreferences file. Each getter returns
 * the stored value or its default, and each setter writes one key with apply(), so no setup or
 * call order is needed.
 */
package com.ixbeza.cardgame.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The game's settings. Defaults: novice level, sound on, card set 1 (the one shipped), 1 round. */
public class SharedPref {
    /**
     * Name of the preferences file that holds every key below; changing it would make every getter
     * fall back to its default.
     */
    private static final String PREFS = "hokm";
    private static final String PROFESSIONAL = "professional";
    private static final String SILENT = "silent";
    private static final String CARD_SET = "card_set";
    private static final String ROUNDS_TO_WIN = "rounds_to_win";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isProfessional(Context context) {
        return prefs(context).getBoolean(PROFESSIONAL, false);
    }

    public static void setProfessional(Context context, boolean professional) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        prefs(context).edit().putBoolean(PROFESSIONAL, professional).apply();
    }

    public static boolean isSilent(Context context) {
        return prefs(context).getBoolean(SILENT, false);
    }

    public static void setSilent(Context context, boolean silent) {
        prefs(context).edit().putBoolean(SILENT, silent).apply();
    }

    public static int getWhichCardSet(Context context) {
        // Returns 1 until a value is stored under CARD_SET.
        return prefs(context).getInt(CARD_SET, 1);
    }

    public static int getNumOfRoundsToWin(Context context) {
        return prefs(context).getInt(ROUNDS_TO_WIN, 1);
    }

    public static void setNumOfRoundsToWin(Context context, int rounds) {
        prefs(context).edit().putInt(ROUNDS_TO_WIN, rounds).apply();
    }
}
