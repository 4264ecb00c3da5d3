/*
 * Robolectric tests of the guided tour started by the home screen's help button.
 * openGuideToTheRulerOverlay follows the help click's intent into GameActivity, saves the rounds
 * dialog and checks that the round-number overlay gives way to the ruler-select one. The tests
 * then either play a round through every overlay or cancel at that first one, and both end with
 * the activity finishing. Waiting, dialog lookup and card play come from GameActivityTest's static
 * helpers.
 */
package com.ixbeza.cardgame.ui;

import static com.ixbeza.cardgame.ui.GameActivityTest.dialog;
import static com.ixbeza.cardgame.ui.GameActivityTest.idle;
import static com.ixbeza.cardgame.ui.GameActivityTest.idleUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.activities.GameActivity;
import com.ixbeza.cardgame.ui.activities.HomeActivity;
import com.ixbeza.cardgame.ui.main.NumOfRoundsDialogFragment;
import com.ixbeza.hokm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /** Help on the home screen, then the rounds choice: the ruler overlay shows. */
    private static GameActivity openGuideToTheRulerOverlay() {
        MessageController.isTest = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivHelp).performClick();
        // Robolectric only records the started activity, so its intent is taken here and built
        // into a GameActivity by hand, carrying whatever the home screen put on it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        idle(1000);
        assertTrue(activity.findViewById(R.id.frGuideRoundNumberDialog).isShown());
        DialogFragment rounds = dialog(activity, NumOfRoundsDialogFragment.class);
        rounds.getDialog().findViewById(R.id.tvSave).performClick();
        idle(1000);
        assertFalse(activity.findViewById(R.id.frGuideRoundNumberDialog).isShown());
        assertTrue(activity.findViewById(R.id.frGuideRulerSelectDialog).isShown());
        return activity;
    }

    @Test
    public void theGuideWalksThroughARoundAndItsLastNextClosesTheScreen() {
        GameActivity activity = openGuideToTheRulerOverlay();
        activity.findViewById(R.id.tvNextRulerSelect).performClick();
        ViewGroup rulerRow = activity.findViewById(R.id.llPlayerRight);
        // The dealt cards may land in the right player's row or in mine, so either row gaining a
        // child ends the wait.
        idleUntil("the ruler's cards dealt face up", 10, () -> rulerRow.getChildCount() > 0
                || ((ViewGroup) activity.findViewById(R.id.llPlayerMe)).getChildCount() > 0);

        // An array, because the lambda may capture only effectively final locals, yet it must
        // remember across polls that the hand-finished overlay came and was passed once.
        boolean[] handFinishedShown = {false};
        // Each poll answers the trump dialog if it is up, passes the hand-finished overlay the
        // first time it shows and plays a card whenever it is my turn, until the round-finished
        // overlay appears.
        idleUntil("the round-finished overlay", 900, () -> {
            GameActivityTest.chooseTrumpIfAsked(activity);
            if (activity.findViewById(R.id.frGuideHandFinished).isShown() && !handFinishedShown[0]) {
                handFinishedShown[0] = true;
                activity.findViewById(R.id.tvNextHandFinished).performClick();
            }
            if (GameActivityTest.myTurn(activity) && GameActivityTest.myCard(activity, false) != null) {
                GameActivityTest.myCard(activity, false).performClick();
            }
            return activity.findViewById(R.id.frGuideRoundFinished).isShown();
        });
        assertTrue(handFinishedShown[0]);
        activity.findViewById(R.id.tvNextRoundFinished).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheGuide() {
        GameActivity activity = openGuideToTheRulerOverlay();
        activity.findViewById(R.id.tvCancelRulerSelect).performClick();
        assertTrue(activity.isFinishing());
    }
}
