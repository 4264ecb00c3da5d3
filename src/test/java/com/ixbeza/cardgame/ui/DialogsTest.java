/*
 * Robolectric tests of the rounds dialog and the hand history dialog, shown on a plain
 * AppCompatActivity, and of the rounds dialog inside the game activity. show commits the fragment
 * and then lets 100 ms of main looper time pass, so the dialog exists before it is returned. The
 * tests then click the dialog's views by id. Listener calls are recorded in a StringBuilder or an
 * int array, so both their order and their count can be asserted.
 */
package com.ixbeza.cardgame.ui;

import static com.ixbeza.cardgame.ui.GameActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.ui.main.GameFragment;
import com.ixbeza.cardgame.ui.main.HandHistoryFragmentDialog;
import com.ixbeza.cardgame.ui.main.NumOfRoundsDialogFragment;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.hokm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static Dialog show(AppCompatActivity activity, DialogFragment dialog) {
        // show commits a fragment transaction that runs on the looper; without the idle, getDialog
        // would not yet return the dialog.
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        idle(100);
        return dialog.getDialog();
    }

    @Test
    public void theRoundsDialogOffersNoMoreThanTheMaximumAndSavesTheChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        NumOfRoundsDialogFragment rounds = NumOfRoundsDialogFragment.newInstance(null);
        rounds.setMaxAllowedNumRounds(3);
        rounds.setListener(new NumOfRoundsDialogFragment.DialogListener() {
            @Override
            public void onValue() {
                calls.append("value ");
            }

            @Override
            public void onCancel() {
                calls.append("cancel ");
            }
        });
        Dialog dialog = show(activity, rounds);
        // With a maximum of 3, option 3 is visible while options 5 and 7 are gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv3).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv5).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv7).getVisibility());
        dialog.findViewById(R.id.tv3).performClick();
        dialog.findViewById(R.id.tvSave).performClick();
        // Picking 3 and saving stores the choice in SharedPref, where it is read back.
        assertEquals(3, SharedPref.getNumOfRoundsToWin(activity));

        // The same fragment instance is shown a second time to check that close calls onCancel.
        // The string then holds both calls in order.
        dialog = show(activity, rounds);
        dialog.findViewById(R.id.ivClose).performClick();
        assertEquals("value cancel ", calls.toString());
    }

    @Test
    public void closingTheGamesRoundsDialogClosesTheGame() {
        AppCompatActivity activity = Robolectric.buildActivity(
                com.ixbeza.cardgame.ui.activities.GameActivity.class, GameActivityTest.gameIntent(true)).setup().get();
        idle(100);
        GameActivityTest.dialog(activity, NumOfRoundsDialogFragment.class).getDialog().findViewById(R.id.ivClose).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Only at the end of a round does the history offer the next round and call its listener. */
    @Test
    public void theHandHistoryListsEachHandAndOffersTheNextRoundOnlyAtTheEndOfARound() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Game game = new Game();
        game.setAllPlayers(new ArrayList<>());
        ArrayList<CardPlayed> hand = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Player p = new Player();
            p.setUsername("p" + i);
            game.getAllPlayers().add(p);
            CardPlayed cp = new CardPlayed();
            cp.setWhichPlayer(p);
            // Each seat gets a different card: the first four entries of a one-deck list.
            cp.setWhichCard(CardUtil.getAllCards(1).get(i));
            hand.add(cp);
        }
        ArrayList<ArrayList<CardPlayed>> hands = new ArrayList<>();
        hands.add(hand);
        // The same hand is added twice, so the history is expected to list two rows.
        hands.add(hand);
        // A one-element array so the lambda listener can change the count.
        int[] nextRounds = {0};

        // MID_ROUND runs first. The counter reaching 1 only after END_ROUND shows that the
        // mid-round click never reached the listener.
        for (int state : new int[]{GameFragment.MID_ROUND, GameFragment.END_ROUND}) {
            HandHistoryFragmentDialog history = HandHistoryFragmentDialog.newInstance(null);
            history.setGame(game);
            history.setHandHistory(hands);
            history.setState(state);
            history.setListener(() -> nextRounds[0]++);
            Dialog dialog = show(activity, history);
            assertEquals(2, ((ViewGroup) dialog.findViewById(R.id.llHandHistory)).getChildCount());
            assertEquals(state == GameFragment.END_ROUND, dialog.findViewById(R.id.tvNextRound).isShown());
            // The button is clicked in both states, so the assertion checks the effect as well as
            // the visibility.
            dialog.findViewById(R.id.tvNextRound).performClick();
            assertEquals(state == GameFragment.END_ROUND ? 1 : 0, nextRounds[0]);
            // Dismissing and idling leaves no dialog under the same tag when the next pass shows
            // its own.
            history.dismiss();
            idle(100);
        }
    }
}
