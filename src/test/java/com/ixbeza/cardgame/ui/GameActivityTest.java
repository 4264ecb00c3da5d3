/*
 * Robolectric tests of the game screen, using a four-seat game: the local player "me" with a robot
 * partner in team 1, and two robots in team 2. Helpers move the main looper's clock, find dialog
 * fragments by their class-name tag and text views by their text. They also read game state off
 * the screen: whose turn it is from the profile border, and which cards are playable from each
 * card's cover view. Play advances only while the clock moves, so each test steps time forward
 * until a condition holds; idleUntil polls every 100 ms of app time and fails when its limit runs
 * out.
 */
package com.ixbeza.cardgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.activities.GameActivity;
import com.ixbeza.cardgame.ui.activities.HomeActivity;
import com.ixbeza.cardgame.ui.main.HandHistoryFragmentDialog;
import com.ixbeza.cardgame.ui.main.NumOfRoundsDialogFragment;
import com.ixbeza.cardgame.ui.main.RuleFragmentDialog;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.hokm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void setUp() {
        MessageController.isTest = true;
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due by then. No real
     * time passes.
     */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the game's time pass until the condition holds, at most the given seconds. */
    public static void idleUntil(String what, int seconds, BooleanSupplier condition) {
        // Takes seconds*10 steps of 100 ms. The condition is checked before each step, and it may
        // click things itself, as playToCongrats and the follow-suit test do.
        for (int i = 0; i < seconds * 10; i++) {
            if (condition.getAsBoolean()) return;
            idle(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static DialogFragment dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        // A fragment that the manager still holds but whose dialog is not showing counts as
        // absent.
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    /** The shown TextView whose text is, or with prefix true starts with, the given text. */
    static View find(View root, String text, boolean prefix) {
        // Searches depth first, and the first match in child order wins.
        if (root instanceof TextView && root.isShown()) {
            String shown = ((TextView) root).getText().toString();
            if (prefix ? shown.startsWith(text) : shown.equals(text)) return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, prefix);
                if (v != null) return v;
            }
        }
        return null;
    }

    static Intent gameIntent(boolean autoPlay) {
        ArrayList<Player> players = new ArrayList<>();
        String[] names = {"me", "partner", "right", "left"};
        for (int i = 0; i < 4; i++) {
            Player p = new Player();
            p.setUsername(names[i]);
            // Seats 0 and 1 are team 1 and seats 2 and 3 are team 2. Every seat but seat 0 is a
            // robot.
            p.setGroupId(i < 2 ? 1 : 2);
            p.setRobot(i > 0);
            p.setAvatarResourceId(R.drawable.avatar_me);
            players.add(p);
        }
        return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("username", "me").putExtra("is_server", true)
                .putExtra("auto_play", autoPlay).putExtra("players", players);
    }

    /** Starts a game and chooses the number of rounds in its dialog. */
    static GameActivity startGame(boolean autoPlay, int rounds) {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, gameIntent(autoPlay)).setup().get();
        chooseRounds(activity, rounds);
        return activity;
    }

    /** Chooses the number of rounds in the dialog that the game shows, and saves it. */
    static void chooseRounds(GameActivity activity, int rounds) {
        idle(100);
        DialogFragment d = dialog(activity, NumOfRoundsDialogFragment.class);
        // The id name is built from the count, such as tv1 or tv3. getIdentifier gives 0 for a
        // count with no such option.
        d.getDialog().findViewById(activity.getResources().getIdentifier("tv" + rounds, "id", activity.getPackageName())).performClick();
        d.getDialog().findViewById(R.id.tvSave).performClick();
        idle(100);
    }

    /** Plays on (pressing next round where a round ends) until the congrats screen shows. */
    static void playToCongrats(GameActivity activity, int maxSeconds) {
        idleUntil("the congrats screen", maxSeconds, () -> {
            DialogFragment history = dialog(activity, HandHistoryFragmentDialog.class);
            // Pressing next round inside the condition keeps play going across rounds. The game
            // counts as over once tvNewGame appears in the layout.
            if (history != null) history.getDialog().findViewById(R.id.tvNextRound).performClick();
            return activity.findViewById(R.id.tvNewGame) != null;
        });
    }

    @Test
    public void singlePlayerFromTheLauncherOpensTheGameWithItsRoundsDialog() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvSinglePlayer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvNovice).performClick();
        assertFalse(SharedPref.isProfessional(home));

        // Tapping single player and then novice starts the game activity; the test checks the
        // intent and then builds the game from it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_server", false));
        ArrayList<Player> players = (ArrayList<Player>) intent.getSerializableExtra("players");
        assertEquals(4, players.size());
        assertEquals(intent.getStringExtra("username"), players.get(0).getUsername());
        int robotsOfGroup2 = 0;
        for (Player p : players) {
            assertTrue(p.getAvatarResourceId() != 0);
            if (p.isRobot() && p.getGroupId() == 2) robotsOfGroup2++;
        }
        // Seat 1 must be a team-1 robot, the local player's partner, and exactly two robots must
        // be in team 2.
        assertTrue(players.get(1).isRobot() && players.get(1).getGroupId() == 1 && robotsOfGroup2 == 2);

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle(100);
        assertNotNull(dialog(game, NumOfRoundsDialogFragment.class));
    }

    /** The players argument of the game fragment that the activity shows. */
    static ArrayList<Player> gamePlayers(GameActivity activity) {
        // Reads the players from the arguments of the fragment at the content root, so each check
        // sees the list a game was started with.
        return (ArrayList<Player>) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getArguments().getSerializable("players");
    }

    @Test
    public void autoPlayGameRunsToCongratsAndNewGameStartsAgain() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, gameIntent(true)).setup().get();
        idle(100);
        // History is opened before any hand is played, while the rounds dialog is still up, and it
        // shows the no-history text.
        activity.findViewById(R.id.ivHandHistory).performClick();
        assertNotNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.noHandHistoryAvailable), false));
        DialogFragment rounds = dialog(activity, NumOfRoundsDialogFragment.class);
        // One round keeps this game short.
        rounds.getDialog().findViewById(R.id.tv1).performClick();
        rounds.getDialog().findViewById(R.id.tvSave).performClick();

        // after the first hand the history lists it, with no next round in the middle of a round
        idleUntil("a hand won", 120, () -> activity.findViewById(R.id.tvHandsWonMeInternal).isShown()
                || activity.findViewById(R.id.tvHandsWonLeftInternal).isShown());
        // Either won-hands counter being shown is taken to mean the first hand is over.
        activity.findViewById(R.id.ivHandHistory).performClick();
        idle(100);
        DialogFragment history = dialog(activity, HandHistoryFragmentDialog.class);
        ViewGroup rows = history.getDialog().findViewById(R.id.llHandHistory);
        assertTrue(rows.getChildCount() >= 1);
        // In the middle of a round the next-round button stays hidden.
        assertFalse(history.getDialog().findViewById(R.id.tvNextRound).isShown());
        history.getDialog().findViewById(R.id.ivClose).performClick();

        playToCongrats(activity, 600);
        // By the end of a game at least one player is marked as ruler.
        assertTrue(gamePlayers(activity).stream().anyMatch(Player::isRuler));
        activity.findViewById(R.id.tvNewGame).performClick();
        // 1500 ms lets the new game set up: its rounds dialog is back and the congrats view is
        // gone.
        idle(1500);
        assertNotNull(dialog(activity, NumOfRoundsDialogFragment.class));
        assertNull(activity.findViewById(R.id.tvNewGame));
        // A player still marked ruler would mean the new game kept the old player objects.
        assertFalse("the new game starts from fresh players", gamePlayers(activity).stream().anyMatch(Player::isRuler));
    }

    @Test
    public void professionalRobotsFinishAGameOfThreeRounds() {
        // The flag is saved before startGame builds the activity. Three rounds get up to 1500
        // seconds of app time.
        SharedPref.setProfessional(RuntimeEnvironment.getApplication(), true);
        GameActivity activity = startGame(true, 3);
        playToCongrats(activity, 1500);
    }

    /** As the ruler, chooses hearts when the trump dialog asks. */
    static void chooseTrumpIfAsked(FragmentActivity activity) {
        DialogFragment rule = dialog(activity, RuleFragmentDialog.class);
        // Hearts is chosen whenever the trump dialog is up; with no dialog showing, nothing
        // happens.
        if (rule != null) rule.getDialog().findViewById(R.id.ivRuleHeart).performClick();
    }

    /** Whether the drawable is the resource's (drawables from the cache share its state). */
    public static boolean isDrawable(Drawable drawable, int resId) {
        // The Drawable objects cannot be compared directly, because each getDrawable call returns
        // a new instance.
        return drawable != null && drawable.getConstantState()
                == RuntimeEnvironment.getApplication().getDrawable(resId).getConstantState();
    }

    /** Whether the local player's profile is marked as the one to play. */
    static boolean myTurn(Activity activity) {
        // Only the gold border on the local profile marks the turn.
        return isDrawable(((ImageView) activity.findViewById(R.id.ivProfileMe)).getBackground(), R.drawable.border_gold);
    }

    /** One of the local player's cards on screen, covered (not playable now) or not. */
    static View myCard(Activity activity, boolean covered) {
        RecyclerView rcvMe = activity.findViewById(R.id.rcvMe);
        for (int i = 0; i < rcvMe.getChildCount(); i++) {
            View card = rcvMe.getChildAt(i);
            // Only cards already laid out as RecyclerView children are checked, so a card outside
            // the laid-out range is never returned.
            if ((card.findViewById(R.id.viewCover).getVisibility() == View.VISIBLE) == covered) return card;
        }
        return null;
    }

    @Test
    public void aHumanMustFollowTheLeadSuitAndPlaysALegalCard() {
        GameActivity activity = startGame(false, 1);
        RecyclerView rcvMe = activity.findViewById(R.id.rcvMe);
        String refusal = activity.getString(R.string.fromgroup);
        boolean[] refused = {false};
        idleUntil("a turn that must follow suit", 900, () -> {
            chooseTrumpIfAsked(activity);
            // Returning true ends the wait. Once a refusal has been seen, the next poll returns
            // true, whoever's turn it is.
            if (refused[0] || !myTurn(activity) || myCard(activity, false) == null) return refused[0];
            int cards = rcvMe.getAdapter().getItemCount();
            View covered = myCard(activity, true);
            if (covered != null) {
                covered.performClick();
                // Tapping a covered card shows text that starts with the fromgroup string, and the
                // hand keeps its size.
                assertNotNull(find(activity.getWindow().getDecorView(), refusal, true));
                idle(500);
                assertEquals(cards, rcvMe.getAdapter().getItemCount());
                refused[0] = true;
            }
            myCard(activity, false).performClick();
            idle(500);
            // A legal play removes exactly one card from the adapter.
            assertEquals(cards - 1, rcvMe.getAdapter().getItemCount());
            // If no covered card appears within 900 seconds, idleUntil fails with a timeout.
            return false;
        });
    }

    @Test
    public void soundToggleIsKeptAndTheHiddenLogOpensAfterThreeTapsAndALongPress() {
        GameActivity activity = startGame(true, 1);
        ImageView ivSound = activity.findViewById(R.id.ivSound);
        ivSound.performClick();
        // Each tap flips the saved silent flag and the icon; two taps bring it back to not silent.
        assertTrue(SharedPref.isSilent(activity));
        assertTrue(isDrawable(ivSound.getDrawable(), R.drawable.mute));
        ivSound.performClick();
        assertFalse(SharedPref.isSilent(activity));

        View llRule = activity.findViewById(R.id.llRule);
        TextView log = activity.findViewById(R.id.tvGameLog);
        llRule.performLongClick();
        // A long press alone leaves the log hidden; three taps must come first.
        assertEquals(View.INVISIBLE, log.getVisibility());
        for (int i = 0; i < 3; i++) llRule.performClick();
        llRule.performLongClick();
        assertEquals(View.VISIBLE, log.getVisibility());

        idleUntil("the first cards played", 120, () -> activity.findViewById(R.id.tvHandsWonMeInternal).isShown()
                || activity.findViewById(R.id.tvHandsWonLeftInternal).isShown());
        // The first tap fills the log with text that contains a Round 1 section.
        log.performClick();
        assertTrue(log.getText().toString().contains("O--> Round 1"));
        log.performClick();
        // The second tap resets the text to "Log", puts text with a Hand 1 entry on the clipboard,
        // and shows the "Game log copied." message.
        assertEquals("Log", log.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("O--> Hand 1"));
        assertNotNull(find(activity.getWindow().getDecorView(), "Game log copied.", false));
    }
}
