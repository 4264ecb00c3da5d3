/*
 * Runs a four-seat card game screen. The group owner deals and judges every hand, and clients
 * mirror its decisions from numbered Message objects that arrive through messageReceived. On the
 * owner, a round moves through these steps: specifyRuler; handlerSpecifyRuler, which deals face-up
 * cards until an Ace picks the ruler; chooseRule, which gives the ruler five cards and a rule
 * suit; handler5Cards and handler4Cards for the rest of the deal; then startTheRound. After that,
 * each card goes through nextCard, playACard, cardPlayed and checkIfHandFinished until a group
 * takes seven hands. Every step changes the shared game object and the view binding, and chains
 * the next step through delayed Handler posts guarded by isAdded(). A chat-style section attaches
 * media bytes to outgoing messages and serves a context menu over the list of received messages.
 */
package com.ixbeza.cardgame.ui.main;

import android.animation.Animator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cdflynn.android.library.turn.TurnLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.ixbeza.cardgame.ai.CardSelector;
import com.ixbeza.cardgame.ai.RuleSelector;
import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.CardsAdded;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Image;
import com.ixbeza.cardgame.entities.MediaFile;
import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.entities.Triple;
import com.ixbeza.cardgame.initthreads.ServerThread;
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.CustomSnackBar;
import com.ixbeza.cardgame.ui.ItemDecoratorHorizontal;
import com.ixbeza.cardgame.ui.ItemDecoratorVertical;
import com.ixbeza.cardgame.ui.activities.DrawingActivity;
import com.ixbeza.cardgame.ui.activities.FilePickerActivity;
import com.ixbeza.cardgame.ui.activities.RecordAudioActivity;
import com.ixbeza.cardgame.ui.adapters.CardsAdapter;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.FileUtilities;
import com.ixbeza.cardgame.util.Persian;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.cardgame.util.Utils;
import com.ixbeza.hokm.R;
import com.ixbeza.hokm.databinding.FragmentGame3Binding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * findRight and findLeft wrap at the fixed indices 0 and 3, and the deal handlers loop over seats
 * 0 to 3. So once play begins, game.getAllPlayers() must hold exactly four players.
 */
public class GameFragment extends Fragment {

    // states of the hand history dialog
    public static final int MID_ROUND = 1, END_ROUND = 2, END_GAME = 3;

    private FragmentGame3Binding b;

    /**
     * username decides which player is the local one. findMe matches it, uiCardAdded shows the
     * faces of cards dealt to it, and every outgoing message carries it as sender and user_record.
     */
    public String username;

    private static final String TAG = "uuuuuuuuuuuuuuuuu";

    private View v;
    private Game game;
    /**
     * Read from the "is_server" argument, this flag splits the code into two roles. The owner
     * listens and sends as server, deals, plays for robots and evaluates hands. A client listens
     * as client and only reacts to messages.
     */
    private boolean isGroupOwner;
    private boolean isSilent;
    private RestartListener restartListener;


    public interface RestartListener {
        void restartGame();
    }

    public void setRestartListener(RestartListener restartListener) {
        this.restartListener = restartListener;
    }

    private SoundPool soundPool;
    /**
     * Each field holds the sample id returned by SoundPool.load. The play helpers near the end
     * pass these ids to soundPool.play while isSilent is false.
     */
    private int cardDeal, cardPlay, cardTake, endRound, victory, loss, gotKowt, hasKowt;
    /**
     * Passed to CardUtil to pick this set's deck, card backs and suit icons, and handed to the
     * hand-history dialog so it draws the same set.
     */
    private int whichCardSet;

    private final int GAME_NOT_STARTED = 0, GAME_IN_PROGRESS = 1, GAME_FINISHED = 2;
    /**
     * gameState gates joining: case 7 of messageReceived adds a player on the owner only while the
     * state is not GAME_IN_PROGRESS. The rounds dialog's onValue rebuilds the game through
     * refreshGame when the state is GAME_FINISHED, then switches to in progress.
     */
    private int gameState = GAME_NOT_STARTED;
    /**
     * playACard is raised when the local human's turn comes (through nextCard on the owner, or
     * message type 18 on a client). The card click handler lowers it after a legal play, so taps
     * between turns do nothing. autoPlay, from the "auto_play" argument, makes the local seat pick
     * its rule and cards like a robot, and makes card taps return at once.
     */
    private boolean playACard = false, autoPlay = false;
    /**
     * Grows on the owner with one "O--> " line per round, hand, dealt hand, played card and
     * result. The tvGameLog click toggles between the word Log and this text.
     */
    private String gameLog = "";


    /**
     * Static, so it is shared by every instance of the fragment, and onCreateView replaces it with
     * a new list. messageReceived appends each message not marked as the local player's, and the
     * context-menu handlers use list positions as indices into it.
     */
    private static List<Message> listMessage;


    /**
     * Ids of the context-menu entries. onContextItemSelected switches on them, so they must stay
     * distinct from one another.
     */
    private static final int DOWNLOAD_IMAGE = 100;
    private static final int DELETE_MESSAGE = 101;
    private static final int DOWNLOAD_FILE = 102;
    private static final int COPY_TEXT = 103;
    private static final int SHARE_TEXT = 104;

    /**
     * Collects the content URIs of sent videos. clearTmpFiles deletes each one through the
     * ContentResolver when the fragment is destroyed.
     */
    private ArrayList<Uri> tmpFilesUri;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding's root is both the returned view and the anchor for every snackbar shown by
        // this fragment.
        b = FragmentGame3Binding.inflate(inflater, container, false);
        v = b.getRoot();

        // The fragment requires arguments, and username falls back to null. With a null username,
        // findMe finds no player, and seat helpers such as findGpMate that dereference its result
        // would throw.
        username = getArguments().getString("username", null);
        isGroupOwner = getArguments().getBoolean("is_server", false);
        autoPlay = getArguments().getBoolean("auto_play", false);

        // The role is read once here. sendMessage later checks the same flag to choose
        // sendAsServer or sendAsClient, so listening and sending always use the same side of
        // MessageController.
        if (isGroupOwner) MessageController.listenAsServer(getActivity(), null);
        else MessageController.listenAsClient(getActivity(), null);

        b.tvGameLog.setVisibility(View.INVISIBLE);
        b.tvGameLevel.setText(SharedPref.isProfessional(getActivity()) ? R.string.professional : R.string.novice);

        isSilent = SharedPref.isSilent(getActivity());

        // At most five sounds play at the same time. Each load call below returns the id that the
        // play helpers use later.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        cardDeal = soundPool.load(getActivity(), R.raw.card_deal, 1);
        cardPlay = soundPool.load(getActivity(), R.raw.card_play, 1);
        cardTake = soundPool.load(getActivity(), R.raw.card_take, 1);
        endRound = soundPool.load(getActivity(), R.raw.end_round, 1);
        victory = soundPool.load(getActivity(), R.raw.victory, 1);
        loss = soundPool.load(getActivity(), R.raw.lost_the_game, 1);
        gotKowt = soundPool.load(getActivity(), R.raw.got_kowt, 1);
        hasKowt = soundPool.load(getActivity(), R.raw.has_kowt, 1);

        whichCardSet = SharedPref.getWhichCardSet(getActivity());

        listMessage = new ArrayList<>();
        tmpFilesUri = new ArrayList<>();

        b.llStatsContainer.setOnClickListener(view -> manageStatsVisibility());

        b.ivHandHistory.setOnClickListener(view -> showHandHistory(MID_ROUND));

        b.ivSound.setImageResource(SharedPref.isSilent(getActivity()) ? R.drawable.mute : R.drawable.unmute);
        b.ivSound.setOnClickListener(view -> {
            isSilent = !isSilent;
            SharedPref.setSilent(getActivity(), isSilent);
            b.ivSound.setImageResource(isSilent ? R.drawable.mute : R.drawable.unmute);
        });

        // The scale animation must exist before any card lands, because addPlayedCard starts it on
        // the table slot that receives each played card.
        scale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

        // setupGame runs last, after sounds, card set and listeners are ready, because the owner's
        // rounds dialog leads straight into dealing once a value is chosen.
        setupGame();
        return v;
    }

    
    private static final int PICK_IMAGE = 1, TAKE_PHOTO = 2, RECORD_AUDIO = 3, RECORD_VIDEO = 4, CHOOSE_FILE = 5, DRAWING = 6;

    /**
     * MID_ROUND is refused with a snackbar when no hand has been recorded yet; END_ROUND and
     * END_GAME always open the dialog. The dialog receives handHistoryEndRound, the finished
     * round's hands copied in roundFinished. That field is null mid-round and after the listener
     * clears it.
     */
    private void showHandHistory(int state) {
        if (state == MID_ROUND && (game == null || game.getHandHistory() == null || game.getHandHistory().isEmpty())) {
            CustomSnackBar.showMsg(b.getRoot(), getString(R.string.noHandHistoryAvailable), CustomSnackBar.LENGTH_SHORT);
            return;
        }

        HandHistoryFragmentDialog handHistoryFragmentDialog = HandHistoryFragmentDialog.newInstance(null);
        handHistoryFragmentDialog.setGame(game);
        handHistoryFragmentDialog.setHandHistory(handHistoryEndRound);
        handHistoryFragmentDialog.setState(state);
        // The listener clears the copy and starts the next ruler step with getRuler(). getRuler
        // reads the last entry of roundWinners, so at least one round must have finished.
        handHistoryFragmentDialog.setListener(() -> {
            handHistoryEndRound = null;
            specifyRuler(getRuler());
        });
        handHistoryFragmentDialog.setWhichCardSet(whichCardSet);
        handHistoryFragmentDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), handHistoryFragmentDialog.getClass().getName());
    }
    
    

    /**
     * A new Game is built on every call, including after restartGame. The owner seats the players
     * from the "players" argument and asks for the number of rounds. A client only hides the log
     * and waits for the owner's messages to fill its game.
     */
    private void setupGame() {
        game = new Game();

        if (isGroupOwner) {
            // The list must hold four players, since updateOrderAndAddPlayers compares indices 0,
            // 1 and 3 and the seat helpers wrap at 3.
            ArrayList<Player> players = (ArrayList<Player>) getArguments().getSerializable("players");
            game.setAllPlayers(players);

            updateOrderAndAddPlayers();

            NumOfRoundsDialogFragment numOfRoundsDialogFragment = NumOfRoundsDialogFragment.newInstance(null);
            numOfRoundsDialogFragment.setMaxAllowedNumRounds(20);
            numOfRoundsDialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), numOfRoundsDialogFragment.getClass().getName());
            // The listener is attached after show(). onValue reads the chosen count from
            // SharedPref.getNumOfRoundsToWin rather than from the callback, and onCancel closes
            // the whole activity.
            numOfRoundsDialogFragment.setListener(new NumOfRoundsDialogFragment.DialogListener() {
                @Override
                public void onValue() {
                    if (gameState == GAME_FINISHED) refreshGame();

                    gameState = GAME_IN_PROGRESS;
                    // Records the centre card's current position as the home point for deal
                    // animations, so it must run before specifyRuler deals the first card.
                    centerValues();
                    game.setNumRoundsToWin(SharedPref.getNumOfRoundsToWin(getActivity()));
                    game.setRoundWinners(new ArrayList<>());
                    setRoundsToWin();
                    // Passing null starts the first round: the ruler is found by dealing face-up
                    // cards rather than carried over from an earlier round.
                    specifyRuler(null);
                }

                @Override
                public void onCancel() {
                    getActivity().finish();
                }
            });

            b.tvGameLog.setOnClickListener(view -> {
                // The text field doubles as a toggle. While it shows the literal "Log", a tap
                // expands the full log; any other tap collapses it and copies the log to the
                // clipboard.
                if (b.tvGameLog.getText().equals("Log")) {
                    b.tvGameLog.setText(gameLog);
                } else {
                    b.tvGameLog.setText("Log");

                    //copy to clipboard
                    Utils.copyToClipboard(getActivity(), gameLog);

                    CustomSnackBar.showMsg(b.getRoot(), "Game log copied.", CustomSnackBar.LENGTH_SHORT);
                }
            });

            // Only the owner wires the unlock gesture, so the log view is never shown on clients.
            logUnlocker();

        } else {
            b.tvGameLog.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Taps on the rule badge count up and stamp the time. A long press toggles the log only when
     * the tap count is a multiple of three and the last tap was under 3000 ms ago. Example: three
     * taps, then a long press within three seconds, gives count 3 and 3 % 3 == 0, so the log
     * flips; after four taps it does not. With no taps the stamp is still 0, so the time check
     * fails.
     */
    private void logUnlocker() {
        b.llRule.setOnClickListener(view -> {
            logUnlockCounter++;
            logUnlockTimer = System.currentTimeMillis();
        });

        b.llRule.setOnLongClickListener(view -> {
            if (logUnlockCounter % 3 == 0 && System.currentTimeMillis() - logUnlockTimer < 3000) {
                if (b.tvGameLog.getVisibility() == View.VISIBLE) {
                    b.tvGameLog.setVisibility(View.INVISIBLE);
                } else if (b.tvGameLog.getVisibility() == View.INVISIBLE) {
                    b.tvGameLog.setVisibility(View.VISIBLE);
                }
            }
            return true;
        });
    }

    /**
     * Fills the four name and avatar slots from the seat helpers, so all four players must be
     * present and the local username must be among them.
     */
    private void uiAddPlayers() {
        b.tvUsernameMe.setText(findMe().getUsername());
        b.tvUsernameGpMate.setText(findGpMate().getUsername());
        b.tvUsernameRight.setText(findRight().getUsername());
        b.tvUsernameLeft.setText(findLeft().getUsername());

        b.ivProfileMe.setImageResource(findMe().getAvatarResourceId());
        b.ivProfileGpMate.setImageResource(findGpMate().getAvatarResourceId());
        b.ivProfileRight.setImageResource(findRight().getAvatarResourceId());
        b.ivProfileLeft.setImageResource(findLeft().getAvatarResourceId());
    }

    Animation scale;

    private void setPlayedCardsSize() {
        Utils.getScreenDimens(getActivity());
    }

    private void setRoundsToWin() {
    }


    /**
     * Hiding fades first and sets GONE in onStop so the fade stays visible. Showing sets VISIBLE
     * before fading in, because a hidden view would not show the animation.
     */
    private void manageStatsVisibility() {
        if (b.llGroups.getVisibility() == View.VISIBLE) {
            b.ivDropDown.setImageResource(R.drawable.drop_down_arrow);
            ViewAnimator.animate(b.llGroups)
                    .fadeOut()
                    .duration(200)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            b.llGroups.setVisibility(View.GONE);
                        }
                    })
                    .start();
        } else {
            b.llGroups.setVisibility(View.VISIBLE);
            b.ivDropDown.setImageResource(R.drawable.drop_up_arrow);
            ViewAnimator.animate(b.llGroups)
                    .fadeIn()
                    .duration(200)
                    .start();
        }
    }

    private CardsAdapter adapter;
    private ItemDecoratorHorizontal decorHMe, decorHGpMate;
    private ItemDecoratorVertical decorV;


    /**
     * Builds the four hand lists. The local click handler enforces following the lead group: the
     * first card of a hand is always accepted, and later cards must match the lead card's group
     * unless no unplayed card of that group is left. Example: hearts were led and the player taps
     * a spade while holding two unplayed hearts. t becomes 2, a snackbar asks for hearts, and
     * playACard stays true. Only accepted plays clear playACard.
     */
    private void setCardsAdapter() {
        updateCardListVisibility(View.VISIBLE);

        adapter = new CardsAdapter(getActivity(), (card, s) -> {
            if (autoPlay) return; //autoPlay is on, cannot click cards

            if (playACard && !card.isPlayed()) {

                if (game.getPlayedThisHand().size() == 0) {
                    playACard(card, findMe());
                    playACard = false;
                } else {
                    Card.Group group = game.getPlayedThisHand().get(0).getWhichCard().getGroup();

                    if (card.getGroup() == group) {
                        playACard(card, findMe());
                        playACard = false;
                    } else {
                        int t = 0;
                        for (Card c : findMe().getCards()) {
                            if (!c.isPlayed() && c.getGroup() == group) t++;
                        }

                        if (t > 0) {
                            CustomSnackBar.showMsg(b.getRoot(), getString(R.string.fromgroup) + " " + CardUtil.groupNamePersian(group) + " " + getString(R.string.choose), CustomSnackBar.LENGTH_SHORT);
                        } else {
                            playACard(card, findMe());
                            playACard = false;
                        }
                    }
                }
            }
        }, Utils.sortCardsByValueConsideringGroups(sortCardsByGroup(findMe().getCards())), findMe().getUsername(), username);
        // sortCardsByGroup sorts findMe()'s own list in place before Utils orders it further, so
        // the player's card list changes order too.
        b.rcvMe.setAdapter(adapter);

        // TurnLayoutManager lays the local hand out along a curve instead of a straight row.
        TurnLayoutManager turnLayoutManager = new TurnLayoutManager(getActivity(), Gravity.END, 0, 1500, 20, false);
        b.rcvMe.setLayoutManager(turnLayoutManager);
        // Decorations are added only on the first build, because RecyclerView.addItemDecoration
        // appends to a list and a second add each round would stack the offsets.
        if (decorHMe == null) {
            // Same strip and margin formula as the overlap margin in uiCardAdded, here handed to
            // ItemDecoratorHorizontal.
            int paddingPix = Utils.getScreenDimens(getActivity()).first / 14;
            int marginRightPx = -(Utils.dpToPixInt(getActivity(), 70) - paddingPix);
            decorHMe = new ItemDecoratorHorizontal(marginRightPx);
            b.rcvMe.addItemDecoration(decorHMe);
        }

        // The partner and side lists get no-op click handlers, so only the local hand reacts to
        // taps.
        b.rcvGpMate.setAdapter(new CardsAdapter(getActivity(), (card, s) -> {
        }, findGpMate().getCards(), findGpMate().getUsername(), username));
        b.rcvGpMate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (decorHGpMate == null) {
            decorHGpMate = new ItemDecoratorHorizontal(-Utils.dpToPixInt(getActivity(), 25));
            b.rcvGpMate.addItemDecoration(decorHGpMate);
        }

        b.rcvRight.setAdapter(new CardsAdapter(getActivity(), (card, s) -> {
        }, findRight().getCards(), findRight().getUsername(), username));
        b.rcvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        b.rcvLeft.setAdapter(new CardsAdapter(getActivity(), (card, s) -> {
        }, findLeft().getCards(), findLeft().getUsername(), username));
        b.rcvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (decorV == null) {
            decorV = new ItemDecoratorVertical(-Utils.dpToPixInt(getActivity(), 55));
            b.rcvRight.addItemDecoration(decorV);
            b.rcvLeft.addItemDecoration(decorV);
        }
    }

    /**
     * Sorts the given list itself by ascending group value and returns that same list.
     */
    private ArrayList<Card> sortCardsByGroup(ArrayList<Card> cards) {
        Collections.sort(cards, (o1, o2) -> {
            return o1.getGroupValue() - o2.getGroupValue();
        });
        return cards;
    }

    /**
     * Chooses which of the four table slots receives the next card. It counts 1 to 4 in order of
     * arrival and resets to 0 after the fourth.
     */
    private int numCardsPlayed = 0;

    /**
     * Runs when a played card's flight ends. It places the card image in the next slot, tags the
     * slot with the Card and starts the scale pop.
     */
    private void addPlayedCard(CardPlayed cardPlayed) {
        Log.i("why_cards_are_2", "addPlayedCard: " + game.getPlayedThisHand().size());
        numCardsPlayed++;
        if (numCardsPlayed == 1) {
            Log.i("why_cards_are_2", "no: 1");
            b.ivCard1.setImageResource(cardPlayed.getWhichCard().getResourceId());
            b.ivCard1.startAnimation(scale);
            b.ivCard1.setTag(cardPlayed.getWhichCard());
            findWinnerCard(1);
        } else if (numCardsPlayed == 2) {
            Log.i("why_cards_are_2", "no: 2");
            b.ivCard2.setImageResource(cardPlayed.getWhichCard().getResourceId());
            b.ivCard2.startAnimation(scale);
            b.ivCard2.setTag(cardPlayed.getWhichCard());
            findWinnerCard(2);
        } else if (numCardsPlayed == 3) {
            Log.i("why_cards_are_2", "no: 3");
            b.ivCard3.setImageResource(cardPlayed.getWhichCard().getResourceId());
            b.ivCard3.startAnimation(scale);
            b.ivCard3.setTag(cardPlayed.getWhichCard());
            findWinnerCard(3);
        } else if (numCardsPlayed == 4) {
            Log.i("why_cards_are_2", "no: 4");
            b.ivCard4.setImageResource(cardPlayed.getWhichCard().getResourceId());
            b.ivCard4.startAnimation(scale);
            b.ivCard4.setTag(cardPlayed.getWhichCard());
            findWinnerCard(4);
        }

        if (numCardsPlayed == 4) {
            numCardsPlayed = 0;
        }
    }

    private void findWinnerCard(int numCards) {
    }

    float centerX, centerY;
    private AnimationBuilder builder = null;

    /**
     * Once at least one hand has been won, a card back flies from the centre to the last hand
     * winner's avatar over 150 ms. On arrival the centre view is blanked and moved home, and the
     * winner's hands-won badge bounces in. The four table slots are cleared right away rather than
     * after the flight.
     */
    private void cleanPlayedCards() {
        if (game.getHandWinners() != null && game.getHandWinners().size() > 0) {
            b.ivCardCenter.setImageResource(CardUtil.getCardBack(whichCardSet));
            final float initX = b.ivCardCenter.getX();
            final float initY = b.ivCardCenter.getY();

            float destX = 0, destY = 0;
            // The last entry of handWinners is the winner of the hand just closed, because winners
            // are appended in order.
            Player player = game.getHandWinners().get(game.getHandWinners().size() - 1);
            Log.i("hand_winner", "cleanPlayedCards: " + player.getUsername());

            if (player.getUsername().equals(username)) {
                destX = b.cvProfileMe.getX();
                destY = b.cvProfileMe.getY();

                // builder is a field so that the flight's end callback can start the badge
                // animation chosen here.
                builder = ViewAnimator.animate(b.tvHandsWonMeInternal)
                        .bounceIn()
                        .duration(200);
            } else if (player.getUsername().equals(findGpMate().getUsername())) {
                destX = b.cvProfileGpMate.getX();
                destY = b.cvProfileGpMate.getY();

                builder = ViewAnimator.animate(b.tvHandsWonGpMateInternal)
                        .bounceIn()
                        .duration(200);
            } else if (player.getUsername().equals(findLeft().getUsername())) {
                destX = b.cvProfileLeft.getX();
                destY = b.cvProfileLeft.getY();

                builder = ViewAnimator.animate(b.tvHandsWonLeftInternal)
                        .bounceIn()
                        .duration(200);
            } else if (player.getUsername().equals(findRight().getUsername())) {
                destX = b.cvProfileRight.getX();
                destY = b.cvProfileRight.getY();

                builder = ViewAnimator.animate(b.tvHandsWonRightInternal)
                        .bounceIn()
                        .duration(200);
            }

            b.ivCardCenter.animate().x(destX).y(destY).setDuration(150).setListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            b.ivCardCenter.setImageResource(0);
                            b.ivCardCenter.setX(initX);
                            b.ivCardCenter.setY(initY);
                            builder.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }
            ).start();
            cardDealSound();
        }
        // Each slot is set transparent, its overlay made fully transparent and its tag cleared, so
        // no old Card stays attached.
        b.ivCard1.setImageResource(android.R.color.transparent);
        b.ivCard2.setImageResource(android.R.color.transparent);
        b.ivCard3.setImageResource(android.R.color.transparent);
        b.ivCard4.setImageResource(android.R.color.transparent);

        b.viewCard1.setAlpha(0);
        b.viewCard2.setAlpha(0);
        b.viewCard3.setAlpha(0);
        b.viewCard4.setAlpha(0);

        b.ivCard1.setTag(null);
        b.ivCard2.setTag(null);
        b.ivCard3.setTag(null);
        b.ivCard4.setTag(null);
    }

    /**
     * The same reset without the flight. Clients use it when the ruler step starts and when a
     * round ends.
     */
    private void cleanPlayedCardsNoAnim() {
        b.ivCard1.setImageResource(android.R.color.transparent);
        b.ivCard2.setImageResource(android.R.color.transparent);
        b.ivCard3.setImageResource(android.R.color.transparent);
        b.ivCard4.setImageResource(android.R.color.transparent);

        b.viewCard1.setAlpha(0);
        b.viewCard2.setAlpha(0);
        b.viewCard3.setAlpha(0);
        b.viewCard4.setAlpha(0);

        b.ivCard1.setTag(null);
        b.ivCard2.setTag(null);
        b.ivCard3.setTag(null);
        b.ivCard4.setTag(null);
    }

    /**
     * Exactly one avatar gets the gold border, for the player whose turn it is. A name that
     * matches no seat leaves the borders unchanged.
     */
    private void uiWhoPlaysNext(String user) {
        if (user.equals(findMe().getUsername())) {
            b.ivProfileMe.setBackgroundResource(R.drawable.border_gold);
            b.ivProfileGpMate.setBackgroundResource(0);
            b.ivProfileRight.setBackgroundResource(0);
            b.ivProfileLeft.setBackgroundResource(0);
        } else if (user.equals(findGpMate().getUsername())) {
            b.ivProfileMe.setBackgroundResource(0);
            b.ivProfileGpMate.setBackgroundResource(R.drawable.border_gold);
            b.ivProfileRight.setBackgroundResource(0);
            b.ivProfileLeft.setBackgroundResource(0);
        } else if (user.equals(findRight().getUsername())) {
            b.ivProfileMe.setBackgroundResource(0);
            b.ivProfileGpMate.setBackgroundResource(0);
            b.ivProfileRight.setBackgroundResource(R.drawable.border_gold);
            b.ivProfileLeft.setBackgroundResource(0);
        } else if (user.equals(findLeft().getUsername())) {
            b.ivProfileMe.setBackgroundResource(0);
            b.ivProfileGpMate.setBackgroundResource(0);
            b.ivProfileRight.setBackgroundResource(0);
            b.ivProfileLeft.setBackgroundResource(R.drawable.border_gold);
        }
    }

    private void invisibleWinBadges() {
        b.tvHandsWonMeInternal.setVisibility(View.INVISIBLE);
        b.tvHandsWonGpMateInternal.setVisibility(View.INVISIBLE);
        b.tvHandsWonRightInternal.setVisibility(View.INVISIBLE);
        b.tvHandsWonLeftInternal.setVisibility(View.INVISIBLE);
    }

    /**
     * Seats partners opposite each other, so indices 0 and 2 share a group and 1 and 3 share the
     * other. Example: [A1, B1, C2, D2] matches at 0 and 1, so 1 and 2 swap to give [A1, C2, B1,
     * D2]. [A1, B2, C2, D1] matches at 0 and 3, so 2 and 3 swap to give [A1, B2, D1, C2]. When 0
     * and 2 already match, nothing moves.
     */
    private void updateOrderAndAddPlayers() {
        //set order of players for the roundTable
        if (game.getAllPlayers().get(0).getGroupId() == game.getAllPlayers().get(1).getGroupId()) {
            Collections.swap(game.getAllPlayers(), 1, 2);
        } else if (game.getAllPlayers().get(0).getGroupId() == game.getAllPlayers().get(3).getGroupId()) {
            Collections.swap(game.getAllPlayers(), 2, 3);
        }

        uiAddPlayers();
    }

    /**
     * Starts the ruler step on the owner: it refreshes the stats, tells clients with types 9, 10
     * and 205, and mirrors the step locally. A null ruler means the ruler is drawn by dealing. A
     * given ruler, from a later round, is announced at once, and chooseRule follows after 3000 ms.
     */
    private void specifyRuler(Player ruler) {
        //update the UI
        updateStats();
        sendMessageSpecifyRulerStart();
        updateUISpecifyRulerStart();

        sendMessageSpecifyRulerPlayers(game.getAllPlayers());
        uiRulePlayers(game.getAllPlayers());
        sendMessageRoundsToWin();

        if (ruler == null) {
            ArrayList<Card> cards = CardUtil.getAllCards(whichCardSet);
            // The shuffled deck goes to handlerSpecifyRuler, which keeps removing random cards
            // from this same list.
            Collections.shuffle(cards);
            Collections.shuffle(cards);
            android.os.Message msg = new android.os.Message();
            msg.obj = cards;
            // arg1 = 1 makes seat 1 receive the first card; the handler moves to the next seat
            // with each card.
            msg.arg1 = 1;
            handlerSpecifyRuler.sendMessage(msg);

            manageRulerVisibility(View.VISIBLE);
        } else { //group owner
            updateUISpecifyRulerDetermined(ruler);
            sendMessageSpecifyRulerDetermined(ruler);

            // The 3000 ms wait outlasts the crown, which updateUISpecifyRulerDetermined shows
            // after 1000 ms. The isAdded() check stops the step if the fragment was detached in
            // the meantime.
            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }

                chooseRule(ruler);
            }, 3000);
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled. The fade-out sets INVISIBLE in onStop, so the panel
     * keeps its space in the layout.
     */
    private void manageRulerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            b.llRuler.setVisibility(View.VISIBLE);
            ViewAnimator.animate(b.llRuler).fadeIn().duration(300).start();
        } else if (visibility == View.INVISIBLE) {
            ViewAnimator.animate(b.llRuler).fadeOut().duration(500).onStop(() -> b.llRuler.setVisibility(View.INVISIBLE)).start();
        }
    }

    private void sendMessageSpecifyRulerStart() {
        // Type 9 makes clients clear the table and open the ruler panel, in case 9 of
        // messageReceived.
        Message mg = new Message(9, "specifying ruler", null, username);
        sendMessage(mg);
    }

    private void sendMessageRoundsToWin() {
        // Type 205 carries the round target as text, which receivers parse with Integer.parseInt.
        Message mg = new Message(205, String.valueOf(game.getNumRoundsToWin()), null, username);
        sendMessage(mg);
    }

    private void sendMessageSpecifyRulerPlayers(ArrayList<Player> players) {
        // Type 10 carries the full player list. Clients replace their own players with copies in
        // this order, so later seat indices sent as type 148 mean the same seat on both sides.
        Message mg = new Message(10, "specifying ruler", null, username);
        mg.setPlayers(players);
        sendMessage(mg);
    }

    private void sendMessageSpecifyRulerAddCard(Card card, Player player) {
        // Sent once per face-up card of the ruler draw; clients show each one with uiCardAdded.
        CardPlayed cardPlayed = new CardPlayed();
        cardPlayed.setWhichCard(card);
        cardPlayed.setWhichPlayer(player);
        Message mg = new Message(11, "specify ruler, card added", null, username);
        mg.setCardPlayed(cardPlayed);
        sendMessage(mg);
    }

    private void sendMessageSpecifyRulerDetermined(Player ruler) {
        Message mg = new Message(12, "specify ruler, determined", null, username);
        mg.setPlayerNew(ruler);
        sendMessage(mg);
    }

    private void sendMessageWhoPlaysNext(int index) {
        // The index refers to the owner's seat order. Case 148 on a client looks it up in its own
        // list, which mirrors that order.
        Message mg = new Message(148, String.valueOf(index), null, username);
        sendMessage(mg);
    }

    private void sendMessageRestartGame() {
        Message mg = new Message(24, "game restart", null, username);
        sendMessage(mg);
    }

    /**
     * Table-slot coordinates are captured when the ruler step starts and are reused by animateCard
     * for every played card.
     */
    private void updateUISpecifyRulerStart() {
        manageFrSpecifyRulerVisibility(View.VISIBLE);

        calcTableCardCoordsForAnimation();
    }

    private void manageFrSpecifyRulerVisibility(int visible) {
        if (visible == View.VISIBLE) {
            // In both branches the visibility flag changes only in onStop, after the 500 ms fade
            // ends.
            ViewAnimator.animate(b.frSpecifyRuler).fadeIn().duration(500).onStop(() -> b.frSpecifyRuler.setVisibility(View.VISIBLE)).start();
        } else {
            ViewAnimator.animate(b.frSpecifyRuler).fadeOut().duration(500).onStop(() -> b.frSpecifyRuler.setVisibility(View.INVISIBLE)).start();
        }
    }

    /**
     * Clients replace their list with copies of the sender's players. The copies carry name, hands
     * won, group, address and ruler flag, but no cards or robot flag. On the owner this call
     * changes nothing.
     */
    private void uiRulePlayers(final ArrayList<Player> p) {
        if (!isGroupOwner) {
            game.setAllPlayers(createPlayers(p));
        }
    }

    /**
     * Adds one dealt card to a seat row and animates it from the centre. The face shows when
     * flipFaceUp is set or the card is the local player's; other cards show the set's back. The
     * row's previous last card gets the overlap margin and the new card is added at full width, so
     * only the newest card shows whole.
     */
    private void uiCardAdded(Card card, Player player, boolean flipFaceUp, boolean rule) {
        FrameLayout frCard = (FrameLayout) getLayoutInflater().inflate(R.layout.item_card, null);
        ImageView ivCard = frCard.findViewById(R.id.ivCard);

        int cardResId;


        if (flipFaceUp || player.getUsername().equals(username)) {
            cardResId = card.getResourceId();
        } else {
            cardResId = CardUtil.getCardBack(whichCardSet);
        }
        ivCard.setImageResource(cardResId);
        

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils.dpToPixInt(getActivity(), 70), LinearLayout.LayoutParams.MATCH_PARENT);

        // Each card leaves a strip of screen width / 14 visible. The right margin is the card
        // width (70 dp) minus that strip, negated. Example: on a 1080 px screen at density 3, the
        // strip is 77 px and the card 210 px, so the margin is -133 px.
        int paddingPix = Utils.getScreenDimens(getActivity()).first / 14;
        int marginRightPx = -(Utils.dpToPixInt(getActivity(), 70) - paddingPix);
        lp.setMargins(0, 0, marginRightPx, 0);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(Utils.dpToPixInt(getActivity(), 70), LinearLayout.LayoutParams.MATCH_PARENT);
        lp2.setMargins(0, 0, 0, 0);

        String addToPlayer = player.getUsername();
        if (addToPlayer.equals(findMe().getUsername())) {
            LinearLayout ll = b.llPlayerMe;
            
            if (ll.getChildCount() > 0) ll.getChildAt(ll.getChildCount() - 1).setLayoutParams(lp);
            
            ll.addView(frCard, lp2);

            animateCardFromCenter(b.ivCardMe, card, true);

        } else if (addToPlayer.equals(findGpMate().getUsername())) {
            LinearLayout ll = b.llPlayerGpMate;
            
            if (ll.getChildCount() > 0) ll.getChildAt(ll.getChildCount() - 1).setLayoutParams(lp);
            
            ll.addView(frCard, lp2);
            
            animateCardFromCenter(b.ivCardGpMate, card, false);

        } else if (addToPlayer.equals(findRight().getUsername())) {
            LinearLayout ll = b.llPlayerRight;

            if (ll.getChildCount() > 0) ll.getChildAt(ll.getChildCount() - 1).setLayoutParams(lp);
            
            ll.addView(frCard, lp2);

            animateCardFromCenter(b.ivCardRight, card, false);

        } else if (addToPlayer.equals(findLeft().getUsername())) {
            LinearLayout ll = b.llPlayerLeft;
            
            if (ll.getChildCount() > 0) ll.getChildAt(ll.getChildCount() - 1).setLayoutParams(lp);
            
            ll.addView(frCard, lp2);
            
            animateCardFromCenter(b.ivCardLeft, card, false);
        }

        // The rule dialog opens on the local ruler's fifth card. That requires no auto-play, no
        // rule chosen yet, the local player being the only one holding cards (exactly five), the
        // local player being ruler, and five card views in the row. ruleSelected, set by
        // checkIfImRuler, stops the dialog from opening twice.
        boolean inRuleSelection = false;

        if (!autoPlay && !ruleSelected && checkIfInRuleChoiceStep() && findMe().isRuler() &&
                b.llPlayerMe.getChildCount() == 5) {
            inRuleSelection = true;
        }
        
        if (inRuleSelection) {
            RuleFragmentDialog ruleFragmentDialog = RuleFragmentDialog.newInstance(null);
            ruleFragmentDialog.setCards(findMe().getCards());
            ruleFragmentDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), ruleFragmentDialog.getClass().getName());
            // The group the dialog returns goes to checkIfImRuler, which applies and broadcasts it
            // after 500 ms.
            ruleFragmentDialog.setListener(this::checkIfImRuler);
        }
    }
    
    private void centerValues() {
        centerX = b.ivCardCenter.getX();
        centerY = b.ivCardCenter.getY();
    }
    
    private void centerImageView() {
        b.ivCardCenter.setX(centerX);
        b.ivCardCenter.setY(centerY);
    }

    /**
     * Places a face (for the local player's own card) or a back at the centre home, moves it to
     * the seat's anchor view over 50 ms, then blanks it and returns it home so the next card
     * starts from the same point. centerValues must have run first.
     */
    private void animateCardFromCenter(View initIv, Card card, boolean isOwnCard) {
        cardDealSound();
        centerImageView();
        b.ivCardCenter.setImageResource(isOwnCard ? card.getResourceId() : CardUtil.getCardBack(whichCardSet));
        b.ivCardCenter.animate().x(initIv.getX()).y(initIv.getY()).setDuration(50).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        b.ivCardCenter.setImageResource(0);
                        b.ivCardCenter.setX(centerX);
                        b.ivCardCenter.setY(centerY);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                                
                    }
                }
        );
    }

    /**
     * Round counts per group come from roundWinners, which holds one entry per round point, so a
     * kowt round counts more than once. Team hand totals (the two partners added) go on the Me and
     * Left badges and are hidden at zero. The round label shows roundWinners.size() + 1.
     */
    private void updateStats() {
        b.tvRoundsToWin.setText(getString(R.string.numofrounds) + " " + Persian.persianalize(getActivity(), game.getNumRoundsToWin()));
        b.tvGARounds.setText(Persian.persianalize(getActivity(), getNumOfRoundsWon(1)));
        b.tvGBRounds.setText(Persian.persianalize(getActivity(), getNumOfRoundsWon(2)));

        int meGpMateNumHandsWon = findMe().getNumHandsWon() + findGpMate().getNumHandsWon();
        int rightLeftNumHandsWon = findRight().getNumHandsWon() + findLeft().getNumHandsWon();
        b.tvHandsWonMeInternal.setText(Persian.persianalize(getActivity(), meGpMateNumHandsWon));
        b.tvHandsWonLeftInternal.setText(Persian.persianalize(getActivity(), rightLeftNumHandsWon));

        b.tvHandsWonMeInternal.setVisibility(meGpMateNumHandsWon == 0 ? View.INVISIBLE : View.VISIBLE);
        b.tvHandsWonLeftInternal.setVisibility(rightLeftNumHandsWon == 0 ? View.INVISIBLE : View.VISIBLE);

        b.tvWhichRound.setText(getString(R.string.whichround) + " " + Persian.persianalize(getActivity(), game.getRoundWinners().size() + 1));
    }

    /**
     * Counts the entries equal to groupId. Example: roundWinners [1, 1, 2] gives 2 for group 1 and
     * 1 for group 2.
     */
    private int getNumOfRoundsWon(int groupId) {
        int t = 0;
        for (int i : game.getRoundWinners()) {
            if (i == groupId) {
                t++;
            }
        }
        return t;
    }

    /**
     * After 1000 ms, shows the crown over the ruler's seat alone, plays the sound and runs the
     * bounce. A ruler matching no seat shows no crown.
     */
    private void updateUISpecifyRulerDetermined(Player ruler) {
        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            rulerSpecifiedSound();
            
            ImageView iv = null;
            if (findMe().getUsername().equals(ruler.getUsername())) {
                b.ivCrownMe.setVisibility(View.VISIBLE);
                b.ivCrownGpMate.setVisibility(View.INVISIBLE);
                b.ivCrownLeft.setVisibility(View.INVISIBLE);
                b.ivCrownRight.setVisibility(View.INVISIBLE);
                iv = b.ivCrownMe;
            } else if (findGpMate().getUsername().equals(ruler.getUsername())) {
                b.ivCrownMe.setVisibility(View.INVISIBLE);
                b.ivCrownGpMate.setVisibility(View.VISIBLE);
                b.ivCrownLeft.setVisibility(View.INVISIBLE);
                b.ivCrownRight.setVisibility(View.INVISIBLE);
                iv = b.ivCrownGpMate;
            } else if (findLeft().getUsername().equals(ruler.getUsername())) {
                b.ivCrownMe.setVisibility(View.INVISIBLE);
                b.ivCrownGpMate.setVisibility(View.INVISIBLE);
                b.ivCrownLeft.setVisibility(View.VISIBLE);
                b.ivCrownRight.setVisibility(View.INVISIBLE);
                iv = b.ivCrownLeft;
            } else if (findRight().getUsername().equals(ruler.getUsername())) {
                b.ivCrownMe.setVisibility(View.INVISIBLE);
                b.ivCrownGpMate.setVisibility(View.INVISIBLE);
                b.ivCrownLeft.setVisibility(View.INVISIBLE);
                b.ivCrownRight.setVisibility(View.VISIBLE);
                iv = b.ivCrownRight;
            }

            if (iv != null) animateCrown(iv);
        }, 1000);
    }

    /**
     * The crown drops from six times its size to normal over one second while bouncing.
     */
    private void animateCrown(ImageView iv) {
        ViewAnimator.animate(iv)
                .bounceIn()
                .scale(6f, 1.0f)
                .duration(1000)
                .start();
    }

    /**
     * True only when the local player holds exactly five cards and every other player's list is
     * null or empty. That is the state right after chooseRule cleared all hands and dealt the
     * ruler five.
     */
    private boolean checkIfInRuleChoiceStep() {
        Player me = findMe();
        if (me.getCards() != null && me.getCards().size() == 5) {
            for (Player p : game.getAllPlayers()) {
                if (!p.getUsername().equals(username) && p.getCards() != null && p.getCards().size() > 0) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set once the local ruler picks a rule. It is reset by roundFinished on the owner and by type
     * 21 on clients.
     */
    private boolean ruleSelected = false;

    /**
     * Owner side of the rule step: it clears the rows and every hand and announces type 13. It
     * then draws five random cards from a fresh deck for the ruler and sends them as type 14. The
     * rest of the deck stays in allCards for handler5Cards and handler4Cards.
     */
    private void chooseRule(Player ruler) {
        //update UI
        manageFrSpecifyRulerVisibility(View.VISIBLE);
        uiCleanRuleTable();
        clearCardsOfPreviousRound();
        //update game
        uiRulePlayers(game.getAllPlayers());
        sendMessageRuleStart();

        //select 5 cards and give to ruler
        ArrayList<Card> rulerCards = new ArrayList<>();
        // allCards is replaced here, so each round deals from a full deck.
        allCards = CardUtil.getAllCards(whichCardSet);

        // Each draw removes its card by index, so no card is dealt twice.
        for (int i = 0; i < 5; i++) {
            Random r = new Random();
            int which = r.nextInt(allCards.size());
            Card card = allCards.get(which);
            rulerCards.add(card);
            allCards.remove(which);
        }
        sendMessageCardsAssignedRule(rulerCards, ruler);
        uiCardsAssigned(rulerCards, ruler, true);


        // For a robot ruler, the owner picks the rule after 2000 ms. An auto-play local ruler
        // picks through checkIfImRuler(null). A human ruler gets the dialog from uiCardAdded.
        if (ruler.isRobot()) { //automatically select rule
            rulerIsRobot(ruler);
        } else if (autoPlay) { //automatically select rule
            checkIfImRuler(null);
        }
    }

    /**
     * Lists are cleared in place, so adapters built over them show empty hands.
     */
    private void clearCardsOfPreviousRound() {
        for (Player player : game.getAllPlayers()) {
            if (player.getCards() != null) {
                player.getCards().clear();
            }
        }
    }

    private void sendMessageRuleStart() {
        Message mg = new Message(13, "Rule start", null, username);
        sendMessage(mg);
    }

    private void sendMessageCardsAssignedRule(ArrayList<Card> cards, Player p) {
        Message mg = new Message(14, "cards assigned to specify rule", null, username);
        mg.setCards(cards);
        mg.setPlayerNew(p);
        sendMessage(mg);
    }

    private void sendMessageRuleSpecified(Card.Group rule) {
        Message mg = new Message(15, "rule specified", null, username);
        mg.setRule(rule);
        sendMessage(mg);
    }

    private void sendMessageCardsAssigned(ArrayList<Card> cards, Player p) {
        Message mg = new Message(16, "cards assigned", null, username);
        mg.setCards(cards);
        mg.setPlayerNew(p);
        sendMessage(mg);
    }

    private void uiCleanRuleTable() {
        b.llPlayerMe.removeAllViews();
        b.llPlayerGpMate.removeAllViews();
        b.llPlayerRight.removeAllViews();
        b.llPlayerLeft.removeAllViews();
    }

    /**
     * Appends copies of the cards to the player's hand at once, then queues a second copy to
     * handlerCardsAssigned for the one-by-one deal animation. Using two copies keeps the
     * animation's removals away from the real hand. A name that matches no player does nothing.
     */
    private void uiCardsAssigned(ArrayList<Card> cards, Player p, boolean isRuler) {
        final ArrayList<Card> cardsNew = createCards(cards);
        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(p.getUsername())) {
                if (player.getCards() == null) {
                    player.setCards(cardsNew);
                } else {
                    player.getCards().addAll(cardsNew);
                }

                CardsAdded ca = new CardsAdded();
                ca.setCards(createCards(cardsNew));
                ca.setPlayer(player);
                ca.setRule(isRuler);

                android.os.Message msg = new android.os.Message();
                msg.obj = ca;
                handlerCardsAssigned.sendMessage(msg);
                break;
            }
        }
    }

    /**
     * Acts only when the local player is ruler. After 500 ms it applies the given rule, or
     * RuleSelector's choice from the local hand when rule is null, and broadcasts it as type 15.
     */
    private void checkIfImRuler(Card.Group rule) {
        final Player me = findMe();
        if (me.isRuler()) {
            ruleSelected = true;
            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }

                Card.Group r = rule != null ? rule : RuleSelector.select(me.getCards());

                ruleSpecified(r);
                sendMessageRuleSpecified(r);
            }, 500);
        }
    }

    /**
     * The owner picks for a robot ruler 2000 ms later from findRuler()'s cards, then applies and
     * broadcasts the rule the same way as a human choice.
     */
    private void rulerIsRobot(Player ruler) {
        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }

            Card.Group r = RuleSelector.select(findRuler().getCards());

            ruleSpecified(r);
            sendMessageRuleSpecified(r);
        }, 2000);
    }

    /**
     * Null hides the badge. Otherwise the set's suit icon is shown, bouncing in from five times
     * its size, with the rule sound.
     */
    private void uiRule(Card.Group rule) {
        if (rule != null) {
            b.llRule.setVisibility(View.VISIBLE);

            if (rule.equals(Card.Group.HEART)) {
                b.ivRule.setImageResource(CardUtil.getHeart(whichCardSet));
            } else if (rule.equals(Card.Group.DIAMOND)) {
                b.ivRule.setImageResource(CardUtil.getDiamond(whichCardSet));
            } else if (rule.equals(Card.Group.CLUB)) {
                b.ivRule.setImageResource(CardUtil.getClub(whichCardSet));
            } else if (rule.equals(Card.Group.SPADE)) {
                b.ivRule.setImageResource(CardUtil.getSpade(whichCardSet));
            }

            ViewAnimator.animate(b.llRule)
                    .bounceIn()
                    .scale(5f, 1.0f)
                    .duration(500)
                    .start();

            ruleSpecifiedSound();

        } else {
            b.llRule.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On the owner, the rest of the deal starts 3000 ms after the rule, with handler5Cards at the
     * seat after the ruler and the step counter arg2 at 0.
     */
    private void ruleSpecified(Card.Group rule) {
        game.setRule(rule);
        uiRule(rule);

        if (isGroupOwner) {
            android.os.Message msg = new android.os.Message();
            msg.arg1 = indexNextToRuler();
            msg.arg2 = 0;
            handler5Cards.sendMessageDelayed(msg, 3000);
        }
    }

    /**
     * Returns the seat after the ruler, wrapping 4 to 0. Example: a ruler at seat 1 gives 2; a
     * ruler at seat 3 gives 4, which becomes 0. With no ruler marked, the result is 0.
     */
    private int indexNextToRuler() {
        int r = 0;
        for (int i = 0; i < 4; i++) {
            if (game.getAllPlayers().get(i).isRuler()) {
                r = i + 1;
            }
        }
        return r != 4 ? r : 0;
    }

    /**
     * The ruler's seat index, or 0 when no player is marked.
     */
    private int indexRuler() {
        for (int i = 0; i < 4; i++) {
            if (game.getAllPlayers().get(i).isRuler()) {
                return i;
            }
        }
        return 0;
    }

    private int logUnlockCounter;
    private long logUnlockTimer;

    /**
     * Runs on the owner once the deal is complete. It logs the round and every hand, builds the
     * card lists, empties handWinners, opens a new hand and tells clients: type 100 from
     * setupHand, then type 8. The first turn is requested 1000 ms later.
     */
    private void startTheRound() {
        invisibleWinBadges();

        gameLog += "O--> Round " + (game.getRoundWinners().size() + 1) + "\n";
        addCardsToLog();

        addPlayersAndCards();

        // handWinners is reused when it already holds entries and created when absent, so
        // choosePlayer sees an empty list at the start of every round.
        if (Utils.hasValue(game.getHandWinners())) {
            game.getHandWinners().clear();
        } else {
            game.setHandWinners(new ArrayList<>());
        }

        setupHand();

        sendMessage(new Message(8, "game started, calls addPlayersAndCards() in clients", null, username));

        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }

            nextCard();
        }, 1000);
    }

    /**
     * Each player's list must be non-null here. It still holds the full round hand, because cards
     * leave it only when played.
     */
    private void addCardsToLog() {
        for (Player p : game.getAllPlayers()) {
            gameLog += "O--> " + p.getUsername() + ":\n";
            for (Card card : p.getCards()) {
                gameLog += card.getName() + " ";
            }
            gameLog += "\n";
        }
    }

    /**
     * Rebuilds the game from names and addresses alone. addPlayer copies no groups, ruler or robot
     * flags, cards or round history.
     */
    private void refreshGame() {
        //store players and remove everything from game
        ArrayList<Player> players = game.getAllPlayers();
        game = new Game();

        //re-add players
        for (Player p : players) {
            addPlayer(p.getUsername(), p.getInetAddress());
        }
    }

    /**
     * Increments the hand number, gives the hand a fresh played list and clears the table. The
     * owner also sends type 100, which makes clients run this same method.
     */
    private void setupHand() {
        if (isGroupOwner) sendMessageSetUpHand();

        game.setWhichHand(game.getWhichHand() + 1);
        // A new list is set rather than clearing the old one, because checkIfHandFinished stored
        // the previous list in handHistory.
        game.setPlayedThisHand(new ArrayList<>());

        cleanPlayedCards();
        removePlayableCardsBorders();
        gameLog += "O--> Hand " + game.getWhichHand() + "\n";
    }

    /**
     * Picks whose turn it is, broadcasts it as type 148 and stores it in lastPlayedIndex for the
     * next call. The local human waits for a tap. A local robot or auto-play seat, and any remote
     * robot, is played right here by the owner. A remote human gets a type 18 request addressed to
     * that player alone.
     */
    private void nextCard() {
        int index = choosePlayer();

        uiWhoPlaysNext(game.getAllPlayers().get(index).getUsername());
        sendMessageWhoPlaysNext(index);
        game.setLastPlayedIndex(index);

        if (game.getAllPlayers().get(index).getUsername().equals(username)) {

            if (!findMe().isRobot() && !autoPlay) {
                playACard = true;

            } else {
                playACard(null, findMe());
            }

        } else {
            if (game.getAllPlayers().get(index).isRobot()) {
                playACard(null, game.getAllPlayers().get(index));
            } else {
                Message mg = new Message(18, "play a card", null, username);
                mg.setPlayerSingleTarget(game.getAllPlayers().get(index));
                sendMessage(mg);
            }
        }
    }

    /**
     * The first card of a hand goes to the ruler in a round's first hand, and to the last hand
     * winner after that. Every later card goes to the next seat, wrapping. Example:
     * lastPlayedIndex 3 with four players gives 0. Returns -1 when no seat matches.
     */
    private int choosePlayer() {
        if (game.getHandWinners().size() == 0) { //first hand of a round
            if (game.getPlayedThisHand().isEmpty()) {
                for (int i = 0; i < game.getAllPlayers().size(); i++) {
                    if (game.getAllPlayers().get(i).isRuler()) {
                        return i;
                    }
                }
            } else {

                int index = game.getLastPlayedIndex();
                int n = game.numOfPlayers();
                return ++index < n ? index : 0;
            }
        } else {
            if (game.getPlayedThisHand().isEmpty()) {
                for (int i = 0; i < game.numOfPlayers(); i++) {
                    if ((game.getHandWinners().get(game.getHandWinners().size() - 1)).getUsername().equals((game.getAllPlayers().get(i)).getUsername())) {
                        return i;
                    }
                }
            } else {
                int index = game.getLastPlayedIndex();
                int n = game.numOfPlayers();
                return ++index < n ? index : 0;
            }
        }
        return -1;
    }

    /**
     * Adds a player with name and address only; the seat labels are filled when the fourth
     * arrives.
     */
    private void addPlayer(String username, InetAddress inetAddress) {

        if (game.getAllPlayers() == null) game.setAllPlayers(new ArrayList<>());

        Player p = new Player();
        p.setUsername(username);
        p.setInetAddress(inetAddress);

        game.getAllPlayers().add(p);

        if (game.getAllPlayers().size() == 4) {
            uiAddPlayers();
        }
    }

    private void addPlayersAndCards() {
        uiAddPlayers();
        setCardsAdapter();
        cleanPlayedCards();
    }

    /**
     * A null card means the code must choose one: the professional setting uses CardSelector,
     * otherwise the novice random rules apply. The chosen card is marked played and sent as type
     * 19 with a copy of the player that has no cards. It is then applied locally through
     * cardPlayed, which both sides run.
     */
    private void playACard(Card card, Player player) {

        if (card == null) {
            if (SharedPref.isProfessional(getActivity())) {
                card = chooseACardProfessional(player);
            } else {
                card = chooseACardNovice(player);
            }
        }

        // A null result leaves the turn untaken: nothing is sent and no next turn is scheduled.
        if (card == null) { //no playable card found
            Log.i(TAG, "playACard: ");
            return;
        }

        card.setPlayed(true);

        CardPlayed cardPlayed = new CardPlayed();
        cardPlayed.setWhichCard(card);
        // Only these fields travel with the played card; the player's card list does not.
        Player p = new Player();
        p.setUsername(player.getUsername());
        p.setGroupId(player.getGroupId());
        p.setRobot(player.isRobot());
        p.setRuler(player.isRuler());
        p.setInetAddress(player.getInetAddress());
        p.setNumHandsWon(player.getNumHandsWon());
        cardPlayed.setWhichPlayer(p);

        Message mg = new Message(19, "card played", null, username);
        mg.setCardPlayed(cardPlayed);
        sendMessage(mg);

        cardPlayed(cardPlayed);
    }

    /**
     * The play position picks the CardSelector method: an empty table leads with pickFirst, one
     * card uses pickSecond, two use pickThird, and three or more use pickForth.
     */
    private Card chooseACardProfessional(Player player) {
        if (game.getPlayedThisHand().size() == 0) {
            return CardSelector.pickFirst(game, player);
        } else if (game.getPlayedThisHand().size() == 1) {
            return CardSelector.pickSecond(game, player);
        } else if (game.getPlayedThisHand().size() == 2) {
            return CardSelector.pickThird(game, player);
        } else {
            return CardSelector.pickForth(game, player);
        }
    }

    /**
     * When leading, it retries random indices until an unplayed card comes up, so at least one
     * unplayed card must remain. When following, it counts the unplayed cards of the lead group
     * and plays any unplayed card when there are none, that card when there is one, or a random
     * one of them when there are more. Example: hearts led with one unplayed heart in hand returns
     * that heart without randomness.
     */
    private Card chooseACardNovice(Player player) {
        int idx = 0;
        Card card = null;
        if (game.getPlayedThisHand().size() == 0) {
            do {
                Random r = new Random();
                idx = r.nextInt(player.getCards().size());
                card = player.getCards().get(idx);
            } while (card.isPlayed());

        } else {
            int max = 0;

            for (Card c : player.getCards()) {
                if (!c.isPlayed() && c.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup())) {
                    max++;
                }
            }

            if (max == 0) {
                do {
                    Random r = new Random();
                    idx = r.nextInt(player.getCards().size());
                    card = player.getCards().get(idx);
                } while (card.isPlayed());

            } else if (max == 1) {
                for (Card c : player.getCards()) {
                    if (!c.isPlayed() && c.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup())) {
                        card = c;
                        return card;
                    }
                }

            } else {
                do {
                    Random r = new Random();
                    idx = r.nextInt(player.getCards().size());
                    card = player.getCards().get(idx);
                } while (card.isPlayed() || !card.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup()));

            }
        }
        return card;
    }

    /**
     * Returns null when no player matches username; most callers use the result without a check.
     */
    private Player findMe() {
        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(username)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The partner is the other player with the local player's group id.
     */
    private Player findGpMate() {
        int groupId = findMe().getGroupId();
        for (Player player : game.getAllPlayers()) {
            if (player.getGroupId() == groupId && !player.getUsername().equals(username)) {
                return player;
            }
        }
        return null;
    }

    /**
     * Right is the next index, wrapping from 3 to 0; left, below, is the previous index, wrapping
     * from 0 to 3. Example: a local player at index 3 has index 0 on the right and index 2 on the
     * left.
     */
    private Player findRight() {
        for (int i = 0; i < game.getAllPlayers().size(); i++) {
            if (game.getAllPlayers().get(i).getUsername().equals(username)) {
                i++;
                return i == 4 ? game.getAllPlayers().get(0) : game.getAllPlayers().get(i);
            }
        }
        return null;
    }

    private Player findLeft() {
        for (int i = 0; i < game.getAllPlayers().size(); i++) {
            if (game.getAllPlayers().get(i).getUsername().equals(username)) {
                i--;
                return i == -1 ? game.getAllPlayers().get(3) : game.getAllPlayers().get(i);
            }
        }
        return null;
    }

    /**
     * findUser1 returns the first player of a group in seat order and findUser2 the last, so
     * together they give both members of a two-player group.
     */
    private Player findUser1(int groupId) {
        for (Player player : game.getAllPlayers()) {
            if (player.getGroupId() == groupId) {
                return player;
            }
        }
        return null;
    }

    private Player findUser2(int groupId) {
        for (int i = game.getAllPlayers().size() - 1; i >= 0; i--) {
            if (game.getAllPlayers().get(i).getGroupId() == groupId) {
                return game.getAllPlayers().get(i);
            }
        }
        return null;
    }

    /**
     * Searches from the end, so if more than one player were marked, the highest index would be
     * returned.
     */
    private Player findRuler() {
        for (int i = game.getAllPlayers().size() - 1; i >= 0; i--) {
            if (game.getAllPlayers().get(i).isRuler()) {
                return game.getAllPlayers().get(i);
            }
        }
        return null;
    }


    /**
     * Runs on both owner and clients for every played card. A lead card sets the list's highlight:
     * mainGp becomes the lead group, and canPlayAll is true when the local player holds no
     * unplayed card of it. The card is then found by name in its player's hand, marked played,
     * appended to the hand's played list and animated.
     */
    private void cardPlayed(CardPlayed cardPlayed) {

        gameLog += "O--> " + cardPlayed.getWhichPlayer().getUsername() + " played " + cardPlayed.getWhichCard().getName() + "\n";

        if (game.getPlayedThisHand().size() == 0) { //first card of the hand decides which group must be followed
            boolean canPlayAll = true;
            for (Card c : findMe().getCards()) {
                if (!c.isPlayed() && c.getGroup() == cardPlayed.getWhichCard().getGroup()) {
                    canPlayAll = false;
                    break;
                }
            }

            // This runs before the card is appended, so an empty played list here means this card
            // is the lead.
            adapter.mainGp = cardPlayed.getWhichCard().getGroup();
            adapter.canPlayAll = canPlayAll;
            adapter.notifyDataSetChanged();
        }


        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(cardPlayed.getWhichPlayer().getUsername())) {
                for (Card card : p.getCards()) {
                    if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                        card.setPlayed(true);
                        game.getPlayedThisHand().add(cardPlayed);

                        cardPlayedAnimation(cardPlayed);
                        if (isGroupOwner) { //only the group owner evaluates the hand
                            new Handler().postDelayed(() -> {
                                if (!isAdded()) {
                                    return;
                                }
                                checkIfHandFinished();
                            }, 200);
                        }
                        // Returning after the first name match records each played card once.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Slot positions are offset by the played-cards frame's position, so they can serve as target
     * x and y for the seat views that animateCard moves.
     */
    private void calcTableCardCoordsForAnimation() {
        xCard1 = b.ivCard1.getX() + b.frPlayedCards.getX();
        yCard1 = b.ivCard1.getY() + b.frPlayedCards.getY();
        xCard2 = b.ivCard2.getX() + b.frPlayedCards.getX();
        yCard2 = b.ivCard2.getY() + b.frPlayedCards.getY();
        xCard3 = b.ivCard3.getX() + b.frPlayedCards.getX();
        yCard3 = b.ivCard3.getY() + b.frPlayedCards.getY();
        xCard4 = b.ivCard4.getX() + b.frPlayedCards.getX();
        yCard4 = b.ivCard4.getY() + b.frPlayedCards.getY();
    }

    private float xCard1, yCard1, xCard2, yCard2, xCard3, yCard3, xCard4, yCard4;

    /**
     * Routes the flight by seat. Any exception, such as a seat helper returning null, is printed
     * and swallowed so that cardPlayed still goes on.
     */
    private void cardPlayedAnimation(CardPlayed cp) {
        try {
            if (cp.getWhichPlayer().getUsername().equals(findMe().getUsername()))
                animateCard(b.ivCardMe, cp, true);
            else if (cp.getWhichPlayer().getUsername().equals(findGpMate().getUsername()))
                animateCard(b.ivCardGpMate, cp, false);
            else if (cp.getWhichPlayer().getUsername().equals(findRight().getUsername()))
                animateCard(b.ivCardRight, cp, false);
            else if (cp.getWhichPlayer().getUsername().equals(findLeft().getUsername()))
                animateCard(b.ivCardLeft, cp, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimates where a card sits in the local fan. The fan spans cards * width / 13, is centred,
     * and each card takes an equal share of it. Example: width 1080 with 7 cards gives a span of
     * 581 and a start of 249, so index 0 sits at 249 and index 3 at 249 + 3/7 * 581 ≈ 498. Returns
     * 0 if the card is not in the hand.
     */
    private int estimatedCardX(CardPlayed cp) {
        Player player = null;
        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(cp.getWhichPlayer().getUsername())) {
                player = p;
            }
        }
        for (int i = 0; i < player.getCards().size(); i++) {
            if (cp.getWhichCard().getName().equals(player.getCards().get(i).getName())) {
                int w = Utils.getScreenDimens(getActivity()).first;

                int space = player.getCards().size() * w / 13;
                int init = (w - space) / 2;
                return (int) (init + ((float) i / player.getCards().size()) * space);
            }
        }
        return 0;
    }

    /**
     * The target slot follows the played list's size, which already includes this card: the lead
     * goes to slot 1 and the fourth card to slot 4. The local card starts from its estimated fan
     * position. On arrival the view returns to its anchor, the slot gets the image and the card
     * leaves the hand.
     */
    private void animateCard(ImageView iv, CardPlayed cp, boolean isInitX) {
        cardPlaySound();
        iv.setImageResource(cp.getWhichCard().getResourceId());

        final float initX = iv.getX();
        final float initY = iv.getY();

        if (isInitX) iv.setX(estimatedCardX(cp));

        float x = 0, y = 0;

        if (game.getPlayedThisHand().size() == 1) {
            x = xCard1;
            y = yCard1;
        } else if (game.getPlayedThisHand().size() == 2) {
            x = xCard2;
            y = yCard2;
        } else if (game.getPlayedThisHand().size() == 3) {
            x = xCard3;
            y = yCard3;
        } else if (game.getPlayedThisHand().size() == 4) {
            x = xCard4;
            y = yCard4;
        }

        iv.animate().x(x).y(y).setDuration(100).setListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.i("why_cards_are_2", "onAnimationEnd: ");
                        iv.setImageResource(0);
                        iv.setX(initX);
                        iv.setY(initY);
                        addPlayedCard(cp);
                        removePlayedCard(cp);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                                
                    }
                }
        );
    }

    /**
     * Removes the first card with the matching name from that seat's hand and refreshes its list.
     * The break matters: continuing a for-each after removing from an ArrayList throws
     * ConcurrentModificationException.
     */
    private void removePlayedCard(CardPlayed cp) {
        if (cp.getWhichPlayer().getUsername().equals(findMe().getUsername())) {
            for (Card c : findMe().getCards()) {
                if (c.getName().equals(cp.getWhichCard().getName())){
                    findMe().getCards().remove(c);
                    break;
                }
            }
            b.rcvMe.getAdapter().notifyDataSetChanged();
        } else if (cp.getWhichPlayer().getUsername().equals(findGpMate().getUsername())) {
            for (Card c : findGpMate().getCards()) {
                if (c.getName().equals(cp.getWhichCard().getName())){
                    findGpMate().getCards().remove(c);
                    break;
                }
            }
            b.rcvGpMate.getAdapter().notifyDataSetChanged();
        } else if (cp.getWhichPlayer().getUsername().equals(findRight().getUsername())) {
            for (Card c : findRight().getCards()) {
                if (c.getName().equals(cp.getWhichCard().getName())){
                    findRight().getCards().remove(c);
                    break;
                }
            }
            b.rcvRight.getAdapter().notifyDataSetChanged();
        } else if (cp.getWhichPlayer().getUsername().equals(findLeft().getUsername())) {
            for (Card c : findLeft().getCards()) {
                if (c.getName().equals(cp.getWhichCard().getName())){
                    findLeft().getCards().remove(c);
                    break;
                }
            }
            b.rcvLeft.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Clears the lead-group highlight set by cardPlayed; it does nothing before the first adapter
     * is built.
     */
    private void removePlayableCardsBorders() {
        if (adapter == null) return;
        adapter.mainGp = null;
        adapter.canPlayAll = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Run by the group owner after each played card: closes the hand, round or game when complete.
     */

    public void checkIfHandFinished() {

        // The hand closes when every player has played. The played list itself goes into
        // handHistory, and setupHand then replaces it with a new list, so the stored entry is
        // never emptied.
        if (game.getPlayedThisHand().size() == game.numOfPlayers()) {
            game.getHandHistory().add(game.getPlayedThisHand());

            Player handWinner = tellTheHandWinner();

            gameLog += "O--> " + handWinner.getUsername() + " from group " + handWinner.getGroupId() + " Won the hand\n";

            game.getHandWinners().add(handWinner);

            Triple triple = checkIfGroupWonRound();
            final int group = triple.groupId;

            // Group 0 means no group has seven hands yet, so the round goes on with a new hand
            // after 1000 ms.
            if (group == 0) {
                updateStats();

                new Handler().postDelayed(() -> {
                    if (!isAdded()) {
                        return;
                    }

                    setupNextHand();
                }, 1000);
            } else {
                gameLog += "O--> Group " + group + " Won the round\n";

                roundFinished(triple);

                // roundFinished has already added the round points before checkIfGameFinished
                // counts them. If the game goes on, the kowt banner shows when earned, the hand
                // number moves on, and getReadyForTheNextRound opens the END_ROUND history, whose
                // listener starts the next ruler step.
                if (checkIfGameFinished()) {
                    gameFinished();
                    updateStats();
                    cleanPlayedCards();
                    removePlayableCardsBorders();
                    uiCleanRuleTable();
                    gameFinishEffects(triple);
                } else {
                    if (triple.madeKowt) {
                        kowtMessage(triple);
                    }

                    updateStats();
                    setupHand();
                    getReadyForTheNextRound();
                }
            }
        } else {

            // The hand is not complete, so the next seat is asked after 300 ms.
            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }

                nextCard();
            }, 300);
        }
    }

    /**
     * Banner text and animation depend on the winning group and the kind of win. Group 1 gets the
     * happy animation and the hasKowt sound, group 2 the sad one and gotKowt; the ruler variants
     * change only the text. The banner fades out when the Lottie animation ends.
     */
    private void kowtMessage(Triple triple) {

        if (triple.groupId == 1 && !triple.isRulerKowt) {
            b.tvKowt.setText(getString(R.string.userKowtWin));
            b.lottieKowt.setAnimation(R.raw.lottie_happy);
        } else if (triple.groupId == 1 && triple.isRulerKowt) {
            b.tvKowt.setText(getString(R.string.userRulerKowtWin));
            b.lottieKowt.setAnimation(R.raw.lottie_happy);
        } else if (triple.groupId == 2 && !triple.isRulerKowt) {
            b.tvKowt.setText(getString(R.string.userKowtLose));
            b.lottieKowt.setAnimation(R.raw.lottie_sad);
        } else if (triple.groupId == 2 && triple.isRulerKowt) {
            b.tvKowt.setText(getString(R.string.userRulerKowtLose));
            b.lottieKowt.setAnimation(R.raw.lottie_sad);
        }

        b.llKowt.setAlpha(1);
        b.llKowt.setVisibility(View.VISIBLE);
        b.lottieKowt.playAnimation();
        // Old listeners are removed first; otherwise each banner would add another fade-out
        // listener to the same view.
        b.lottieKowt.removeAllAnimatorListeners();
        b.lottieKowt.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewAnimator.animate(b.llKowt)
                        .fadeOut()
                        .duration(1000)
                        .onStop(() -> b.llKowt.setVisibility(View.INVISIBLE))
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (triple.groupId == 1) {
            playHasKowt();
        } else {
            playGotKowt();
        }
    }

    private void setupNextHand() {
        //continue the round
        setupHand();
        nextCard();
    }

    /**
     * Builds the end screen from layout_congrats over the board. The owner passes the last round's
     * Triple and clients pass null. Example: winner group 1, madeKowt true and isRulerKowt false
     * select userWonGameByKowt. Only the owner sees the new-game button, which fades the screen,
     * sends type 24 and calls restartListener, so that listener must be set.
     */
    private void gameFinishEffects(Triple triple) {
        final int winnerGroup = game.getGameWinner();

        FrameLayout frCongrats = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_congrats, null);

        TextView tvWinnerGroup = frCongrats.findViewById(R.id.tvWinnerGroup);

        ImageView ivHandHistoryCongrats = frCongrats.findViewById(R.id.ivHandHistoryCongrats);
        LottieAnimationView lottieGameFinished = frCongrats.findViewById(R.id.lottieGameFinished);
        if (winnerGroup == 1) {
            lottieGameFinished.setAnimation(R.raw.confetti);
        } else {
            lottieGameFinished.setAnimation(R.raw.holocircle_1line);
        }
        lottieGameFinished.playAnimation();

        // clients get no round result, so fall back to the game winner without kowt
        int winnerGroupId = triple != null ? triple.groupId : winnerGroup;
        boolean madeKowt = triple != null && triple.madeKowt;
        boolean isRulerKowt = triple != null && triple.isRulerKowt;

        tvWinnerGroup.setText(
                (
                        winnerGroupId == 1 ?
                                (madeKowt && isRulerKowt ? getString(R.string.userWonGameByRulerKowt) :
                                        (madeKowt ? getString(R.string.userWonGameByKowt) : getString(R.string.userWonGame))) :
                                (madeKowt && isRulerKowt ? getString(R.string.userLostGameByRulerKowt) :
                                        (madeKowt ? getString(R.string.userLostGameByKowt) : getString(R.string.userLostGame)))
                ));

        TextView tvNewGame = frCongrats.findViewById(R.id.tvNewGame);
        if (!isGroupOwner) tvNewGame.setVisibility(View.INVISIBLE);
        tvNewGame.setOnClickListener((v) -> {
            ViewAnimator.animate(frCongrats)
                    .fadeOut()
                    .duration(1000)
                    .onStop(() -> {
                        sendMessageRestartGame();
                        restartListener.restartGame();
                    })
                    .start();
        });

        ivHandHistoryCongrats.setOnClickListener((v) -> {
            showHandHistory(END_GAME);
        });

        // The congrats view becomes the last child of frContainer, which restartGame relies on
        // when removing it.
        b.frContainer.addView(frCongrats);
        ViewAnimator.animate(frCongrats)
                .fadeIn()
                .duration(1000)
                .start();

        // The result sound plays 500 ms after the screen appears, chosen by the stored game winner
        // rather than by the Triple.
        new Handler().postDelayed(() -> {
            if (winnerGroup == 1) {
                victorySound();
            } else {
                lossSound();
            }
        }, 500);
    }

    /**
     * Removes the congrats view, clears the rows, table and lists, then rebuilds through
     * setupGame, which reads the fragment's arguments again.
     */
    private void restartGame() {
        //remove the congratulation layout added last
        b.frContainer.removeViewAt(b.frContainer.getChildCount() - 1);

        uiCleanRuleTable();
        cleanPlayedCards();
        cleanPlayerCards();

        setupGame();
    }

    private void cleanPlayerCards() {

        b.rcvMe.setAdapter(null);
        b.rcvGpMate.setAdapter(null);
        b.rcvLeft.setAdapter(null);
        b.rcvRight.setAdapter(null);
    }

    private void sendMessageSetUpHand() {
        Message mg = new Message(100, "set up hand", null, username);
        sendMessage(mg);
    }

    /**
     * Client side of a won hand: it adds one to the winner's count, records the winner, and stores
     * a copy of the played cards before clearing the list in place. Without the copy, the history
     * entry would be emptied too.
     */
    private void handWon(String username) {
        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(username)) {
                player.setNumHandsWon(player.getNumHandsWon() + 1);

                if (game.getHandWinners() == null) game.setHandWinners(new ArrayList<>());
                game.getHandWinners().add(player);
                break;
            }
        }
        game.getHandHistory().add(new ArrayList<>(game.getPlayedThisHand()));
        game.getPlayedThisHand().clear();
    }

    /**
     * If any cards of the rule group were played, the highest of them wins. Otherwise the highest
     * card of the lead group wins, and cards of other groups never do. Example with rule SPADE:
     * heart 10, heart K, spade 2 and heart A give the hand to the spade 2; with no spade, the
     * heart A wins. The winner's count goes up, its badge updates, and type 20 tells clients.
     */
    private Player tellTheHandWinner() {
        CardPlayed winnerCard;

        ArrayList<CardPlayed> ruleCards = new ArrayList<>();
        for (CardPlayed cp : game.getPlayedThisHand()) {
            if (cp.getWhichCard().getGroup() == game.getRule()) {
                ruleCards.add(cp);
            }
        }
        if (ruleCards.size() > 0) {
            winnerCard = ruleCards.get(0);
            for (CardPlayed cardPlayed : ruleCards) {
                if (cardPlayed.getWhichCard().getValue() > winnerCard.getWhichCard().getValue()) {
                    winnerCard = cardPlayed;
                }
            }
        } else {
            winnerCard = game.getPlayedThisHand().get(0);
            for (CardPlayed cardPlayed : game.getPlayedThisHand()) {
                if (cardPlayed.getWhichCard().getGroup() == winnerCard.getWhichCard().getGroup() &&
                        cardPlayed.getWhichCard().getValue() > winnerCard.getWhichCard().getValue()) {
                    winnerCard = cardPlayed;
                }
            }
        }

        Player winnerPlayer = winnerCard.getWhichPlayer();

        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(winnerPlayer.getUsername())) {
                player.setNumHandsWon(player.getNumHandsWon() + 1);

                updateNoHandsWon(player);

                break;
            }
        }

        Message mg = new Message(20, winnerPlayer.getUsername(), null, username);
        mg.setUsername(winnerPlayer.getUsername());
        sendMessage(mg);

        return winnerPlayer;
    }

    private void updateNoHandsWon(Player player) {
        if (player.getUsername().equals(findMe().getUsername())) {
            b.tvHandsWonMeInternal.setText(Persian.persianalize(getActivity(), (player.getNumHandsWon())));
        } else if (player.getUsername().equals(findGpMate().getUsername())) {
            b.tvHandsWonGpMateInternal.setText(Persian.persianalize(getActivity(), (player.getNumHandsWon())));
        } else if (player.getUsername().equals(findRight().getUsername())) {
            b.tvHandsWonRightInternal.setText(Persian.persianalize(getActivity(), (player.getNumHandsWon())));
        } else if (player.getUsername().equals(findLeft().getUsername())) {
            b.tvHandsWonLeftInternal.setText(Persian.persianalize(getActivity(), (player.getNumHandsWon())));
        }
    }

    /**
     * Counts hands per group and ends the round when one group reaches seven. The Triple holds the
     * winning group, madeKowt when the losers took no hand, and isRulerKowt when the ruler sat
     * with the losers. Example: group 1 at 7, group 2 at 0 and the ruler in group 2 give Triple(1,
     * true, true); no group at 7 gives Triple(0, false, false).
     */
    private Triple checkIfGroupWonRound() {
        int t1 = 0, t2 = 0;
        for (Player p : game.getHandWinners()) {
            if (p.getGroupId() == 1) t1++;
            else if (p.getGroupId() == 2) t2++;
        }

        int ruler = 0;
        for (Player player : game.getAllPlayers()) {
            if (player.isRuler()) {
                ruler = player.getGroupId();
                break;
            }
        }

        if (t1 == 7) {
            return new Triple(1, t2 == 0, ruler == 2);
        } else if (t2 == 7) {
            return new Triple(2, t1 == 0, ruler == 1);
        }

        return new Triple(0, false, false);
    }

    /**
     * The finished round's hands, kept for the END_ROUND dialog after handHistory is cleared.
     */
    private ArrayList<ArrayList<CardPlayed>> handHistoryEndRound;

    /**
     * Adds the winner to roundWinners once, once more for a kowt and once more again for a ruler
     * kowt. It sends one type 21 per entry so clients add the same count. Example: a ruler kowt by
     * group 2 adds [2, 2, 2] and sends three messages. Hands-won counts and handHistory are then
     * reset for the next round.
     */
    private void roundFinished(Triple triple) {
        fillUpHandHistoryForEndRound();

        ruleSelected = false;

        centerImageView();

        game.getRoundWinners().add(triple.groupId);
        if (triple.madeKowt) {
            game.getRoundWinners().add(triple.groupId);
            sendMessageRoundWon(triple.groupId);
            if (triple.isRulerKowt) {
                game.getRoundWinners().add(triple.groupId);
                sendMessageRoundWon(triple.groupId);
            }
        }

        game.getHandHistory().clear();
        for (Player player : game.getAllPlayers()) {
            player.setNumHandsWon(0);
        }

        sendMessageRoundWon(triple.groupId);

        uiRule(null);


    }

    /**
     * Copies the outer list so that clearing handHistory afterwards leaves this copy intact; the
     * inner hand lists stay shared.
     */
    private void fillUpHandHistoryForEndRound() {
        handHistoryEndRound = new ArrayList<>();
        for (ArrayList<CardPlayed> list : game.getHandHistory()) {
            handHistoryEndRound.add(list);
        }
    }

    private void sendMessageRoundWon(int groupId) {
        Message mg = new Message(21, String.valueOf(groupId), null, username);
        sendMessage(mg);
    }

    private void getReadyForTheNextRound() {
        uiCleanRuleTable();
        updateCardListVisibility(View.INVISIBLE);
        updateStats();

        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            showHandHistory(END_ROUND);
        }, 1000);
    }

    /**
     * Keeps the ruler when the ruler's group won the last round. Otherwise the ruler role passes
     * to the next seat, wrapping 3 to 0, and since partners sit opposite, that seat belongs to the
     * winning group. Example: the ruler at seat 1 loses, so seat 2 becomes ruler. A ruler must
     * already be marked.
     */
    private Player getRuler() {
        int winnerGroup = game.getRoundWinners().get(game.getRoundWinners().size() - 1);
        Player currentRuler = null;
        for (Player player : game.getAllPlayers()) {
            if (player.isRuler()) {
                currentRuler = player;
            }
        }
        if (currentRuler.getGroupId() != winnerGroup) { //current ruler is defeated

            int index = -1;
            for (Player player : game.getAllPlayers()) {
                if (player.isRuler()) {
                    index = game.getAllPlayers().indexOf(player);
                    if (index == 3) {
                        index = 0;
                    } else {
                        index++;
                    }
                }
            }

            for (Player player : game.getAllPlayers()) {
                player.setRuler(false);
            }

            currentRuler = game.getAllPlayers().get(index);
            currentRuler.setRuler(true);
        }
        return currentRuler;
    }

    private void updateCardListVisibility(int v) {
        b.rcvMe.setVisibility(v);
        b.rcvGpMate.setVisibility(v);
        b.rcvRight.setVisibility(v);
        b.rcvLeft.setVisibility(v);
    }

    /**
     * Returns false early while roundWinners.size() + 1 is below the target. Otherwise the game
     * ends when either group has at least numRoundsToWin entries. Example: target 3 with [1, 1]
     * passes the early check, but group 1 has only 2, so play continues; [1, 1, 1] from a ruler
     * kowt ends the game.
     */
    private boolean checkIfGameFinished() {
        if (game.getRoundWinners().size() + 1 < game.getNumRoundsToWin()) return false;

        int t1 = 0, t2 = 0;
        for (int i : game.getRoundWinners()) {
            if (i == 1) t1++;
            else if (i == 2) t2++;
        }
        if (t1 >= game.getNumRoundsToWin() || t2 >= game.getNumRoundsToWin()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The group with more round entries wins, and a tie goes to group 2. Clients learn the result
     * from type 22.
     */
    private void gameFinished() {
        int t1 = 0, t2 = 0;
        for (int i : game.getRoundWinners()) {
            if (i == 1) t1++;
            else if (i == 2) t2++;
        }
        int groupId = t1 > t2 ? 1 : 2;
        game.setGameWinner(groupId);

        //inform other players
        Message mg = new Message(22, String.valueOf(groupId), null, username);
        sendMessage(mg);
    }

    /**
     * Builds fresh Player objects, so the received list is not shared with the message. The robot
     * flag and cards are not copied.
     */
    private ArrayList<Player> createPlayers(ArrayList<Player> players) {
        ArrayList<Player> arrayList = new ArrayList<>();
        for (Player p : players) {
            Player player = new Player();
            player.setUsername(p.getUsername());
            player.setNumHandsWon(p.getNumHandsWon());
            player.setGroupId(p.getGroupId());
            player.setInetAddress(p.getInetAddress());
            player.setRuler(p.isRuler());
            arrayList.add(player);
        }
        return arrayList;
    }

    /**
     * Copies each card field by field, including the played and rule flags, so changes to one list
     * never reach the other.
     */
    private ArrayList<Card> createCards(ArrayList<Card> cards) {
        ArrayList<Card> cardArrayList = new ArrayList<>();
        for (Card c : cards) {
            Card card = new Card();
            card.setName(c.getName());
            card.setGroup(c.getGroup());
            card.setGroupValue(c.getGroupValue());
            card.setValue(c.getValue());
            card.setResourceId(c.getResourceId());
            card.setRule(c.isRule());
            card.setPlayed(c.isPlayed());
            cardArrayList.add(card);
        }
        return cardArrayList;
    }

    /**
     * Each play helper is skipped while muted and otherwise plays at full volume on both channels,
     * with no loop and normal rate.
     */
    private void cardPlaySound() {
        if (!isSilent)
            soundPool.play(cardPlay, 1, 1, 0, 0, 1);
    }

    private void cardTakeSound() {
        if (!isSilent)
            soundPool.play(cardTake, 1, 1, 0, 0, 1);
    }

    private void cardDealSound() {
        if (!isSilent)
            soundPool.play(cardDeal, 1, 1, 0, 0, 1);
    }

    private void rulerSpecifiedSound() {
        if (!isSilent)
            soundPool.play(endRound, 1, 1, 0, 0, 1);
    }

    private void victorySound() {
        if (!isSilent)
            soundPool.play(victory, 1, 1, 0, 0, 1);
    }

    private void lossSound() {
        if (!isSilent)
            soundPool.play(loss, 1, 1, 0, 0, 1);
    }

    private void ruleSpecifiedSound() {
        if (!isSilent)
            soundPool.play(cardTake, 1, 1, 0, 0, 1);
    }

    private void playGotKowt() {
        if (!isSilent)
            soundPool.play(gotKowt, 1, 1, 0, 0, 1);
    }

    private void playHasKowt() {
        if (!isSilent)
            soundPool.play(hasKowt, 1, 1, 0, 0, 1);
    }

    private void roundFinishedSound() {
        soundPool.play(endRound, 1, 1, 0, 0, 1);
    }


    /**
     * Entry point for incoming game and chat messages. Messages marked as the local player's are
     * dropped before being recorded. Others go into listMessage and are dispatched on their
     * numeric type, each case mirroring the owner step that sent it.
     */
    public void messageReceived(Message mg, boolean isMine) {

        if (!isGroupOwner) {
            Log.i("pppppppppppppp", "messageReceived: " + mg.getmType() + " " + isMine);
        }

        if (isMine) return;

        Log.i("client_rule", "messageReceived > type: " + mg.getmType() + "    " + System.currentTimeMillis());

        mg.setMine(isMine);
        listMessage.add(mg);

        switch (mg.getmType()) {
            case 7: // new user
                // Late joiners are ignored once the game is in progress, and clients never add
                // players here.
                if (gameState != GAME_IN_PROGRESS && isGroupOwner) {
                    addPlayer(mg.getUsername(), mg.getSenderAddress());
                }

                break;

            case 8: // game started
                // Clears the previous round's hand winners before the new round's lists are built.
                if (Utils.hasValue(game.getHandWinners())) game.getHandWinners().clear();
                manageFrSpecifyRulerVisibility(View.INVISIBLE);
                addPlayersAndCards();
                break;

            case 9: // specify ruler start
                cleanPlayedCardsNoAnim();
                updateUISpecifyRulerStart();
                uiCleanRuleTable(); //cleaning card selection dialog for those who did not select yet, f.e. client
                break;

            case 10: // specify ruler players
                manageRulerVisibility(View.VISIBLE);
                uiRulePlayers(mg.getPlayers());
                uiAddPlayers();
                break;

            case 11: // specify ruler, card added
                uiCardAdded(mg.getCardPlayed().getWhichCard(), mg.getCardPlayed().getWhichPlayer(), true, false);
                break;

            case 12: // specify ruler, determined
                // The ruler is matched by name, so the flag lands on the local Player object
                // rather than on the message's copy.
                Player ruler = mg.getPlayerNew();

                //mark the ruler in the local game
                for (Player player : game.getAllPlayers()) {
                    if (player.getUsername().equals(ruler.getUsername())) {
                        player.setRuler(true);
                    }
                }

                updateUISpecifyRulerDetermined(ruler);
                break;

            case 13: // rule start
                manageRulerVisibility(View.INVISIBLE);
                manageFrSpecifyRulerVisibility(View.VISIBLE);
                uiCleanRuleTable(); //clients may still show the cards of the previous rule selection
                clearCardsOfPreviousRound();
                uiRulePlayers(game.getAllPlayers());
                break;


            case 14: // cards assigned for choosing the rule
                // Runs 500 ms later. The ruler is marked before dealing because uiCardAdded checks
                // isRuler() on the fifth card to open the rule dialog.
                new Handler().postDelayed(() -> {
                    for (Player player : game.getAllPlayers()) {
                        if (player.getUsername().equals(mg.getPlayerNew().getUsername())) {
                            player.setRuler(true);
                        }
                    }

                    uiCardsAssigned(mg.getCards(), mg.getPlayerNew(), true);

                    if (autoPlay) {
                        checkIfImRuler(null);
                    }
                }, 500);
                break;

            case 15: // rule specified
                ruleSpecified(mg.getRule());
                break;

            case 16: // cards assigned
                uiCardsAssigned(mg.getCards(), mg.getPlayerNew(), false);
                break;

            case 18: // your turn for playing
                // An auto-play client plays at once; otherwise the next tap on a legal card plays.
                if (autoPlay) {
                    playACard(null, findMe());
                } else {
                    playACard = true;

                }
                break;

            case 19: // card played
                Log.i("why_cards_are_3", "aaaaaaaa");
                cardPlayed(mg.getCardPlayed());
                break;

            case 20: // hand won
                Log.i("why_cards_are_3", "bbbbbbbb");
                handWon(mg.getUsername());
                updateStats();
                break;

            case 100: // set up hand
                setupHand();
                break;

            case 21: // round won

                ruleSelected = false;

                if (game.getRoundWinners() == null) game.setRoundWinners(new ArrayList<>());
                game.getHandHistory().clear();
                // Each type 21 adds one entry, so a kowt round arrives as several messages.
                game.getRoundWinners().add(Integer.parseInt(mg.getmText()));

                updateStats();

                updateCardListVisibility(View.INVISIBLE);

                cleanPlayedCards();
                cleanPlayedCardsNoAnim();

                uiRule(null);

                break;

            case 148: // who plays next
                int index = Integer.parseInt(mg.getmText());
                // The index is the owner's seat number, which is valid because type 10 gave this
                // client the same order.
                uiWhoPlaysNext(game.getAllPlayers().get(index).getUsername());
                break;

            case 205: // rounds to win specified
                centerValues();
                game.setNumRoundsToWin(Integer.parseInt(mg.getmText()));
                if (game.getRoundWinners() == null) game.setRoundWinners(new ArrayList<>());

                updateStats();
                game.setNumRoundsToWin(Integer.valueOf(mg.getmText()));
                setRoundsToWin();
                break;

            case 22: // game finished
                if (!MessageController.isTest) {
                    Toast.makeText(getActivity(), getString(R.string.group) + " " + mg.getmText() + " " + getString(R.string.wonthegame),
                            Toast.LENGTH_SHORT).show();
                }

                game.setGameWinner(Integer.parseInt(mg.getmText()));
                updateStats();
                cleanPlayedCards();
                removePlayableCardsBorders();
                uiCleanRuleTable();
                // Null makes gameFinishEffects fall back to the game winner with plain win or loss
                // wording.
                gameFinishEffects(null);
                break;

            case 24: // restart game
                restartListener.restartGame();
                break;
        }
    }

    /**
     * True when permissions is null or every entry is granted; it stops at the first denied one.
     */
    public boolean hasPermissions(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Chat functions
     */
    
    @Override
    public void onResume() {
        super.onResume();
        // Stores the foreground flag in the default preferences; commit writes it synchronously.
        saveStateForeground(true);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        saveStateForeground(false);
    }
    
    @Override
    public void onDestroy() {
        // Deletes temporary files under the app's external files directory, interrupts
        // ServerThread when one exists, and releases the sound pool.
        super.onDestroy();
        super.onStop();
        
        clearTmpFiles(getActivity().getExternalFilesDir(null));
        
        if (!ServerThread.isNull()) {
            ServerThread.getInstance().interrupt();
        }
        soundPool.release();
        
        clearTmpFiles(getActivity().getExternalFilesDir(null));
    }
    
    /**
     * Inserts the bitmap into MediaStore under the title "Title" and turns the returned string
     * into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    
    /**
     * Reads the DATA column of the first row, so the query must return a non-null cursor with at
     * least one row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }
    
    /**
     * Media types 2 to 6 read their bytes from fileUri or fileURL, which must be set before such a
     * message is sent; game messages pass through unchanged. Every message is stamped with the
     * local username and sent by role, with clients addressing the "server_address" argument.
     */
    public void sendMessage(Message mg) {
        switch (mg.getmType()) {
            case 2: // image
                Image image = new Image(getActivity(), fileUri);
                Log.e(TAG, "Bitmap from url ok" + fileUri);
                byte[] byteArray = image.bitmapToByteArray(image.getBitmapFromUri());
                mg.setByteArray(byteArray);
                mg.setFileName(image.getFileName());
                mg.setFileSize(image.getFileSize());
                Log.e(TAG, "Set byte array to image ok" + image.getFileSize() + "O--> " + image.getFileName());
                break;
            
            case 3: // video
                MediaFile video = new MediaFile(getActivity(), fileURL, 4);
                mg.setByteArray(video.fileToByteArray());
                mg.setFileName(video.getFileName());
                mg.setFilePath(video.getFilePath());
                // The video's URI is recorded so that clearTmpFiles deletes it on destroy.
                tmpFilesUri.add(fileUri);
                break;
            
            case 5: // file
                MediaFile file = new MediaFile(getActivity(), fileURL, 5);
                mg.setByteArray(file.fileToByteArray());
                mg.setFileName(file.getFileName());
                break;
            
            case 4: // audio
                MediaFile audio = new MediaFile(getActivity(), fileURL, 4);
                mg.setByteArray(audio.fileToByteArray());
                mg.setFileName(audio.getFileName());
                mg.setFilePath(audio.getFilePath());
                break;
            
            case 6: // drawing
                MediaFile drawing = new MediaFile(getActivity(), fileURL, 6);
                mg.setByteArray(drawing.fileToByteArray());
                mg.setFileName(drawing.getFileName());
                mg.setFilePath(drawing.getFilePath());
                break;
        }
        
        mg.setUser_record(username);
        
        if (isGroupOwner)
            MessageController.sendAsServer(getActivity(), mg);
        else
            MessageController.sendAsClient(getActivity(), (InetAddress) getArguments().getSerializable("server_address"), mg);
    }
    
    public void saveStateForeground(boolean b) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isForeground", b);
        editor.commit();
    }
    
    /**
     * Each entry starts its screen with its own request code. ACTION_VIDEO_CAPTURE is started only
     * when some activity can handle it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            
            case R.id.send_audio:
                Log.v(TAG, "Start activity to record audio");
                Intent audioIntent = new Intent(getActivity(), RecordAudioActivity.class);
                startActivityForResult(audioIntent, RECORD_AUDIO);
                return true;
            
            case R.id.send_video:
                Log.v(TAG, "Start activity to record video");
                
                Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                // Ensure that there's a camera activity to handle the intent
                if (videoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivityForResult(videoIntent, RECORD_VIDEO);
                }
                return true;
            
            case R.id.send_image:
                return true;
            
            case R.id.send_file:
                Log.v(TAG, "Start activity to choose file");
                Intent chooseFileIntent = new Intent(getActivity(), FilePickerActivity.class);
                startActivityForResult(chooseFileIntent, CHOOSE_FILE);
                return true;
            
            case R.id.send_drawing:
                Log.v(TAG, "Start activity to draw");
                Intent drawIntent = new Intent(getActivity(), DrawingActivity.class);
                startActivityForResult(drawIntent, DRAWING);
                return true;
            
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
    private Uri mPhotoUri;
    private Uri fileUri;
    private String fileURL;
    
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.take_photo:
                        Log.e(TAG, "Take a photo");
                        // Output location for the captured photo
                        mPhotoUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
                        startActivityForResult(intent, TAKE_PHOTO);
                        return true;

                    case R.id.pick_image:
                        Log.e(TAG, "Pick an image");
                        Intent photoPickIntent = new Intent(Intent.ACTION_PICK);
                        photoPickIntent.setType("image/*");
                        photoPickIntent.setAction(Intent.ACTION_GET_CONTENT);
                        // Ensure that there's an activity to handle the intent
                        if (photoPickIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivityForResult(photoPickIntent, PICK_IMAGE);
                        }
                        return true;

                    default:
                        return true;
                }
            }
        });
        
        popup.inflate(R.menu.send_image);
        popup.show();
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Options");
        
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        
        // menuInfo must be an AdapterContextMenuInfo from a list, and its position indexes
        // listMessage.
        Message mg = listMessage.get(info.position);
        
        menu.add(Menu.NONE, DELETE_MESSAGE, 0, "Delete message");
        
        // Copy and share appear only for messages whose text is not empty.
        if (!mg.getmText().equals("")) {
            menu.add(Menu.NONE, COPY_TEXT, 0, "Copy message text");
            menu.add(Menu.NONE, SHARE_TEXT, 0, "Share message text");
        }
        switch (mg.getmType()) {
            case 2: // image
                menu.add(Menu.NONE, DOWNLOAD_IMAGE, 0, "Download image");
                break;
            case 4: // audio
                menu.add(Menu.NONE, DOWNLOAD_FILE, 0, "Download audio file");
                break;
            case 3: // video
                menu.add(Menu.NONE, DOWNLOAD_FILE, 0, "Download video file");
                break;
            case 6: // drawing
                menu.add(Menu.NONE, DOWNLOAD_FILE, 0, "Download drawing");
                break;
            case 5: // file
                menu.add(Menu.NONE, DOWNLOAD_FILE, 0, "Download file");
                break;
        }
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.id is cast to int and used as the listMessage index by every handler below.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case DOWNLOAD_IMAGE:
                downloadImage(info.id);
                return true;
            
            case DOWNLOAD_FILE:
                downloadFile(info.id);
                return true;
            
            case DELETE_MESSAGE:
                deleteMessage(info.id);
                return true;
            
            case COPY_TEXT:
                copyTextToClipboard(info.id);
                return true;
            
            case SHARE_TEXT:
                shareMedia(info.id, 1);
                return true;
            
            default:
                return super.onContextItemSelected(item);
        }
    }
    
    public void downloadImage(long id) {
        Message mg = listMessage.get((int) id);
        Bitmap bitmap = mg.byteArrayToBitmap(mg.getByteArray());
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        FileUtilities.saveImageFromBitmap(getActivity(), bitmap, path, mg.getFileName());
        FileUtilities.refreshMediaLibrary(getActivity());
    }
    
    public void downloadFile(long id) {
        Message mg = listMessage.get((int) id);
        String pathSource = mg.getFilePath();
        String pathDest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        FileUtilities.copyFile(getActivity(), pathSource, pathDest, mg.getFileName());
        FileUtilities.refreshMediaLibrary(getActivity());
    }
    
    public void deleteMessage(long id) {
        // The int cast selects List.remove(int), so the message is removed by index rather than by
        // object.
        listMessage.remove((int) id);
    }
    
    /**
     * Deletes every file under dir recursively while leaving the directories in place, then
     * removes the recorded content URIs and refreshes the media library.
     */
    private void clearTmpFiles(File dir) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) clearTmpFiles(file);
            else {
                file.delete();
            }
        }
        for (Uri uri : tmpFilesUri) {
            getActivity().getContentResolver().delete(uri, null, null);
        }
        FileUtilities.refreshMediaLibrary(getActivity());
    }
    
    private void copyTextToClipboard(long id) {
        Message mg = listMessage.get((int) id);
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("message", mg.getmText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getString(R.string.messagecopied), Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Handles type 1 alone: the message text goes into an ACTION_SEND intent as text/plain.
     */
    private void shareMedia(long id, int type) {
        Message mg = listMessage.get((int) id);
        
        if (type == 1) { // text
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, mg.getmText());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }
    
    /**
     * Create a File for saving an image or video
     */
    private static File getOutputMediaFile(int type) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // Image and video types get IMG_ or VID_ names with a timestamp; any other type returns
        // null.
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }
    
    /**
     * Create a file Uri for saving an image or video
     */
    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    public interface InGameAdListener {
        boolean showInGameAd();
    }

    private InGameAdListener inGameAdListener;

    public void setInGameAdListener(InGameAdListener inGameAdListener) {
        this.inGameAdListener = inGameAdListener;
    }

    public void talkTo(String username) {
    }

    public void interstitialAdSeen() {
    }
    
    /**
     *  handlers:
     *  handlerSpecifyRuler
     *  handlerCardsAssigned
     *  handler5Cards
     *  handler4Cards
     */

    private final Handler handlerSpecifyRuler = new Handler(new Handler.Callback() {
        // The callback fields hold the values of the message being handled; each step reloads them
        // from msg.
        ArrayList<Card> cards;
        int next;

        // Each step deals one random card face-up from the shuffled deck to seat next % 4 and
        // broadcasts it. An Ace (value 14) makes that seat ruler, announces it, and after 2000 ms
        // hides the panel and starts chooseRule. Any other card posts the next step 200 ms later.
        // Seats run 1, 2, 3, then 4 (seat 0), then back to 1.
        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (!isAdded()) {
                return false;
            }

            // The same list object travels from step to step, so every removal shrinks the deck
            // for the next draw.
            cards = (ArrayList<Card>) msg.obj;
            next = msg.arg1;

            Random r = new Random();
            int which = r.nextInt(cards.size());
            Card card = cards.get(which);
            cards.remove(which);

            sendMessageSpecifyRulerAddCard(card, game.getAllPlayers().get(next % 4));

            uiCardAdded(card, game.getAllPlayers().get(next % 4), true, false);

            if (card.getValue() == 14) { //Ace
                Player ruler = game.getAllPlayers().get(next % 4);
                ruler.setRuler(true);

                updateUISpecifyRulerDetermined(ruler);
                sendMessageSpecifyRulerDetermined(ruler);

                new Handler().postDelayed(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    manageRulerVisibility(View.INVISIBLE);
                    chooseRule(ruler);
                }, 2000);

            } else {

                android.os.Message message = new android.os.Message();
                message.obj = cards;
                message.arg1 = next == 4 ? 1 : next + 1;
                handlerSpecifyRuler.sendMessageDelayed(message, 200);
            }

            return false;
        }
    });

    private ArrayList<Card> allCards;

    /**
     * Reveals one random card from a CardsAdded batch every 100 ms until the batch is empty. The
     * batch is a copy, so removing from it leaves the player's hand intact.
     */
    private final Handler handlerCardsAssigned = new Handler(new Handler.Callback() {

        CardsAdded cardsAdded;

        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (!isAdded()) {
                return false;
            }

            cardsAdded = (CardsAdded) msg.obj;
            Random r = new Random();
            int which = r.nextInt(cardsAdded.getCards().size());
            Card card = cardsAdded.getCards().get(which);
            cardsAdded.getCards().remove(card);

            uiCardAdded(card, cardsAdded.getPlayer(), false, cardsAdded.isRule());

            if (cardsAdded.getCards().size() > 0) {
                android.os.Message message = new android.os.Message();
                message.obj = cardsAdded;
                handlerCardsAssigned.sendMessageDelayed(message, 100);
            }


            return false;
        }
    });

    /**
     * Deals five random cards to each non-ruler in four steps, starting at the seat after the
     * ruler; the ruler's step is skipped because the ruler already holds five. After a skipped
     * step the next comes in 100 ms, otherwise in 800 ms. After four steps, handler4Cards starts
     * at the ruler 1200 ms later. Example: a ruler at seat 2 gives steps 3, 0, 1, 2.
     */
    private final Handler handler5Cards = new Handler(new Handler.Callback() {
        ArrayList<Card> cards;
        int next, every;
        Player player;

        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (!isAdded()) {
                return false;
            }

            next = msg.arg1;
            every = msg.arg2;

            player = game.getAllPlayers().get(next);

            if (!player.isRuler()) {
                 cards = new ArrayList<>();

                for (int j = 0; j < 5; j++) {
                    Random r = new Random();
                    int which = r.nextInt(allCards.size());
                    Card card = allCards.get(which);
                    cards.add(card);
                    allCards.remove(which);
                }

                uiCardsAssigned(cards, player, false);
                sendMessageCardsAssigned(cards, player);
            }


            every++;
            if (every < 4) {
                android.os.Message message = new android.os.Message();
                message.arg1 = next == 3 ? 0 : next + 1;
                message.arg2 = every;
                handler5Cards.sendMessageDelayed(message, player.isRuler() ? 100 : 800);
            } else {
                android.os.Message message = new android.os.Message();
                message.arg1 = indexRuler();
                message.arg2 = 0;
                handler4Cards.sendMessageDelayed(message, 1200);
            }

            return false;
        }
    });

    /**
     * Deals four random cards to each seat in passes of four steps starting at the ruler, and
     * repeats passes while allCards still holds cards. Example: with a 52-card deck, 5 + 15 cards
     * leave 32, so two passes bring every player to 13. When the deck is empty, the panel hides
     * and startTheRound runs 2000 ms later.
     */
    private final Handler handler4Cards = new Handler(new Handler.Callback() {
        ArrayList<Card> cards;
        int next, every;
        Player player;

        @Override
        public boolean handleMessage(android.os.Message msg) {
            if (!isAdded()) {
                return false;
            }

            next = msg.arg1;
            every = msg.arg2;

            player = game.getAllPlayers().get(next);

            cards = new ArrayList<>();

            // Every draw needs a non-empty deck, since Random.nextInt(0) throws
            // IllegalArgumentException. Passes stop only between passes, so the deck left after
            // the first deal must be a multiple of 16.
            for (int j = 0; j < 4; j++) {
                Random r = new Random();
                int which = r.nextInt(allCards.size());
                Card card = allCards.get(which);
                cards.add(card);
                allCards.remove(which);
            }

            uiCardsAssigned(cards, player, false);
            sendMessageCardsAssigned(cards, player);


            every++;
            if (every < 4) {
                android.os.Message message = new android.os.Message();
                message.arg1 = next == 3 ? 0 : next + 1;
                message.arg2 = every;
                handler4Cards.sendMessageDelayed(message, 800);
            } else if (allCards.size() > 0) {
                android.os.Message message = new android.os.Message();
                message.arg1 = indexRuler();
                message.arg2 = 0;
                handler4Cards.sendMessageDelayed(message, 1200);
            } else {
                new Handler().postDelayed(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    manageFrSpecifyRulerVisibility(View.INVISIBLE);
                    startTheRound();
                }, 2000);
            }
            return false;
        }
    });
}
