/*
 * Runs a guided walk-through of a four-seat trick-taking card game in which the group owner drives
 * every step and the other devices mirror it through numbered messages. On the owner, the
 * round-count dialog and a chain of guide panels lead through three steps: ruler selection by a
 * face-up deal, the ruler's choice of rule from five cards, and dealing the rest through chained
 * Handler messages. Play then loops hand after hand, with nextCard, playACard, cardPlayed and
 * checkIfHandFinished calling one another. Each step updates the shared Game object and the views,
 * and sends a message that messageReceived replays on clients.
 */
package com.ixbeza.cardgame.ui.main;

import android.animation.Animator;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ixbeza.cardgame.entities.Card.Group;
import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.CardsAdded;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.entities.Triple;
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.CustomSnackBar;
import com.ixbeza.cardgame.ui.ItemDecoratorHorizontal;
import com.ixbeza.cardgame.ui.ItemDecoratorVertical;
import com.ixbeza.cardgame.ui.adapters.CardsAdapter;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.Persian;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.cardgame.util.Utils;
import com.ixbeza.hokm.R;
import com.ixbeza.hokm.databinding.FragmentGame3GuideBinding;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

/**
 * Must be created with arguments holding username, is_server and auto_play, plus players on the
 * group owner or server_address on a client. The hosting activity must be a FragmentActivity,
 * because dialogs are shown through its support fragment manager.
 */
public class GameFragmentGuide extends Fragment {


    private FragmentGame3GuideBinding binding;

    // hand history display states
    public static final int MID_ROUND = 1, END_ROUND = 2, END_GAME = 3;

    /**
     * Starts at 0, which equals GAME_NOT_STARTED. The round-count dialog's onValue sets
     * GAME_IN_PROGRESS, after which add-player messages (type 7) are ignored. A GAME_FINISHED
     * value makes onValue rebuild the game first.
     */
    private int gameState;
    private final int GAME_NOT_STARTED = 0, GAME_IN_PROGRESS = 1, GAME_FINISHED = 2;

    public final int STATE_ROUND_NUMBER = 1, STATE_RULER_SELECT = 2, STATE_SELECT_RULE = 3,
            STATE_PICK_A_CARD = 4, STATE_HAND_FINISHED = 5, STATE_ROUND_FINISHED = 6;

    public String username;
    private Game game;
    private CardsAdapter adapter;
    /**
     * Snapshot of the round's hands, taken in roundFinished before the game's history is cleared.
     * The hand-history dialog receives it, and the dialog's close listener sets it back to null.
     */
    private ArrayList<ArrayList<CardPlayed>> handHistoryEndRound;

    /**
     * isGroupOwner decides whether this device runs the game or mirrors it. playACard is raised
     * only on this device's human turn (from nextCard or message 18) and lowered once a tapped
     * card is accepted, so taps at other times do nothing. autoPlay makes the device pick its own
     * cards and rule and ignore taps.
     */
    private boolean isGroupOwner, playACard = false, autoPlay = false;
    private RestartListener restartListener;
    private InGameAdListener inGameAdListener;

    private boolean isSilent;
    private SoundPool soundPool;
    /**
     * Sound ids returned by SoundPool.load in onCreateView; the sound helpers at the end pass them
     * to play. endRound is played when a ruler is shown, and cardTake when a rule is shown.
     */
    private int cardDeal, cardPlay, cardTake, endRound, victory, loss, gotKowt, hasKowt;

    /**
     * Plain-text record of rounds, dealt cards, hands, plays and winners. Only the group owner can
     * reveal it through tvGameLog, and a tap on the shown log copies it to the clipboard.
     */
    private String gameLog = "";

    /**
     * Tap count and time of the last tap on llRule, read by the long-press check in logUnlocker.
     */
    private int logUnlockCounter;
    private long logUnlockTimer;

    private View rootView;
    Animation scale;
    /**
     * Screen positions of the four played-card slots, filled by calcTableCardCoordsForAnimation;
     * animateCard flies the n-th card of a hand to slot n.
     */
    private float xCard1, xCard2, xCard3, xCard4;
    private float yCard1, yCard2, yCard3, yCard4;
    /**
     * Resting position of ivCardCenter, the view that flies from the table centre to a player. It
     * is captured once in centerValues so every animation can put the view back.
     */
    float centerX, centerY;
    /**
     * Created on first use only. setCardsAdapter runs every round, and adding a new decoration
     * each time would stack the negative margins.
     */
    private ItemDecoratorHorizontal decorHMe, decorHGpMate;
    private ItemDecoratorVertical decorV;
    /**
     * Index of the chosen card design. It is passed to CardUtil for card backs and suit icons, and
     * to the hand-history dialog.
     */
    private int whichCardSet;

    public GameFragmentGuide() {
        // Required empty public constructor
    }

    public void setRestartListener(RestartListener restartListener) {
        this.restartListener = restartListener;
    }

    public void setInGameAdListener(InGameAdListener inGameAdListener) {
        this.inGameAdListener = inGameAdListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentGame3GuideBinding.inflate(
                inflater,
                container,
                false
        );

        rootView = binding.getRoot();
        // getArguments() must not be null here; the three keys fall back to null, false and false
        // when absent.
        username = getArguments().getString("username", null);
        isGroupOwner = getArguments().getBoolean("is_server", false);
        autoPlay = getArguments().getBoolean("auto_play", false);
        // The group owner opens the server side of MessageController and every other device
        // connects as a client. Incoming messages reach this fragment through messageReceived.
        if (isGroupOwner) {
            MessageController.listenAsServer(getActivity(), null);
        } else {
            MessageController.listenAsClient(getActivity(), null);

        }
        // The game log stays hidden until the gesture in logUnlocker reveals it, and only the
        // group owner installs that gesture.
        binding.tvGameLog.setVisibility(View.INVISIBLE);
        binding.tvGameLevel.setText(SharedPref.isProfessional(getActivity()) ?
                R.string.professional :
                R.string.novice
        );
        isSilent = SharedPref.isSilent(getActivity());
        // At most 5 sounds play at the same time, on the music stream. load works in the
        // background and returns an id that play() takes later.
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
        binding.llStatsContainer.setOnClickListener(v -> manageStatsVisibility());
        binding.ivHandHistory.setOnClickListener(v -> showHandHistory(MID_ROUND));
        // The icon and the isSilent flag both start from the stored setting. Each tap flips the
        // flag, stores it and swaps the icon, and every sound helper checks the flag before
        // playing.
        binding.ivSound.setImageResource(SharedPref.isSilent(getActivity()) ? R.drawable.mute : R.drawable.unmute);
        binding.ivSound.setOnClickListener(v -> {
            isSilent = !isSilent;
            SharedPref.setSilent(getActivity(), isSilent);
            binding.ivSound.setImageResource(isSilent ? R.drawable.mute : R.drawable.unmute);
        });
        // One scale animation object is shared by all four played-card slots in addPlayedCard.
        scale = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

        // Runs last because it uses binding, the sounds and whichCardSet set above.
        setupGame();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the SoundPool streams; the sound helpers must not run after this.
        soundPool.release();
    }

    /**
     * Mid-round the dialog needs at least one finished hand, otherwise a snackbar is shown
     * instead. At round or game end it opens regardless and shows handHistoryEndRound, the
     * snapshot taken before the game's history was cleared.
     */
    private void showHandHistory(int state) {

        if (state == MID_ROUND && (game == null || game.getHandHistory() == null || game.getHandHistory().isEmpty())) {
            CustomSnackBar.showMsg(binding.getRoot(), getString(R.string.noHandHistoryAvailable), CustomSnackBar.LENGTH_SHORT);
            return;
        }

        HandHistoryFragmentDialog handHistoryFragmentDialog = HandHistoryFragmentDialog.newInstance(null);
        handHistoryFragmentDialog.setGame(game);
        handHistoryFragmentDialog.setHandHistory(handHistoryEndRound);
        handHistoryFragmentDialog.setState(state);

        // Closing the dialog drops the snapshot and starts the next ruler selection, keeping or
        // passing on the crown through getRuler.
        handHistoryFragmentDialog.setListener(() -> {
            handHistoryEndRound = null;
            specifyRuler(getRuler());
        });
        handHistoryFragmentDialog.setWhichCardSet(whichCardSet);
        handHistoryFragmentDialog.show(getActivity().getSupportFragmentManager().beginTransaction(),
                handHistoryFragmentDialog.getClass().getName()
        );
    }

    /**
     * Only the group owner builds the player list and opens the round-count dialog. A client's
     * game stays without players until message 10 supplies them.
     */
    private void setupGame() {
        // setup the game object
        game = new Game();
        // if the current user is the group owner, request to set the winning number
        if (isGroupOwner) {
            // The player list comes from the arguments as a Serializable. updateOrderAndAddPlayers
            // reorders it in place so the groups alternate before the seats are drawn.
            ArrayList<Player> players = (ArrayList<Player>) getArguments().getSerializable("players");
            game.setAllPlayers(players);
            updateOrderAndAddPlayers();

            NumOfRoundsDialogFragment numOfRoundsDialogFragment = NumOfRoundsDialogFragment.newInstance(null);
            // Caps the choice at 20 rounds and puts the dialog in guide mode.
            numOfRoundsDialogFragment.setMaxAllowedNumRounds(20);
            numOfRoundsDialogFragment.setGuide(true);
            numOfRoundsDialogFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), numOfRoundsDialogFragment.getClass().getName());
            // The listener is set right after show(); its callbacks only fire later, on user
            // action.
            numOfRoundsDialogFragment.setListener(new NumOfRoundsDialogFragment.DialogListener() {

                @Override
                public void onValue() {
                    // A finished game is rebuilt by refreshGame, keeping only names and addresses,
                    // before play resumes.
                    if (gameState == GAME_FINISHED) {
                        refreshGame();
                    }
                    guideHide(binding.frGuideRoundNumberDialog);

                    gameState = GAME_IN_PROGRESS;

                    // Captured here, after layout, so ivCardCenter's coordinates are real;
                    // centerImageView later restores them.
                    centerValues();

                    // The target is read from shared preferences, not passed by the dialog. The
                    // round-winner list starts empty so updateStats shows round one.
                    game.setNumRoundsToWin(SharedPref.getNumOfRoundsToWin(getActivity()));
                    game.setRoundWinners(new ArrayList<>());
                    setRoundsToWin();

                    // The next guide panel's Next button starts ruler selection through
                    // specifyRuler(null).
                    guideShowRulerSelect();
                }

                @Override
                public void onCancel() {
                    getActivity().finish();
                }
            });
            guideShowRoundNumber();
            binding.tvGameLog.setOnClickListener(v -> {
                // Toggles between the placeholder text and the full log; leaving the full log also
                // copies it to the clipboard.
                if (binding.tvGameLog.getText().equals("Log")) {
                    binding.tvGameLog.setText(gameLog);
                } else {
                    binding.tvGameLog.setText("Log");
                    Utils.copyToClipboard(getActivity(), gameLog);
                    CustomSnackBar.showMsg(binding.getRoot(), "Game log copied.", CustomSnackBar.LENGTH_SHORT);
                }
            });
            logUnlocker();
        } else {
            binding.tvGameLog.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Toggles the log label on a long press that comes within 3 seconds of the last tap, when the
     * tap count is a multiple of 3. Example: three taps, then a long press a second later, shows
     * the log; four taps do not, since 4 % 3 is 1. Before any tap the count is 0 but the timestamp
     * is also 0, so the time check fails.
     */
    private void logUnlocker() {
        binding.llRule.setOnClickListener(v -> {
            logUnlockCounter++;
            logUnlockTimer = System.currentTimeMillis();
        });
        binding.llRule.setOnLongClickListener(v -> {
            if (logUnlockCounter % 3 == 0 && System.currentTimeMillis() - logUnlockTimer < 3000) {
                if (binding.tvGameLog.getVisibility() == View.VISIBLE) {
                    binding.tvGameLog.setVisibility(View.INVISIBLE);
                } else if (binding.tvGameLog.getVisibility() == View.INVISIBLE) {
                    binding.tvGameLog.setVisibility(View.VISIBLE);
                }
            }
            return true;
        });
    }

    /**
     * Needs all four players in the list. findGpMate, findRight and findLeft are all found
     * relative to the player whose username matches this device's.
     */
    private void uiAddPlayers() {
        // show players username
        binding.tvUsernameMe.setText(findMe().getUsername());
        binding.tvUsernameGpMate.setText(findGpMate().getUsername());
        binding.tvUsernameRight.setText(findRight().getUsername());
        binding.tvUsernameLeft.setText(findLeft().getUsername());
        // set profile picture
        binding.ivProfileMe.setImageResource(findMe().getAvatarResourceId());
        binding.ivProfileGpMate.setImageResource(findGpMate().getAvatarResourceId());
        binding.ivProfileRight.setImageResource(findRight().getAvatarResourceId());
        binding.ivProfileLeft.setImageResource(findLeft().getAvatarResourceId());
    }

    /**
     * The fade-out sets GONE only in onStop, so the panel stays on screen while it fades. The
     * fade-in must set VISIBLE first, or nothing would show.
     */
    private void manageStatsVisibility() {
        if (binding.llGroups.getVisibility() == View.VISIBLE) {
            binding.ivDropDown.setImageResource(R.drawable.drop_down_arrow);
            ViewAnimator.animate(binding.llGroups)
                    .fadeOut()
                    .duration(200)
                    .onStop(new AnimationListener.Stop() {
                        @Override
                        public void onStop() {
                            binding.llGroups.setVisibility(View.GONE);
                        }
                    })
                    .start();

        } else {
            binding.llGroups.setVisibility(View.VISIBLE);
            binding.ivDropDown.setImageResource(R.drawable.drop_up_arrow);
            ViewAnimator.animate(binding.llGroups)
                    .fadeIn()
                    .duration(200)
                    .start();
        }

    }

    /**
     * Rebuilds all four card rows at the start of every round from the players' current card
     * lists. Only this device's row reacts to taps; the other rows get empty click handlers.
     */
    private void setCardsAdapter() {
        updateCardListVisibility(View.VISIBLE);

        // The hand shown here is first sorted in place by group, then passed to Utils for ordering
        // by value within the groups.
        adapter = new CardsAdapter(
                getActivity(),
                (card, playerUsername) -> {

                    // A tap counts only on this device's turn, without autoPlay, and for a card
                    // not yet played.
                    if (!autoPlay && playACard && !card.isPlayed()) {

                        // Leading a hand: any card is allowed, and the first-hand guide panel is
                        // dismissed.
                        if (game.getPlayedThisHand().size() == 0) {
                            guideHide(binding.frGuidePickACard);
                            playACard(card, findMe());
                            playACard = false;
                        } else {
                            // check what group did the first player played in this hand
                            Group firstPlayersGroup = game.getPlayedThisHand().get(0).getWhichCard().getGroup();

                            // if you're in the same group
                            if (card.getGroup() == firstPlayersGroup) {
                                // Following the led group is always accepted.
                                playACard(card, findMe());
                                playACard = false;
                            } else {
                                // calc to see if you have to play in the 1st player group
                                int numCardsFromTheSameGroup = 0;
                                for (Card c : findMe().getCards()) {
                                    if (!c.isPlayed() && c.getGroup() == firstPlayersGroup) {
                                        numCardsFromTheSameGroup++;
                                    }
                                }
                                if (numCardsFromTheSameGroup > 0) {
                                    CustomSnackBar.showMsg(
                                            binding.getRoot(),
                                            getString(R.string.fromgroup) + " " + CardUtil.groupNamePersian(firstPlayersGroup) + " " + getString(R.string.choose),
                                            -1
                                    );
                                } else {
                                    // No card of the led group is left, so any card may be played.
                                    playACard(card, findMe());
                                    playACard = false;
                                }
                            }
                        }
                    }
                },
                Utils.sortCardsByValueConsideringGroups(sortCardsByGroup(findMe().getCards())),
                findMe().getUsername(),
                username
        );

        binding.rcvMe.setAdapter(adapter);
        TurnLayoutManager turnLayoutManager = new TurnLayoutManager(
                getActivity(),
                Gravity.END,
                0,
                1500,
                20,
                false
        );
        binding.rcvMe.setLayoutManager(turnLayoutManager);
        // Makes neighbouring cards overlap so each shows a fixed slice of the screen. Example: a
        // 1080-pixel screen gives a 77-pixel slice, and a 70 dp card at density 3 is 210 pixels.
        // The margin is then -(210 - 77) = -133, so neighbouring cards overlap by 133 pixels and
        // 77 pixels of each stay visible.
        if (decorHMe == null) {
            int screenWidth = Utils.getScreenDimens(getActivity()).first;
            int paddingPix = screenWidth / 14;
            int cardWidthPix = Utils.dpToPixInt(getActivity(), 70);
            int itemMargin = -(cardWidthPix - paddingPix);
            decorHMe = new ItemDecoratorHorizontal(itemMargin);
            binding.rcvMe.addItemDecoration(decorHMe);
        }
        // The teammate's cards lie in a horizontal row that overlaps by 25 dp. The side players'
        // columns below overlap by 55 dp and share one vertical decoration.
        binding.rcvGpMate.setAdapter(
                new CardsAdapter(
                        getActivity(),
                        (card, playerUsername) -> {
                        },
                        findGpMate().getCards(),
                        findGpMate().getUsername(),
                        username
                )
        );
        binding.rcvGpMate.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (decorHGpMate == null) {
            int itemMargin = -Utils.dpToPixInt(getActivity(), 25);
            decorHGpMate = new ItemDecoratorHorizontal(itemMargin);
            binding.rcvGpMate.addItemDecoration(decorHGpMate);
        }
        binding.rcvRight.setAdapter(
                new CardsAdapter(
                        getActivity(),
                        (card, playerUsername) -> {
                        },
                        findRight().getCards(),
                        findRight().getUsername(),
                        username
                )
        );
        binding.rcvRight.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rcvLeft.setAdapter(
                new CardsAdapter(
                        getActivity(),
                        (card, playerUsername) -> {
                        },
                        findLeft().getCards(),
                        findLeft().getUsername(),
                        username
                )
        );
        binding.rcvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (decorV == null) {
            int itemMargin = -Utils.dpToPixInt(getActivity(), 55);
            decorV = new ItemDecoratorVertical(itemMargin);
            binding.rcvRight.addItemDecoration(decorV);
            binding.rcvLeft.addItemDecoration(decorV);
        }

    }

    private void findWinnerCard(int position) {
    }

    /**
     * Sorts the given list in place by group value and returns that same list, so the player's own
     * card list is reordered too.
     */
    private ArrayList<Card> sortCardsByGroup(ArrayList<Card> cards) {
        Collections.sort(cards, (o1, o2) -> o1.getGroupValue() - o2.getGroupValue());
        return cards;
    }

    /**
     * Puts each played card into the next of four table slots in order. numCardsPlayed counts 1 to
     * 4 and wraps back to 0 after the fourth, so it must stay in step with animateCard, which
     * calls this once per card when its flight ends.
     */
    private void addPlayedCard(CardPlayed cardPlayed) {
        Log.i("why_cards_are_2", "addPlayedCard: " + game.getPlayedThisHand().size());
        numCardsPlayed++;
        if (numCardsPlayed == 1) {
            Log.i("why_cards_are_2", "no: 1");
            binding.ivCard1.setImageResource(cardPlayed.getWhichCard().getResourceId());
            binding.ivCard1.startAnimation(scale);
            binding.ivCard1.setTag(cardPlayed.getWhichCard());
            findWinnerCard(1);
        } else if (numCardsPlayed == 2) {
            Log.i("why_cards_are_2", "no: 2");
            binding.ivCard2.setImageResource(cardPlayed.getWhichCard().getResourceId());
            binding.ivCard2.startAnimation(scale);
            binding.ivCard2.setTag(cardPlayed.getWhichCard());
            findWinnerCard(2);
        } else if (numCardsPlayed == 3) {
            Log.i("why_cards_are_2", "no: 3");
            binding.ivCard3.setImageResource(cardPlayed.getWhichCard().getResourceId());
            binding.ivCard3.startAnimation(scale);
            binding.ivCard3.setTag(cardPlayed.getWhichCard());
            findWinnerCard(3);
        } else if (numCardsPlayed == 4) {
            Log.i("why_cards_are_2", "no: 4");
            binding.ivCard4.setImageResource(cardPlayed.getWhichCard().getResourceId());
            binding.ivCard4.startAnimation(scale);
            binding.ivCard4.setTag(cardPlayed.getWhichCard());
            findWinnerCard(4);
        }
        if (numCardsPlayed == 4) {
            numCardsPlayed = 0;
        }
    }

    private void setRoundsToWin() {
    }


    /**
     * Orders cards by ascending value; the difference is negative when o1 is lower.
     */
    private static int compareByValue(Card o1, Card o2) {
        return o1.getValue() - o2.getValue();
    }

    /**
     * When a hand has been won, a card back flies from the centre to the last winner's profile. On
     * landing, the centre view returns to where it was and that player's hands-won badge bounces.
     * In every case the four slots are then emptied.
     */
    private void cleanPlayedCards() {
        if (game.getHandWinners() != null && game.getHandWinners().size() > 0) {
            binding.ivCardCenter.setImageResource(CardUtil.getCardBack(whichCardSet));
            float orgX = binding.ivCardCenter.getX();
            float orgY = binding.ivCardCenter.getY();
            // The most recent entry of handWinners is the hand just finished.
            Player winner = game.getHandWinners().get(game.getHandWinners().size() - 1);
            Log.i("hand_winner",  "cleanPlayedCards: " + winner.getUsername());
            float moveToX = 0, moveToY = 0;
            // Each branch picks the profile to fly to and the badge to animate. builder is a field
            // because onAnimationEnd starts it later.
            if (winner.getUsername().equals(username)) {
                moveToX = binding.cvProfileMe.getX();
                moveToY = binding.cvProfileMe.getY();
                builder = ViewAnimator.animate(binding.tvHandsWonMeInternal).bounceIn().duration(200);
            } else if (winner.getUsername().equals(findGpMate().getUsername())) {
                moveToX = binding.cvProfileGpMate.getX();
                moveToY = binding.cvProfileGpMate.getY();
                builder = ViewAnimator.animate(binding.tvHandsWonGpMateInternal).bounceIn().duration(200);
            } else if (winner.getUsername().equals(findLeft().getUsername())) {
                moveToX = binding.cvProfileLeft.getX();
                moveToY = binding.cvProfileLeft.getY();
                builder = ViewAnimator.animate(binding.tvHandsWonLeftInternal).bounceIn().duration(200);
            } else if (winner.getUsername().equals(findRight().getUsername())) {
                moveToX = binding.cvProfileRight.getX();
                moveToY = binding.cvProfileRight.getY();
                builder = ViewAnimator.animate(binding.tvHandsWonRightInternal).bounceIn().duration(200);
            }
            binding.ivCardCenter.animate()
                    .x(moveToX)
                    .y(moveToY)
                    .setDuration(150)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            binding.ivCardCenter.setImageResource(0);
                            binding.ivCardCenter.setX(orgX);
                            binding.ivCardCenter.setY(orgY);
                            builder.start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
            cardDealSound();
        }
        // Clears the slot images, hides the overlay views through alpha 0, and drops the Card tags
        // set in addPlayedCard.
        binding.ivCard1.setImageResource(android.R.color.transparent);
        binding.ivCard2.setImageResource(android.R.color.transparent);
        binding.ivCard3.setImageResource(android.R.color.transparent);
        binding.ivCard4.setImageResource(android.R.color.transparent);
        binding.viewCard1.setAlpha(0f);
        binding.viewCard2.setAlpha(0f);
        binding.viewCard3.setAlpha(0f);
        binding.viewCard4.setAlpha(0f);
        binding.ivCard1.setTag(null);
        binding.ivCard2.setTag(null);
        binding.ivCard3.setTag(null);
        binding.ivCard4.setTag(null);
    }

    /**
     * Same slot reset as the end of cleanPlayedCards, with no winner animation whatever
     * handWinners holds.
     */
    private void cleanPlayedCardsNoAnim() {
        binding.ivCard1.setImageResource(android.R.color.transparent);
        binding.ivCard2.setImageResource(android.R.color.transparent);
        binding.ivCard3.setImageResource(android.R.color.transparent);
        binding.ivCard4.setImageResource(android.R.color.transparent);
        binding.viewCard1.setAlpha(0f);
        binding.viewCard2.setAlpha(0f);
        binding.viewCard3.setAlpha(0f);
        binding.viewCard4.setAlpha(0f);
        binding.ivCard1.setTag(null);
        binding.ivCard2.setTag(null);
        binding.ivCard3.setTag(null);
        binding.ivCard4.setTag(null);
    }

    /**
     * Gives the gold border to the one seat whose username matches and clears the others. A name
     * that matches no seat leaves the borders as they were.
     */
    private void uiWhoPlaysNext(String username) {

        if (username.equals(findMe().getUsername())) {
            binding.ivProfileMe.setBackgroundResource(R.drawable.border_gold);
            binding.ivProfileGpMate.setBackgroundResource(0);
            binding.ivProfileRight.setBackgroundResource(0);
            binding.ivProfileLeft.setBackgroundResource(0);
        } else if (username.equals(findGpMate().getUsername())) {
            binding.ivProfileMe.setBackgroundResource(0);
            binding.ivProfileGpMate.setBackgroundResource(R.drawable.border_gold);
            binding.ivProfileRight.setBackgroundResource(0);
            binding.ivProfileLeft.setBackgroundResource(0);
        } else if (username.equals(findRight().getUsername())) {
            binding.ivProfileMe.setBackgroundResource(0);
            binding.ivProfileGpMate.setBackgroundResource(0);
            binding.ivProfileRight.setBackgroundResource(R.drawable.border_gold);
            binding.ivProfileLeft.setBackgroundResource(0);
        } else if (username.equals(findLeft().getUsername())) {
            binding.ivProfileMe.setBackgroundResource(0);
            binding.ivProfileGpMate.setBackgroundResource(0);
            binding.ivProfileRight.setBackgroundResource(0);
            binding.ivProfileLeft.setBackgroundResource(R.drawable.border_gold);
        }
    }

    /**
     * Hides the four hands-won badges at the start of a round, before any hand is won.
     */
    private void invisibleWinBadges() {
        binding.tvHandsWonMeInternal.setVisibility(View.INVISIBLE);
        binding.tvHandsWonGpMateInternal.setVisibility(View.INVISIBLE);
        binding.tvHandsWonRightInternal.setVisibility(View.INVISIBLE);
        binding.tvHandsWonLeftInternal.setVisibility(View.INVISIBLE);
    }

    /**
     * Seats must alternate between the two groups. Groups [1,1,2,2]: seats 0 and 1 match, so seats
     * 1 and 2 swap, giving [1,2,1,2]. Groups [1,2,2,1]: seats 0 and 3 match, so seats 2 and 3
     * swap, giving [1,2,1,2]. An already alternating list is left alone.
     */
    private void updateOrderAndAddPlayers() {
        // check if players are set up in order i.e. opponents have to be in front of another
        if (game.getAllPlayers().get(0).getGroupId() == game.getAllPlayers().get(1).getGroupId()) {
            Collections.swap(game.getAllPlayers(), 1, 2);
        } else if (game.getAllPlayers().get(0).getGroupId() == game.getAllPlayers().get(3).getGroupId()) {
            Collections.swap(game.getAllPlayers(), 2, 3);
        }

        uiAddPlayers();
    }

    /**
     * Starts the ruler step of a round: refreshes the stats, tells clients to open the table, and
     * sends the player list and round target. With no ruler given, a shuffled fresh deck is dealt
     * face up by handlerSpecifyRuler until an ace decides the ruler. With a ruler given, the crown
     * is shown and the rule step begins 3 seconds later.
     */
    private void specifyRuler(Player mainRuler) {

        updateStats();
        sendMessageSpecifyRulerStart();
        updateUISpecifyRulerStart();
        sendMessageSpecifyRulerPlayers(game.getAllPlayers());
        // Does nothing on the group owner, which keeps its own Player objects.
        uiRulePlayers(game.getAllPlayers());
        sendMessageRoundsToWin();

        if (mainRuler == null) {
            ArrayList<Card> cards = CardUtil.getAllCards(whichCardSet);
            Collections.shuffle(cards);
            Collections.shuffle(cards);

            // arg1 is the turn number, 1 to 4; turn 1 deals to seat 1, and turn 4 to seat 0.
            Message message = new Message();
            message.obj = cards;
            message.arg1 = 1;
            handlerSpecifyRuler.sendMessage(message);
            manageRulerVisibility(View.VISIBLE);
        } else {
            updateUISpecifyRulerDetermined(mainRuler);
            sendMessageSpecifyRulerDetermined(mainRuler);

            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }
                chooseRule(mainRuler);
            }, 3000);
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled; any other value does nothing. The fade-out hides the
     * panel only after the animation ends.
     */
    private void manageRulerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            binding.llRuler.setVisibility(View.VISIBLE);
            ViewAnimator.animate(binding.llRuler).fadeIn().duration(300).start();
        } else if (visibility == View.INVISIBLE) {
            ViewAnimator.animate(binding.llRuler)
                    .fadeOut()
                    .duration(500)
                    .onStop(() -> binding.llRuler.setVisibility(View.INVISIBLE))
                    .start();
        }

    }

    /**
     * Each sender below wraps a numeric type, a text and this device's username in a Message.
     * messageReceived switches on the same type numbers, and sendMessage routes the message to the
     * server or the clients.
     */
    private void sendMessageSpecifyRulerStart() {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                9,
                "specifying ruler",
                null,
                username
        ));
    }

    /**
     * The round target travels as text; clients parse it back with Integer.parseInt in case 205.
     */
    private void sendMessageRoundsToWin() {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                205,
                String.valueOf(game.getNumRoundsToWin()),
                null,
                username
        ));
    }

    /**
     * Carries the whole player list so clients can rebuild their copies in uiRulePlayers.
     */
    private void sendMessageSpecifyRulerPlayers(ArrayList<Player> players) {
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                10,
                "specifying ruler",
                null,
                username
        );
        message.setPlayers(players);
        sendMessage(message);
    }

    /**
     * Wraps the card and its receiving player in a CardPlayed so clients can show the same face-up
     * deal.
     */
    private void sendMessageSpecifyRulerAddCard(Card card, Player player) {
        CardPlayed cardPlayed = new CardPlayed();
        cardPlayed.setWhichCard(card);
        cardPlayed.setWhichPlayer(player);
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                11,
                "specify ruler, card added",
                null,
                username
        );
        message.setCardPlayed(cardPlayed);
        sendMessage(message);
    }

    private void sendMessageSpecifyRulerDetermined(Player mainRuler) {
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                12,
                "specify ruler, determined",
                null,
                username
        );
        message.setPlayerNew(mainRuler);
        sendMessage(message);

    }

    /**
     * Sends the seat index as text. Clients look it up in their own player list, so both lists
     * must be in the same order.
     */
    private void sendMessageWhoPlaysNext(int index) {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                148,
                String.valueOf(index),
                null,
                username
        ));
    }


    private void sendMessageRestartGame() {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                24,
                "game restart",
                null,
                username
        ));

    }

    //-----------------------------------------------------------------
    // UI STUFF
    //-----------------------------------------------------------------

    private void updateUISpecifyRulerStart() {
        // Slot coordinates are captured here, when the table appears, before any card is played.
        manageFrSpecifyRulerVisibility(View.VISIBLE);
        calcTableCardCoordsForAnimation();
    }

    /**
     * The fade-in sets VISIBLE only once the animation ends; the fade-out hides the panel at its
     * end as well.
     */
    private void manageFrSpecifyRulerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            ViewAnimator.animate(binding.frSpecifyRuler)
                    .fadeIn()
                    .duration(500)
                    .onStop(() -> binding.frSpecifyRuler.setVisibility(View.VISIBLE))
                    .start();
        } else {
            ViewAnimator.animate(binding.frSpecifyRuler)
                    .fadeOut()
                    .duration(500)
                    .onStop(() -> binding.frSpecifyRuler.setVisibility(View.INVISIBLE))
                    .start();
        }
    }

    /**
     * Clients replace their whole player list with fresh copies, dropping any cards they held. The
     * group owner returns at once and keeps its own objects.
     */
    private void uiRulePlayers(ArrayList<Player> players) {
        if (isGroupOwner) {
            return;
        }
        game.setAllPlayers(createPlayers(players));

    }

    /**
     * Adds one card to a seat's row on the table and animates it from the centre. The card is face
     * up if flipFaceUp is set or the card is this device's own.
     */
    private void uiCardAdded(Card card, Player player, boolean flipFaceUp, boolean rule) {

        FrameLayout cardLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.item_card, null);

        ImageView ivCard = cardLayout.findViewById(R.id.ivCard);
        if (flipFaceUp || player.getUsername().equals(username)) {
            ivCard.setImageResource(card.getResourceId());
        } else {
            ivCard.setImageResource(CardUtil.getCardBack(whichCardSet));
        }

        // The previous last card gets a negative right margin so the next one overlaps it, while
        // the new card gets none and stays fully visible. The margin is the same -(card width -
        // screen width / 14) as in setCardsAdapter.
        LinearLayout.LayoutParams lpOld = new LinearLayout.LayoutParams(Utils.dpToPixInt(getActivity(), 70), ViewGroup.LayoutParams.MATCH_PARENT);
        int screenWidth = Utils.getScreenDimens(getActivity()).first;
        int paddingPix = screenWidth / 14;
        int cardWidthPix = Utils.dpToPixInt(getActivity(), 70);
        int itemMargin = -(cardWidthPix - paddingPix);
        lpOld.setMargins(0, 0, itemMargin, 0);
        LinearLayout.LayoutParams lpNew = new LinearLayout.LayoutParams(Utils.dpToPixInt(getActivity(), 70), ViewGroup.LayoutParams.MATCH_PARENT);
        lpNew.setMargins(0, 0, 0, 0);
        String playerUsername = player.getUsername();
        if (playerUsername.equals(findMe().getUsername())) {
            if (binding.llPlayerMe.getChildCount() > 0) {
                binding.llPlayerMe.getChildAt(binding.llPlayerMe.getChildCount() - 1).setLayoutParams(lpOld);
            }
            binding.llPlayerMe.addView(cardLayout, lpNew);
            animateCardFromCenter(binding.ivCardMe, card, true);
        } else if (playerUsername.equals(findGpMate().getUsername())) {
            if (binding.llPlayerGpMate.getChildCount() > 0) {
                binding.llPlayerGpMate.getChildAt(binding.llPlayerGpMate.getChildCount() - 1).setLayoutParams(lpOld);
            }
            binding.llPlayerGpMate.addView(cardLayout, lpNew);
            animateCardFromCenter(binding.ivCardGpMate, card, false);
        } else if (playerUsername.equals(findRight().getUsername())) {
            if (binding.llPlayerRight.getChildCount() > 0) {
                binding.llPlayerRight.getChildAt(binding.llPlayerRight.getChildCount() - 1).setLayoutParams(lpOld);
            }
            binding.llPlayerRight.addView(cardLayout, lpNew);
            animateCardFromCenter(binding.ivCardRight, card, false);
        } else if (playerUsername.equals(findLeft().getUsername())) {
            if (binding.llPlayerLeft.getChildCount() > 0) {
                binding.llPlayerLeft.getChildAt(binding.llPlayerLeft.getChildCount() - 1).setLayoutParams(lpOld);
            }
            binding.llPlayerLeft.addView(cardLayout, lpNew);
            animateCardFromCenter(binding.ivCardLeft, card, false);
        }

        // Opens the rule dialog once the ruler, playing by hand, holds exactly five cards during
        // the rule step. ruleSelected stops a second dialog until the round ends.
        if (!autoPlay &&
                !ruleSelected &&
                checkIfInRuleChoiceStep() &&
                findMe().isRuler() &&
                binding.llPlayerMe.getChildCount() == 5) {
            RuleFragmentDialog ruleFragmentDialog = RuleFragmentDialog.newInstance(null);
            ruleFragmentDialog.setCards(findMe().getCards());
            ruleFragmentDialog.setGuide(true);
            ruleFragmentDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), ruleFragmentDialog.getClass().getName());
            // The chosen group goes through checkIfImRuler, which applies it after 500 ms.
            ruleFragmentDialog.setListener(selectedRule -> {
                guideHide(binding.frGuideRuleSelectDialog);
                checkIfImRuler(selectedRule);
            });
            guideShowRuleSelect();
        }
    }

    /**
     * Must run after layout, or both coordinates read as 0.
     */
    private void centerValues() {
        centerX = binding.ivCardCenter.getX();
        centerY = binding.ivCardCenter.getY();
    }

    private void centerImageView() {
        binding.ivCardCenter.setX(centerX);
        binding.ivCardCenter.setY(centerY);
    }

    /**
     * Flies ivCardCenter in 50 ms from the centre to the given seat's marker, showing the card
     * face or its back. When the flight ends, the view is cleared and put back at the centre.
     */
    private void animateCardFromCenter(View imageView, Card card, boolean faceUp) {
        cardDealSound();
        centerImageView();
        binding.ivCardCenter.setImageResource(faceUp ? card.getResourceId() : CardUtil.getCardBack(whichCardSet));
        binding.ivCardCenter.animate()
                .x(imageView.getX())
                .y(imageView.getY())
                .setDuration(50)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        binding.ivCardCenter.setImageResource(0);
                        binding.ivCardCenter.setX(centerX);
                        binding.ivCardCenter.setY(centerY);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * Redraws the round target, rounds won per group, team hand totals and round number. Team
     * totals go into the Me and Left badges: 3 hands for me and 2 for my teammate show 5, and a
     * total of 0 hides the badge. The round number is the count of round-winner entries plus one.
     */
    private void updateStats() {
        binding.tvRoundsToWin.setText(getString(R.string.numofrounds) + " " + Persian.persianalize(getActivity(), game.getNumRoundsToWin()));
        binding.tvGARounds.setText(Persian.persianalize(getActivity(), getNumOfRoundsWon(1)));
        binding.tvGBRounds.setText(Persian.persianalize(getActivity(), getNumOfRoundsWon(2)));
        int handsMe = findMe().getNumHandsWon();
        int handsGpMate = findGpMate().getNumHandsWon();
        int handsRight = findRight().getNumHandsWon();
        int handsLeft = findLeft().getNumHandsWon();
        binding.tvHandsWonMeInternal.setText(Persian.persianalize(getActivity(), handsMe + handsGpMate));
        binding.tvHandsWonLeftInternal.setText(Persian.persianalize(getActivity(), handsLeft + handsRight));
        binding.tvHandsWonMeInternal.setVisibility(handsMe + handsGpMate == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.tvHandsWonLeftInternal.setVisibility(handsLeft + handsRight == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.tvWhichRound.setText(getString(R.string.whichround) + " " + Persian.persianalize(getActivity(), game.getRoundWinners().size() + 1));
    }

    /**
     * Counts the entries equal to the group id. A kowt adds extra entries in roundFinished, so
     * with [1, 1, 2] group 1 has 2.
     */
    private int getNumOfRoundsWon(int group) {
        int num = 0;
        for (int r : game.getRoundWinners()) {
            if (r == group) {
                num++;
            }
        }
        return num;
    }

    //-----------------------------------------------------------------
    // SPECIFY RULER
    //-----------------------------------------------------------------

    private void updateUISpecifyRulerDetermined(Player newRuler) {
        // After 1 second, plays the ruler sound and shows a crown only over the new ruler's seat,
        // matched by username.
        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            rulerSpecifiedSound();
            if (findMe().getUsername().equals(newRuler.getUsername())) {
                binding.ivCrownMe.setVisibility(View.VISIBLE);
                binding.ivCrownGpMate.setVisibility(View.INVISIBLE);
                binding.ivCrownLeft.setVisibility(View.INVISIBLE);
                binding.ivCrownRight.setVisibility(View.INVISIBLE);
                animateCrown(binding.ivCrownMe);
            } else if (findGpMate().getUsername().equals(newRuler.getUsername())) {
                binding.ivCrownMe.setVisibility(View.INVISIBLE);
                binding.ivCrownGpMate.setVisibility(View.VISIBLE);
                binding.ivCrownLeft.setVisibility(View.INVISIBLE);
                binding.ivCrownRight.setVisibility(View.INVISIBLE);
                animateCrown(binding.ivCrownGpMate);
            } else if (findLeft().getUsername().equals(newRuler.getUsername())) {
                binding.ivCrownMe.setVisibility(View.INVISIBLE);
                binding.ivCrownGpMate.setVisibility(View.INVISIBLE);
                binding.ivCrownLeft.setVisibility(View.VISIBLE);
                binding.ivCrownRight.setVisibility(View.INVISIBLE);
                animateCrown(binding.ivCrownLeft);
            } else if (findRight().getUsername().equals(newRuler.getUsername())) {
                binding.ivCrownMe.setVisibility(View.INVISIBLE);
                binding.ivCrownGpMate.setVisibility(View.INVISIBLE);
                binding.ivCrownLeft.setVisibility(View.INVISIBLE);
                binding.ivCrownRight.setVisibility(View.VISIBLE);
                animateCrown(binding.ivCrownRight);
            }
        }, 1000);
    }

    /**
     * Drops the crown in with a bounce while it shrinks from 6 times its size to normal over 1
     * second.
     */
    private void animateCrown(ImageView ivCrown) {
        ViewAnimator.animate(ivCrown)
                .bounceIn()
                .scale(6, 1)
                .duration(1000)
                .start();
    }

    /**
     * Set when this device's ruler picks a rule and cleared at round end, so the rule dialog opens
     * once per round.
     */
    private boolean ruleSelected = false;

    /**
     * True only when this device's player holds exactly five cards and every other player holds
     * none. That is the moment after the ruler gets the rule cards and before the rest are dealt.
     */
    private boolean checkIfInRuleChoiceStep() {
        Player me = findMe();
        if (me.getCards() == null || me.getCards().size() != 5) {
            return false;
        } else {
            for (Player player : game.getAllPlayers()) {
                if (!player.getUsername().equals(username) &&
                        player.getCards() != null &&
                        player.getCards().size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deals the ruler-selection cards one per message, 200 ms apart, until a seat gets an ace. The
     * turn in arg1 runs 1, 2, 3, 4, 1, and so on; the seat is turn % 4, so turn 4 means seat 0. An
     * ace drawn on turns 1 to 3 is put back and redrawn at once for the same turn. While the deck
     * holds a card of value 14, turn 4 always ends on an ace, so the first pass ends with seat 0
     * as ruler.
     */
    private final Handler handlerSpecifyRuler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!isAdded()) {
                return false;
            }
            ArrayList<Card> cards = (ArrayList<Card>) message.obj; // the shuffled cards
            int whichPlayerTurn = message.arg1;
            // A new Random each time picks any index of the remaining cards.
            int randomIndex = new Random().nextInt(cards.size());
            Card card = cards.get(randomIndex);

            if (whichPlayerTurn == 4 && card.getValue() != 14) { // on the fourth turn an ace is forced
                for (Card cc : cards) {
                    if (cc.getValue() == 14) {
                        card = cc;
                    }
                }
            }

            if (card.getValue() == 14 && whichPlayerTurn != 4) { // an ace is only dealt on the fourth turn
                Message nextMessage = new Message();
                nextMessage.obj = cards;
                nextMessage.arg1 = whichPlayerTurn; // draw again for the same player
                handlerSpecifyRuler.sendMessageDelayed(nextMessage, 0);
            } else {
                cards.remove(randomIndex);
                // The card is sent to clients and shown face up locally for the same seat.
                sendMessageSpecifyRulerAddCard(card, game.getAllPlayers().get(whichPlayerTurn % 4));
                uiCardAdded(card, game.getAllPlayers().get(whichPlayerTurn % 4), true, false);

                if (card.getValue() == 14) { // the player who got the ace is the ruler

                    Player mainRuler = game.getAllPlayers().get(whichPlayerTurn % 4);
                    mainRuler.setRuler(true);

                    updateUISpecifyRulerDetermined(mainRuler);
                    sendMessageSpecifyRulerDetermined(mainRuler);

                    // After 2 seconds the ruler panel fades and the ruler gets the five rule
                    // cards.
                    new Handler().postDelayed(() -> {
                        if (!isAdded()) {
                            return;
                        }
                        manageRulerVisibility(View.INVISIBLE);
                        chooseRule(mainRuler);
                    }, 2000);

                } else {
                    Message nextMessage = new Message();
                    nextMessage.obj = cards;
                    // After turn 4 the count wraps to 1; otherwise it moves on to the next turn.
                    nextMessage.arg1 = whichPlayerTurn == 4 ? 1 : whichPlayerTurn + 1;
                    handlerSpecifyRuler.sendMessageDelayed(nextMessage, 200);
                }

            }
            return false;
        }
    });

    /**
     * Opens the rule step: clears the table and every player's cards and tells clients. It then
     * deals five random cards from a fresh deck to the ruler and leaves the rest in allCards for
     * the later deals. A robot ruler picks the rule after 2 seconds; with autoPlay, checkIfImRuler
     * picks one if this device is the ruler. Otherwise the rule dialog in uiCardAdded waits for a
     * human.
     */
    private void chooseRule(Player player) {

        manageFrSpecifyRulerVisibility(View.VISIBLE);
        uiCleanRuleTable();

        clearCardsOfPreviousRound();

        uiRulePlayers(game.getAllPlayers());
        sendMessageRuleStart();

        ArrayList<Card> sendCards = new ArrayList<>();

        // allCards is the deck that handler5Cards and handler4Cards draw from; with a 52-card
        // deck, 47 cards remain after this loop.
        allCards = CardUtil.getAllCards(whichCardSet);
        for (int i = 0; i < 5; i++) {
            int randomIndex = new Random().nextInt(allCards.size());
            Card card = allCards.get(randomIndex);
            sendCards.add(card);
            allCards.remove(randomIndex);
        }
        sendMessageCardsAssignedRule(sendCards, player);
        uiCardsAssigned(sendCards, player, true);

        if (player.isRobot()) {
            rulerIsRobot(player);
        } else if (autoPlay) {
            checkIfImRuler(null);
        }
    }

    /**
     * Empties the existing lists in place, so the Player objects and any references to their lists
     * stay valid.
     */
    private void clearCardsOfPreviousRound() {
        for (Player p : game.getAllPlayers()) {
            if (p.getCards() != null) {
                p.getCards().clear();
            }
        }
    }

    private void sendMessageRuleStart() {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                13,
                "Rule start",
                null,
                username
        ));
    }

    /**
     * Tells clients which player received the rule cards; clients mark that player as ruler in
     * case 14.
     */
    private void sendMessageCardsAssignedRule(ArrayList<Card> cards, Player player) {
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                14,
                "cards assigned to specify rule",
                null,
                username
        );
        message.setCards(cards);
        message.setPlayerNew(player);
        sendMessage(message);
    }

    /**
     * Sends the chosen group so clients run ruleSpecified too.
     */
    private void sendMessageRuleSpecified(Group rule) {
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                15,
                "rule specified",
                null,
                username
        );
        message.setRule(rule);
        sendMessage(message);
    }

    /**
     * Carries one deal of cards and the player who gets them; clients run uiCardsAssigned on
     * receipt.
     */
    private void sendMessageCardsAssigned(ArrayList<Card> cards, Player player) {
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                16,
                "cards assigned",
                null,
                username
        );
        message.setCards(cards);
        message.setPlayerNew(player);
        sendMessage(message);
    }

    /**
     * Removes the card views shown in the four rows during the ruler and rule steps.
     */
    private void uiCleanRuleTable() {
        binding.llPlayerMe.removeAllViews();
        binding.llPlayerGpMate.removeAllViews();
        binding.llPlayerRight.removeAllViews();
        binding.llPlayerLeft.removeAllViews();
    }

    /**
     * Gives the cards to the player in the game and shows them through handlerCardsAssigned, which
     * works on a copy.
     */
    private void uiCardsAssigned(ArrayList<Card> cards, Player player, boolean isRuler) {
        // The player receives copies of the cards, appended to any cards already held. A second
        // copy goes to handlerCardsAssigned, which removes cards from it as it shows them, so the
        // player's list stays whole. A name that matches no player does nothing.
        ArrayList<Card> newCards = createCards(cards);
        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(player.getUsername())) {
                if (p.getCards() == null) {
                    p.setCards(newCards);
                } else {
                    p.getCards().addAll(newCards);
                }

                CardsAdded cardsAdded = new CardsAdded();
                cardsAdded.setCards(createCards(newCards));
                cardsAdded.setPlayer(p);
                cardsAdded.setRule(isRuler);

                Message message = new Message();
                message.obj = cardsAdded;
                handlerCardsAssigned.sendMessage(message);
                break;
            }
        }
    }

    /**
     * allCards is the undealt deck; numCardsPlayed is the slot counter for addPlayedCard; builder
     * is the badge bounce that cleanPlayedCards starts when its card lands.
     */
    private ArrayList<Card> allCards;
    private int numCardsPlayed;
    private AnimationBuilder builder = null;

    /**
     * Shows one randomly chosen card of the batch every 100 ms until the batch is empty. Each card
     * is face down unless it is this device's own. Example: a batch of 5 reaches the table in
     * about 400 ms.
     */
    private final Handler handlerCardsAssigned = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!isAdded()) {
                return false;
            }
            CardsAdded cardsAdded = (CardsAdded) message.obj;
            int randomIndex = new Random().nextInt(cardsAdded.getCards().size());
            Card card = cardsAdded.getCards().get(randomIndex);
            cardsAdded.getCards().remove(card);
            uiCardAdded(card, cardsAdded.getPlayer(), false, cardsAdded.isRule());

            if (cardsAdded.getCards().size() > 0) {
                Message nextMessage = new Message();
                nextMessage.obj = cardsAdded;
                handlerCardsAssigned.sendMessageDelayed(nextMessage, 100);
            } else {
                Log.i("ggggg", "handleMessage: ");
            }
            return false;
        }
    });

    /**
     * Gives five cards to every seat except the ruler, who already has five, going round from the
     * seat after the ruler. Example with the ruler at seat 2: seats 3, 0 and 1 are dealt 800 ms
     * apart, and seat 2 is then skipped. The four-card passes begin at the ruler 1200 ms later.
     */
    private final Handler handler5Cards = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msgReceived) {

            if (!isAdded()) {
                return false;
            }
            int whichPlayer = msgReceived.arg1; // which player gets the cards
            int whichIteration = msgReceived.arg2; // how many players have been served so far

            Player player = game.getAllPlayers().get(whichPlayer);

            if (!player.isRuler()) { // the ruler already holds 5 cards
                ArrayList<Card> sendCards = new ArrayList<>();
                for (int i = 0; i < 5; i++) {
                    int randomIndex = new Random().nextInt(allCards.size());
                    Card card = allCards.get(randomIndex);
                    sendCards.add(card);
                    allCards.remove(randomIndex);
                }

                uiCardsAssigned(sendCards, player, false);
                sendMessageCardsAssigned(sendCards, player);
            }

            whichIteration++; // next player
            if (whichIteration < 4) { // one deal per player
                Message message = new Message();
                message.arg1 = whichPlayer == 3 ? 0 : whichPlayer + 1;
                message.arg2 = whichIteration;
                int delay = player.isRuler() ? 100 : 800;
                handler5Cards.sendMessageDelayed(message, delay);
            } else {
                Message message = new Message();
                message.arg1 = indexRuler();
                message.arg2 = 0;
                handler4Cards.sendMessageDelayed(message, 1200);
            }
            return false;
        }
    });

    /**
     * Gives four cards to each seat, going round from the ruler, 800 ms apart. After each round of
     * four seats it starts another pass from the ruler while cards remain; with a 52-card deck,
     * two passes empty it and leave 13 cards per player. Once the deck is empty, the table panel
     * fades after 2 seconds and the round starts.
     */
    private final Handler handler4Cards = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msgReceived) {
            if (!isAdded()) {
                return false;
            }

            int whichPlayer = msgReceived.arg1;
            int whichIteration = msgReceived.arg2;

            Player player = game.getAllPlayers().get(whichPlayer);
            ArrayList<Card> sendCards = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int randomIndex = new Random().nextInt(allCards.size());
                Card card = allCards.get(randomIndex);
                sendCards.add(card);
                allCards.remove(randomIndex);
            }

            uiCardsAssigned(sendCards, player, false);
            sendMessageCardsAssigned(sendCards, player);

            whichIteration++;
            if (whichIteration < 4) {
                Message message = new Message();
                message.arg1 = whichPlayer == 3 ? 0 : whichPlayer + 1;
                message.arg2 = whichIteration;
                handler4Cards.sendMessageDelayed(message, 800);
            } else if (allCards.size() > 0) {
                Message message = new Message();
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

    /**
     * Acts only on the ruler's device. After 500 ms it applies the given group, locally and on
     * clients; when the group is null, RuleSelector chooses one from the ruler's cards.
     */
    private void checkIfImRuler(Group group) {
        Player me = findMe();
        if (me.isRuler()) {
            ruleSelected = true;
            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }
                Group rule = group == null ?
                        RuleSelector.select(me.getCards()) : group;

                ruleSpecified(rule);
                sendMessageRuleSpecified(rule);
            }, 500);
        }
    }

    /**
     * A robot ruler's rule is chosen by RuleSelector from the ruler's cards after 2 seconds.
     */
    private void rulerIsRobot(Player player) {
        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            Group group = RuleSelector.select(findRuler().getCards());
            ruleSpecified(group);
            sendMessageRuleSpecified(group);
        }, 2000);
    }

    /**
     * A group shows its suit icon with a bounce from 5 times its size and plays the rule sound.
     * Null hides the rule panel, as at round end.
     */
    private void uiRule(Group group) {
        if (group != null) {
            binding.llRule.setVisibility(View.VISIBLE);
            if (group.equals(Group.HEART)) {
                binding.ivRule.setImageResource(CardUtil.getHeart(whichCardSet));
            } else if (group.equals(Group.DIAMOND)) {
                binding.ivRule.setImageResource(CardUtil.getDiamond(whichCardSet));
            } else if (group.equals(Group.CLUB)) {
                binding.ivRule.setImageResource(CardUtil.getClub(whichCardSet));
            } else if (group.equals(Group.SPADE)) {
                binding.ivRule.setImageResource(CardUtil.getSpade(whichCardSet));
            }
            ViewAnimator.animate(binding.llRule)
                    .bounceIn()
                    .scale(5, 1)
                    .duration(500)
                    .start();
            ruleSpecifiedSound();
        } else {
            binding.llRule.setVisibility(View.INVISIBLE);
        }
    }

    /*
     *  called by the ruler and by the clients
     */
    private void ruleSpecified(Group rule) {
        game.setRule(rule);
        uiRule(rule);

        // Only the group owner goes on to deal: the five-card deal begins 3 seconds later at the
        // seat after the ruler.
        if (isGroupOwner) {
            Message message = new Message();
            message.arg1 = indexNextToRuler();
            message.arg2 = 0;
            handler5Cards.sendMessageDelayed(message, 3000);
        }
    }

    /**
     * Returns the seat after the last ruler found, wrapping seat 3 to 0. Example: a ruler at seat
     * 3 gives 4, returned as 0. With no ruler marked, the result is 0.
     */
    private int indexNextToRuler() {
        int index = 0;
        for (int i = 0; i < 4; i++) {
            if (game.getAllPlayers().get(i).isRuler()) {
                index = i + 1;
            }
        }
        return index == 4 ? 0 : index;
    }

    /**
     * Returns the first ruler's seat, or 0 when none is marked.
     */
    private int indexRuler() {
        for (int i = 0; i < 4; i++) {
            if (game.getAllPlayers().get(i).isRuler()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Runs on the group owner after the deal. It logs the round and every hand, builds the card
     * rows, empties handWinners and prepares hand 1. It then tells clients to build their rows
     * (type 8) and asks the first player to play 1 second later.
     */
    private void startTheRound() {
        invisibleWinBadges();
        gameLog += "O--> Round " + (game.getRoundWinners().size() + 1) + "\n";

        addCardsToLog();
        addPlayersAndCards();

        if (Utils.hasValue(game.getHandWinners())) {
            game.getHandWinners().clear();
        } else {
            game.setHandWinners(new ArrayList<>());
        }
        setupHand();
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                8,
                "game started, calls addPlayersAndCards() in clients",
                null,
                username
        ));

        new Handler().postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            nextCard();
        }, 1000);
    }

    /**
     * Appends one line of card names per player; every player must already hold a non-null card
     * list.
     */
    private void addCardsToLog() {

        for (Player player : game.getAllPlayers()) {
            gameLog += "O--> " + player.getUsername() + ":\n";
            for (Card card : player.getCards()) {
                gameLog += card.getName() + " ";
            }
            gameLog += "\n";
        }
    }

    private void refreshGame() {
        // recreate the game keeping only the players' usernames and addresses
        ArrayList<Player> allPlayers = game.getAllPlayers();
        game = new Game();
        for (Player player : allPlayers) {
            // addPlayer fills the new game's list and draws the seats once the fourth player is
            // back.
            addPlayer(player.getUsername(), player.getInetAddress());
        }
    }

    /**
     * Starts a hand: the owner tells clients to do the same, and the hand counter goes up. The
     * played list is replaced rather than cleared, so the list already stored in hand history
     * keeps its cards. The table is then cleaned.
     */
    private void setupHand() {

        if (isGroupOwner) {
            sendMessageSetUpHand();
        }

        game.setWhichHand(game.getWhichHand() + 1);
        game.setPlayedThisHand(new ArrayList<>());

        cleanPlayedCards();
        removePlayableCardsBorders();
        gameLog += "O--> Hand " + game.getWhichHand() + "\n";

        // The pick-a-card guide appears only on the first hand of the first round.
        if (game.getWhichHand() == 1 && game.getRoundWinners().isEmpty()) {
            guideShowPickACard();
        }
    }

    /**
     * Asks the seat chosen by choosePlayer for a card. On this device's own turn, a robot or
     * autoPlay plays at once; otherwise the device waits for a tap. Another robot plays through
     * this device, and a remote human gets message 18 aimed at that player alone.
     */
    private void nextCard() {

        int whichPlayerTurn = choosePlayer();

        uiWhoPlaysNext(game.getAllPlayers().get(whichPlayerTurn).getUsername());

        sendMessageWhoPlaysNext(whichPlayerTurn);

        // Stored so choosePlayer can move to the next seat once a card is on the table.
        game.setLastPlayedIndex(whichPlayerTurn);

        if (game.getAllPlayers().get(whichPlayerTurn).getUsername().equals(username)) {
            if (findMe().isRobot() || autoPlay) {
                playACard(null, findMe());
            } else {
                playACard = true;
            }
        } else {
            if (game.getAllPlayers().get(whichPlayerTurn).isRobot()) {
                playACard(null, game.getAllPlayers().get(whichPlayerTurn));
            } else {
                com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                        18,
                        "play a card",
                        null,
                        username
                );
                message.setPlayerSingleTarget(game.getAllPlayers().get(whichPlayerTurn));
                sendMessage(message);
            }
        }
    }

    /**
     * Within a hand, play moves one seat on from the last player, wrapping past the last seat to
     * 0. On an empty table the ruler leads the first hand of a round, and the last hand's winner,
     * matched by username, leads each later one. Example: a winner at seat 2 leads, then seats 3,
     * 0 and 1 follow. Returns -1 when no seat matches.
     */
    private int choosePlayer() {
        if (game.getHandWinners().size() == 0) {
            // no hand is played yet in this round
            if (!game.getPlayedThisHand().isEmpty()) {
                int lastPlayerIndex = game.getLastPlayedIndex();
                int numPlayer = game.numOfPlayers();
                int next = lastPlayerIndex + 1;
                return next < numPlayer ? next : 0;
            } else {
                // the ruler leads the first hand
                for (int i = 0; i < game.getAllPlayers().size(); i++) {
                    if (game.getAllPlayers().get(i).isRuler()) {
                        return i;
                    }
                }
            }
        } else {
            // last hand's winner leads the current hand
            if (!game.getPlayedThisHand().isEmpty()) {
                int lastPlayerIndex = game.getLastPlayedIndex();
                int numPlayer = game.numOfPlayers();
                int next = lastPlayerIndex + 1;
                return next < numPlayer ? next : 0;
            } else {
                for (int i = 0; i < game.numOfPlayers(); i++) {
                    if (game.getHandWinners().get(game.getHandWinners().size() - 1).getUsername().equals(game.getAllPlayers().get(i).getUsername())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Adds a bare player with name and address, creating the list when needed. Seats are drawn
     * only when the fourth player arrives, since the seat lookups need all four.
     */
    private void addPlayer(String username, InetAddress inetAddress) {
        if (game.getAllPlayers() == null) {
            game.setAllPlayers(new ArrayList<>());
        }
        Player player = new Player();
        player.setUsername(username);
        player.setInetAddress(inetAddress);
        game.getAllPlayers().add(player);
        if (game.getAllPlayers().size() == 4) {
            uiAddPlayers();
        }
    }

    /*
     * called on clients as well as on the group owner
     */
    private void addPlayersAndCards() {

        // Builds the seat labels, the card rows and an empty table for the new round on every
        // device.
        uiAddPlayers();
        setCardsAdapter();
        cleanPlayedCards();
    }

    /*
     *  any player is playing a card updates the log and ui
     */
    private void playACard(Card c, Player player) {
        // A null card means this device chooses for the given player, with the professional or
        // novice picker according to the stored level.
        if (c == null) {
            if (SharedPref.isProfessional(getActivity())) {
                c = chooseACardProfessional(player);
            } else {
                c = chooseACardNovice(player);
            }

        }
        // Nothing happens when no card could be chosen.
        if (c == null) {
            return;
        }
        c.setPlayed(true);
        CardPlayed cardPlayed = new CardPlayed();
        cardPlayed.setWhichCard(c);

        // The played card carries a new Player with only the listed fields and no card list, not
        // the live Player object.
        Player playerCopy = new Player();
        playerCopy.setUsername(player.getUsername());
        playerCopy.setGroupId(player.getGroupId());
        playerCopy.setRobot(player.isRobot());
        playerCopy.setRuler(player.isRuler());
        playerCopy.setInetAddress(player.getInetAddress());
        playerCopy.setNumHandsWon(player.getNumHandsWon());

        cardPlayed.setWhichPlayer(playerCopy);

        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                19,
                "card played",
                null,
                username
        );
        message.setCardPlayed(cardPlayed);
        sendMessage(message);

        // The play is also applied here directly; messageReceived returns early for messages
        // flagged as this device's own.
        cardPlayed(cardPlayed);
    }

    /**
     * Chooses by position in the hand: with 0 cards on the table it leads, and with 1 to 3 it
     * plays second, third or fourth.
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
     * Random picker that follows the led group. When leading, or when holding nothing of the led
     * group, it draws indexes until it hits an unplayed card. With exactly one card of the led
     * group it plays that card; with more, it draws until it hits an unplayed card of that group.
     */
    private Card chooseACardNovice(Player player) {
        Card card = null;
        if (game.getPlayedThisHand().size() == 0) {
            int randomIndex;
            while (true) {
                randomIndex = new Random().nextInt(player.getCards().size());
                card = player.getCards().get(randomIndex);
                if (!card.isPlayed()) {
                    break;
                }
            }
        } else {
            int numCardsFromTheSameGroup = 0;
            for (Card c : player.getCards()) {
                if (!c.isPlayed() && c.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup())) {
                    numCardsFromTheSameGroup++;
                }
            }
            if (numCardsFromTheSameGroup == 0) {
                int randomIndex;
                while (true) {
                    randomIndex = new Random().nextInt(player.getCards().size());
                    card = player.getCards().get(randomIndex);
                    if (!card.isPlayed()) {
                        break;
                    }
                }
            } else if (numCardsFromTheSameGroup == 1) {
                for (Card c : player.getCards()) {
                    if (!c.isPlayed() && c.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup())) {
                        return c;
                    }
                }
            } else {
                int randomIndex;
                while (true) {
                    randomIndex = new Random().nextInt(player.getCards().size());
                    card = player.getCards().get(randomIndex);
                    if (!card.isPlayed() && card.getGroup().equals(game.getPlayedThisHand().get(0).getWhichCard().getGroup())) {
                        return card;
                    }
                }
            }
        }
        return card;
    }

    /**
     * Players are matched by username; these lookups return null when this device's name is not in
     * the list.
     */
    private Player findMe() {
        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(username)) {
                return player;
            }
        }
        return null;
    }

    private Player findGpMate() {
        // The teammate is the other player with this device's group id.
        int groupId = findMe().getGroupId();
        for (Player player : game.getAllPlayers()) {
            if (player.getGroupId() == groupId && !player.getUsername().equals(username)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The seat after this device's, wrapping seat 3 to 0: with me at seat 3, seat 0 is my right.
     */
    private Player findRight() {
        for (int i = 0; i < game.getAllPlayers().size(); i++) {
            Player player = game.getAllPlayers().get(i);
            if (player.getUsername().equals(username)) {
                return ++i == 4 ? game.getAllPlayers().get(0) : game.getAllPlayers().get(i);
            }
        }

        return null;
    }

    /**
     * The seat before this device's, wrapping seat 0 to 3: with me at seat 0, seat 3 is my left.
     */
    private Player findLeft() {
        for (int i = 0; i < game.getAllPlayers().size(); i++) {
            Player player = game.getAllPlayers().get(i);
            if (player.getUsername().equals(username)) {
                return --i == -1 ? game.getAllPlayers().get(3) : game.getAllPlayers().get(i);
            }
        }
        return null;
    }

    /**
     * Scans from the last seat, so if two rulers are marked the higher seat is returned.
     */
    private Player findRuler() {
        for (int i = game.getAllPlayers().size() - 1; i >= 0; i--) {
            if (game.getAllPlayers().get(i).isRuler()) {
                return game.getAllPlayers().get(i);
            }
        }
        return null;
    }

    /*
     *  marks the played card; on the first card of a hand it also updates which of my cards are playable
     */
    private void cardPlayed(final CardPlayed cardPlayed) {

        // Logs the play, then finds the played card in its owner's list by name, marks it played,
        // adds it to the hand and animates it. On the group owner the hand is checked 200 ms
        // later. If no player or card name matches, only the log changes.
        gameLog += "O--> " + cardPlayed.getWhichPlayer().getUsername() + " played " + cardPlayed.getWhichCard().getName() + "\n";

        if (game.getPlayedThisHand().size() == 0) { // first card of the hand decides the group to follow

            Iterator<Card> i = findMe().getCards().iterator();

            boolean canPlayAll = true;
            while (i.hasNext()) {
                Card c = i.next();
                if (!c.isPlayed()) {
                    if (c.getGroup() == cardPlayed.getWhichCard().getGroup()) {
                        canPlayAll = false;
                        break;
                    }
                }
            }

            adapter.mainGp = cardPlayed.getWhichCard().getGroup();
            adapter.canPlayAll = canPlayAll;
            adapter.notifyDataSetChanged();
        }
        for (Player player : game.getAllPlayers()) {
            if (player.getUsername().equals(cardPlayed.getWhichPlayer().getUsername())) {
                for (Card card : player.getCards()) {
                    if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                        card.setPlayed(true);
                        game.getPlayedThisHand().add(cardPlayed);

                        cardPlayedAnimation(cardPlayed);

                        if (isGroupOwner) {
                            new Handler().postDelayed(() -> {
                                if (!isAdded()) {
                                    return;
                                }
                                checkIfHandFinished();
                            }, 200);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Each slot's position is relative to frPlayedCards, so that container's own position is added
     * to each slot's position.
     */
    private void calcTableCardCoordsForAnimation() {
        xCard1 = binding.ivCard1.getX() + binding.frPlayedCards.getX();
        yCard1 = binding.ivCard1.getY() + binding.frPlayedCards.getY();

        xCard2 = binding.ivCard2.getX() + binding.frPlayedCards.getX();
        yCard2 = binding.ivCard2.getY() + binding.frPlayedCards.getY();

        xCard3 = binding.ivCard3.getX() + binding.frPlayedCards.getX();
        yCard3 = binding.ivCard3.getY() + binding.frPlayedCards.getY();

        xCard4 = binding.ivCard4.getX() + binding.frPlayedCards.getX();
        yCard4 = binding.ivCard4.getY() + binding.frPlayedCards.getY();
    }

    /**
     * Picks the seat marker that matches the player and flies the card from it; my own card starts
     * from its estimated spot in my row. Any exception is printed and the animation skipped.
     */
    private void cardPlayedAnimation(CardPlayed cardPlayed) {
        try {
            if (cardPlayed.getWhichPlayer().getUsername().equals(findMe().getUsername())) {
                animateCard(binding.ivCardMe, cardPlayed, true);
            } else if (cardPlayed.getWhichPlayer().getUsername().equals(findGpMate().getUsername())) {
                animateCard(binding.ivCardGpMate, cardPlayed, false);

            } else if (cardPlayed.getWhichPlayer().getUsername().equals(findRight().getUsername())) {
                animateCard(binding.ivCardRight, cardPlayed, false);

            } else if (cardPlayed.getWhichPlayer().getUsername().equals(findLeft().getUsername())) {
                animateCard(binding.ivCardLeft, cardPlayed, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimates the horizontal position of a card in a hand spread across the screen, each card
     * taking a 13th of the width. Example on a 1080-pixel screen with 5 cards: the total is 5 ×
     * 1080 / 13 = 415 and the margin (1080 − 415) / 2 = 332. The card at index 2 then sits at 332
     * + 2/5 × 415 = 498. Returns 0 when the card is not in the hand.
     */
    private int estimatedCardX(CardPlayed cardPlayed) {
        Player player = null;
        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(cardPlayed.getWhichPlayer().getUsername())) {
                player = p;
            }
        }
        for (int i = 0; i < player.getCards().size(); i++) {
            if (cardPlayed.getWhichCard().getName().equals(player.getCards().get(i).getName())) {
                int screenWidth = Utils.getScreenDimens(getActivity()).first;
                int totalWidth = player.getCards().size() * screenWidth / 13;
                int fullMargin = (screenWidth - totalWidth) / 2;
                return (int) (fullMargin + (((float) i / player.getCards().size()) * totalWidth));
            }
        }

        return 0;
    }


    /**
     * The seat marker itself is moved. It takes the card face and flies in 100 ms to the slot
     * matching the hand size, then is cleared and returned to its start. Only then is the card
     * placed in a slot and removed from the hand.
     */
    private void animateCard(ImageView imageView, final CardPlayed cardPlayed, boolean isInitX) {
        cardPlaySound();
        imageView.setImageResource(cardPlayed.getWhichCard().getResourceId());
        float x = imageView.getX();
        float y = imageView.getY();
        if (isInitX) {
            imageView.setX(estimatedCardX(cardPlayed));
        }
        float moveToX = 0, moveToY = 0;
        // cardPlayed adds the card to the hand before animating, so a size of 1 means slot 1.
        if (game.getPlayedThisHand().size() == 1) {
            moveToX = xCard1;
            moveToY = yCard1;
        } else if (game.getPlayedThisHand().size() == 2) {
            moveToX = xCard2;
            moveToY = yCard2;
        } else if (game.getPlayedThisHand().size() == 3) {
            moveToX = xCard3;
            moveToY = yCard3;
        } else if (game.getPlayedThisHand().size() == 4) {
            moveToX = xCard4;
            moveToY = yCard4;
        }
        imageView.animate()
                .x(moveToX)
                .y(moveToY)
                .setDuration(100)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Log.i("why_cards_are_2", "onAnimationEnd: ");
                        imageView.setImageResource(0);
                        imageView.setX(x);
                        imageView.setY(y);
                        addPlayedCard(cardPlayed);
                        removePlayedCard(cardPlayed);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * Removes the first card with the played card's name from that seat's list and redraws the
     * row. The break right after removing keeps the for-each loop from stepping on after the list
     * has changed.
     */
    private void removePlayedCard(CardPlayed cardPlayed) {
        if (cardPlayed.getWhichPlayer().getUsername().equals(findMe().getUsername())) {
            for (Card card : findMe().getCards()) {
                if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                    findMe().getCards().remove(card);
                    break;
                }
            }
            binding.rcvMe.getAdapter().notifyDataSetChanged();
        } else if (cardPlayed.getWhichPlayer().getUsername().equals(findGpMate().getUsername())) {
            for (Card card : findGpMate().getCards()) {
                if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                    findGpMate().getCards().remove(card);
                    break;
                }
            }
            binding.rcvGpMate.getAdapter().notifyDataSetChanged();
        } else if (cardPlayed.getWhichPlayer().getUsername().equals(findRight().getUsername())) {
            for (Card card : findRight().getCards()) {
                if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                    findRight().getCards().remove(card);
                    break;
                }
            }
            binding.rcvRight.getAdapter().notifyDataSetChanged();
        } else if (cardPlayed.getWhichPlayer().getUsername().equals(findLeft().getUsername())) {
            for (Card card : findLeft().getCards()) {
                if (card.getName().equals(cardPlayed.getWhichCard().getName())) {
                    findLeft().getCards().remove(card);
                    break;
                }
            }
            binding.rcvLeft.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Resets the led group and flag in my row's adapter; until the first round builds the adapter
     * there is nothing to reset.
     */
    private void removePlayableCardsBorders() {
        if (adapter == null) {
            return;
        }
        adapter.mainGp = null;
        adapter.canPlayAll = false;
        adapter.notifyDataSetChanged();
    }

    /* this method is called just by the group host
     *  and just when a card is added
     */
    public void checkIfHandFinished() {
        // Once every player has played, the hand is stored in history, the winner is decided and
        // recorded, and the round is checked. Otherwise the next seat is asked after 300 ms.
        if (game.getPlayedThisHand().size() == game.numOfPlayers()) { // hand is finished, tell who won
            // The list itself is stored. setupHand later replaces playedThisHand with a new list,
            // so this entry keeps the four cards.
            game.getHandHistory().add(game.getPlayedThisHand());
            Player winner = tellTheHandWinner();

            gameLog += "O--> " + winner.getUsername() + " from group " + winner.getGroupId() + " Won the hand\n";

            game.getHandWinners().add(winner);

            // A group id of 0 means neither side has seven hands yet; the next hand follows after
            // 1 second.
            Triple triple = checkIfGroupWonRound();
            if (triple.groupId == 0) {
                updateStats();
                new Handler().postDelayed(() -> {
                    if (!isAdded()) {
                        return;
                    }
                    setupNextHand();
                }, 1000);
            } else {
                gameLog += "O--> Group " + triple.groupId + " Won the round\n";
                roundFinished(triple);
                // The round-finished panel's only button closes the activity, so the guided game
                // stops after this round.
                guideShowRoundFinished();
            }

        } else {
            new Handler().postDelayed(() -> {
                if (!isAdded()) {
                    return;
                }
                nextCard();
            }, 300);
        }
    }


    /**
     * Shows the kowt banner: the happy animation and win text when group 1 took the round, the sad
     * one when group 2 did. The text also depends on whether it was a ruler kowt. The banner fades
     * out after its animation ends, and the matching sound plays.
     */
    private void kowtMessage(Triple triple) {

        if (triple.groupId == 1 && !triple.isRulerKowt) {
            binding.tvKowt.setText(getString(R.string.userKowtWin));
            binding.lottieKowt.setAnimation(R.raw.lottie_happy);
        } else if (triple.groupId == 1 && triple.isRulerKowt) {
            binding.tvKowt.setText(getString(R.string.userRulerKowtWin));
            binding.lottieKowt.setAnimation(R.raw.lottie_happy);
        } else if (triple.groupId == 2 && !triple.isRulerKowt) {
            binding.tvKowt.setText(getString(R.string.userKowtLose));
            binding.lottieKowt.setAnimation(R.raw.lottie_sad);
        } else if (triple.groupId == 2 && triple.isRulerKowt) {
            binding.tvKowt.setText(getString(R.string.userRulerKowtLose));
            binding.lottieKowt.setAnimation(R.raw.lottie_sad);
        }
        binding.llKowt.setAlpha(1);
        binding.llKowt.setVisibility(View.VISIBLE);
        binding.lottieKowt.playAnimation();
        binding.lottieKowt.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ViewAnimator.animate(binding.llKowt)
                        .fadeOut()
                        .duration(1000)
                        .onStop(() -> binding.llKowt.setVisibility(View.INVISIBLE))
                        .start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        if (triple.groupId == 1) {
            playHasKowt();
        } else {
            playGotKowt();
        }
    }

    /**
     * After the first hand of the first round, the guide panel waits for its Next button, which
     * runs setupHand and nextCard itself. Later hands start straight away.
     */
    private void setupNextHand() {
        if (game.getWhichHand() == 1 && game.getRoundWinners().isEmpty()) {
            guideShowHandFinished();
        } else {
            setupHand();
            nextCard();
        }
    }

    /**
     * Overlays the end-of-game screen for the game winner: confetti or a loss animation, a message
     * chosen from the round result, and a new-game button that only the group owner sees.
     */
    private void gameFinishEffects(Triple triple) {
        int gameWinner = game.getGameWinner();

        FrameLayout congratsLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_congrats, null);
        TextView tvWinnerGroup = congratsLayout.findViewById(R.id.tvWinnerGroup);
        ImageView ivHandHistoryCongrats = congratsLayout.findViewById(R.id.ivHandHistoryCongrats);
        LottieAnimationView lottieView = congratsLayout.findViewById(R.id.lottieGameFinished);
        if (gameWinner == 1) {
            lottieView.setAnimation(R.raw.confetti);
        } else {
            lottieView.setAnimation(R.raw.holocircle_1line);
        }
        lottieView.playAnimation();

        // For group 1 the win strings are used, otherwise the loss strings. A ruler kowt counts
        // only when a kowt was made. Clients get no round result: the game winner, without kowt.
        if (triple == null) triple = new Triple(gameWinner, false, false);
        // Example: group 1 with both a kowt and a ruler kowt gives userWonGameByRulerKowt. Group 2
        // with a kowt but no ruler kowt gives userLostGameByKowt. No kowt gives the plain win or
        // loss text.
        String gameFinishedMessage = triple.groupId == 1 ?
                triple.madeKowt && triple.isRulerKowt ? getString(R.string.userWonGameByRulerKowt) :
                        triple.madeKowt ? getString(R.string.userWonGameByKowt) :
                                getString(R.string.userWonGame) :
                triple.madeKowt && triple.isRulerKowt ? getString(R.string.userLostGameByRulerKowt) :
                        triple.madeKowt ? getString(R.string.userLostGameByKowt) :
                                getString(R.string.userLostGame);

        tvWinnerGroup.setText(gameFinishedMessage);
        TextView tvNewGame = congratsLayout.findViewById(R.id.tvNewGame);
        if (!isGroupOwner) {
            tvNewGame.setVisibility(View.INVISIBLE);
        }

        // The overlay fades out first; then the restart message goes to clients and
        // restartListener rebuilds the game, so restartListener must be set.
        View.OnClickListener clickListener = v ->
                ViewAnimator.animate(congratsLayout)
                        .fadeOut()
                        .duration(1000)
                        .onStop(() -> {
                            sendMessageRestartGame();
                            restartListener.restartGame();
                        }).start();
        tvNewGame.setOnClickListener(clickListener);
        ivHandHistoryCongrats.setOnClickListener(v -> showHandHistory(END_GAME));

        binding.frContainer.addView(congratsLayout);
        ViewAnimator.animate(congratsLayout)
                .fadeIn()
                .duration(1000)
                .start();

        // The win or loss sound starts half a second after the overlay.
        new Handler().postDelayed(() -> {
            if (gameWinner == 1) {
                victorySound();
            } else {
                lossSound();
            }
        }, 500);
    }

    private void sendMessageSetUpHand() {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                100,
                "set up hand",
                null,
                username
        ));
    }

    /**
     * Client side of a won hand: credits the winner, appends a copy of the hand to history, and
     * empties the played list.
     */
    private void handWon(String username) {
        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(username)) {
                p.setNumHandsWon(p.getNumHandsWon() + 1);
                if (game.getHandWinners() == null) {
                    game.setHandWinners(new ArrayList<>());
                }
                game.getHandWinners().add(p);
                break;
            }
        }
        game.getHandHistory().add(new ArrayList<>(game.getPlayedThisHand()));
        game.getPlayedThisHand().clear();

    }

    /**
     * Decides the hand. The highest card of the rule group wins if any was played; otherwise the
     * highest card of the led group wins, and cards of other groups cannot win. Example with
     * hearts as rule: spade 10 is led, then spade ace, heart 2 and diamond ace, and the heart 2
     * wins. Without the heart, the spade ace wins.
     */
    private Player tellTheHandWinner() {
        CardPlayed cardPlayedWin;

        ArrayList<CardPlayed> rules = new ArrayList<>();
        for (CardPlayed cardPlayed : game.getPlayedThisHand()) {
            if (cardPlayed.getWhichCard().getGroup() == game.getRule()) {
                rules.add(cardPlayed);
            }
        }
        if (rules.size() > 0) {
            cardPlayedWin = rules.get(0);
            for (CardPlayed cardPlayed : rules) {
                if (cardPlayed.getWhichCard().getValue() > cardPlayedWin.getWhichCard().getValue()) {
                    cardPlayedWin = cardPlayed;
                }
            }
        } else {
            cardPlayedWin = game.getPlayedThisHand().get(0);
            for (CardPlayed cardPlayed : game.getPlayedThisHand()) {
                if (cardPlayed.getWhichCard().getGroup() == cardPlayedWin.getWhichCard().getGroup() &&
                        cardPlayed.getWhichCard().getValue() > cardPlayedWin.getWhichCard().getValue()) {
                    cardPlayedWin = cardPlayed;
                }
            }
        }

        final Player player = cardPlayedWin.getWhichPlayer();

        // The credit goes to the live Player, matched by name, because the played card holds a
        // copy.
        for (Player p : game.getAllPlayers()) {
            if (p.getUsername().equals(player.getUsername())) {
                p.setNumHandsWon(p.getNumHandsWon() + 1);
                updateNoHandsWon(p);
                break;
            }
        }
        // Message 20 carries the winner's name so clients credit the same player in handWon.
        com.ixbeza.cardgame.entities.Message message = new com.ixbeza.cardgame.entities.Message(
                20,
                player.getUsername(),
                null,
                username
        );
        message.setUsername(player.getUsername());
        sendMessage(message);

        return player;
    }

    /**
     * Updates only the badge over the winner's seat, with that player's own count.
     */
    private void updateNoHandsWon(Player player) {

        if (player.getUsername().equals(findMe().getUsername())) {
            binding.tvHandsWonMeInternal.setText(Persian.persianalize(getActivity(), player.getNumHandsWon()));
        } else if (player.getUsername().equals(findGpMate().getUsername())) {
            binding.tvHandsWonGpMateInternal.setText(Persian.persianalize(getActivity(), player.getNumHandsWon()));
        } else if (player.getUsername().equals(findRight().getUsername())) {
            binding.tvHandsWonRightInternal.setText(Persian.persianalize(getActivity(), player.getNumHandsWon()));
        } else if (player.getUsername().equals(findLeft().getUsername())) {
            binding.tvHandsWonLeftInternal.setText(Persian.persianalize(getActivity(), player.getNumHandsWon()));
        }

    }

    /**
     * A group wins the round at seven hands. The returned Triple is built from the winning group,
     * whether the losers took no hand, and whether the ruler sat with the losers. 0 with two false
     * flags means the round goes on. Example: group 1 reaches 7 hands to 0 while group 2 holds the
     * ruler, giving 1, true, true.
     */
    private Triple checkIfGroupWonRound() {
        int usNumHands = 0;
        int themNumHands = 0;
        for (Player p : game.getHandWinners()) {
            if (p.getGroupId() == 1) {
                usNumHands++;
            } else if (p.getGroupId() == 2) {
                themNumHands++;
            }
        }

        int rulerGroup = 0;
        for (Player player : game.getAllPlayers()) {
            if (player.isRuler()) {
                rulerGroup = player.getGroupId();
                break;
            }
        }
        if (usNumHands == 7) {
            return new Triple(
                    1,
                    themNumHands == 0,
                    rulerGroup == 2
            );
        } else if (themNumHands == 7) {
            return new Triple(
                    2,
                    usNumHands == 0,
                    rulerGroup == 1
            );
        } else {
            return new Triple(0, false, false);
        }
    }

    /**
     * Closes a round on the group owner. It keeps the hand history for the end-of-round dialog and
     * allows a new rule choice. The winning group is recorded once, a second time for a kowt and a
     * third time for a ruler kowt. History and hand counts are then cleared and clients are told.
     */
    private void roundFinished(Triple triple) {

        fillUpHandHistoryForEndRound();
        ruleSelected = false;
        centerImageView();
        game.getRoundWinners().add(triple.groupId);

        if (triple.madeKowt) {
            game.getRoundWinners().add(triple.groupId);
            if (triple.isRulerKowt) {
                game.getRoundWinners().add(triple.groupId);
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
     * Copies the list of hands, not the hands themselves, so clearing the game's history
     * afterwards leaves this snapshot intact.
     */
    private void fillUpHandHistoryForEndRound() {
        handHistoryEndRound = new ArrayList<>();
        for (ArrayList<CardPlayed> history : game.getHandHistory()) {
            handHistoryEndRound.add(history);
        }
    }

    private void sendMessageRoundWon(int groupId) {
        sendMessage(new com.ixbeza.cardgame.entities.Message(
                21,
                String.valueOf(groupId),
                null,
                username
        ));
    }

    /**
     * Clears the table and rows, refreshes the stats and opens the end-of-round history dialog
     * after 1 second; closing that dialog starts the next ruler selection.
     */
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
     * The ruler stays while their group won the last round; otherwise the crown moves one seat on,
     * wrapping 3 to 0. Example: a ruler at seat 3 in group 2, after group 1 won, gives seat 0.
     * Needs at least one round winner and a marked ruler.
     */
    private Player getRuler() {
        int lastRoundWinnerGroupId = game.getRoundWinners().get(game.getRoundWinners().size() - 1);
        Player ruler = null;
        int rulerIndex = -1;
        for (Player player : game.getAllPlayers()) {
            if (player.isRuler()) {
                ruler = player;
            }
        }

        if (ruler.getGroupId() != lastRoundWinnerGroupId) {
            for (Player player : game.getAllPlayers()) {
                if (player.isRuler()) {
                    rulerIndex = game.getAllPlayers().indexOf(player);
                    if (rulerIndex == 3) {
                        rulerIndex = 0;
                    } else {
                        ++rulerIndex;
                    }
                }
            }

            for (Player player : game.getAllPlayers()) {
                player.setRuler(false);
            }

            ruler = game.getAllPlayers().get(rulerIndex);
            ruler.setRuler(true);
        }
        return ruler;
    }

    private void updateCardListVisibility(int visibility) {
        binding.rcvMe.setVisibility(visibility);
        binding.rcvGpMate.setVisibility(visibility);
        binding.rcvRight.setVisibility(visibility);
        binding.rcvLeft.setVisibility(visibility);
    }

    /**
     * Returns false early while the entries plus one are below the target: with a target of 7 and
     * 5 entries, 6 < 7. Otherwise one group must have at least as many entries as the target.
     */
    private boolean checkIfGameFinished() {
        if (game.getRoundWinners().size() + 1 < game.getNumRoundsToWin()) {
            return false;
        }

        int us = 0, them = 0;
        for (int r : game.getRoundWinners()) {
            if (r == 1) {
                us++;
            } else if (r == 2) {
                them++;
            }
        }
        return us >= game.getNumRoundsToWin() || them >= game.getNumRoundsToWin();
    }

    /**
     * More entries for group 1 makes it the winner, and a tie goes to group 2. The result is
     * stored and sent to clients.
     */
    private void gameFinished() {
        int us = 0, them = 0;
        for (int r : game.getRoundWinners()) {
            if (r == 1) {
                us++;
            } else if (r == 2) {
                them++;
            }
        }
        int gameWinner;
        if (us > them) {
            gameWinner = 1;
        } else {
            gameWinner = 2;
        }
        game.setGameWinner(gameWinner);

        sendMessage(new com.ixbeza.cardgame.entities.Message(
                22,
                String.valueOf(gameWinner),
                null,
                username
        ));
    }

    //-----------------------------------------------------------------------------
    // organizing data
    //-----------------------------------------------------------------------------

    private ArrayList<Player> createPlayers(ArrayList<Player> players) {
        // Clients keep these copies, with name, hands won, group, address and ruler flag, but no
        // cards and no robot flag.
        ArrayList<Player> playersNew = new ArrayList<>();
        for (Player player : players) {
            Player copy = new Player();
            copy.setUsername(player.getUsername());
            copy.setNumHandsWon(player.getNumHandsWon());
            copy.setGroupId(player.getGroupId());
            copy.setInetAddress(player.getInetAddress());
            copy.setRuler(player.isRuler());
            playersNew.add(copy);
        }
        return playersNew;
    }

    private ArrayList<Card> createCards(ArrayList<Card> cards) {
        // Copies the listed fields into new Card objects, so marking a copy played leaves the
        // source card alone.
        ArrayList<Card> cardsNew = new ArrayList<>();
        for (Card card : cards) {
            Card copy = new Card();
            copy.setName(card.getName());
            copy.setGroup(card.getGroup());
            copy.setGroupValue(card.getGroupValue());
            copy.setValue(card.getValue());
            copy.setResourceId(card.getResourceId());
            copy.setRule(card.isRule());
            copy.setPlayed(card.isPlayed());
            cardsNew.add(copy);
        }
        return cardsNew;
    }

    //-----------------------------------------------------------------------------
    // Sound Effects
    //-----------------------------------------------------------------------------
    private void cardPlaySound() {
        // Each sound helper below plays its sound once, at full volume, normal speed and priority
        // 0, unless muted.
        if (!isSilent) {
            soundPool.play(cardPlay, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void cardDealSound() {
        if (!isSilent) {
            soundPool.play(cardDeal, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void rulerSpecifiedSound() {
        if (!isSilent) {
            soundPool.play(endRound, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void victorySound() {
        if (!isSilent) {
            soundPool.play(victory, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void lossSound() {
        if (!isSilent) {
            soundPool.play(loss, 1f, 1f, 0, 0, 1.0f);
        }
    }


    private void ruleSpecifiedSound() {
        if (!isSilent) {
            soundPool.play(cardTake, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void playGotKowt() {
        if (!isSilent) {
            soundPool.play(gotKowt, 1f, 1f, 0, 0, 1.0f);
        }
    }

    private void playHasKowt() {
        if (!isSilent) {
            soundPool.play(hasKowt, 1f, 1f, 0, 0, 1.0f);
        }
    }

    //-----------------------------------------------------------------------------
    // HANDLE MESSAGES - here is the main relation between group_owner and group_slaves
    //-----------------------------------------------------------------------------

    public void messageReceived(com.ixbeza.cardgame.entities.Message message, boolean isMine) {
        // Applies a message from another device. Messages flagged as this device's own are
        // dropped; the rest are dispatched by type number to the same steps the group owner ran.
        if (!isGroupOwner) {
            Log.i("pppppppppppppp", "messageReceived: " + message.getmType() + " " + isMine);
        }
        if (isMine) {
            return;
        }


        Log.i("client_rule", "messageReceived > type: " + message.getmType() + "    " + System.currentTimeMillis());
        message.setMine(isMine);

        switch (message.getmType()) {
            case 18: // play a card
                // Either plays at once for this device or raises the tap flag.
                if (autoPlay) {
                    playACard(null, findMe());
                } else {
                    playACard = true;
                }
                break;

            case 19: // card played
                Log.i("why_cards_are_3", "aaaaaaaa");
                cardPlayed(message.getCardPlayed());
                break;

            case 20: // hand won
                Log.i("why_cards_are_3", "bbbbbbbb");
                handWon(message.getUsername());
                updateStats();
                break;

            case 100: // set up hand
                setupHand();
                break;

            case 21: // round won
                ruleSelected = false;
                if (game.getRoundWinners() == null) {
                    game.setRoundWinners(new ArrayList<>());
                }
                game.getHandHistory().clear();
                // The winning group arrives as text and is parsed back to its id.
                game.getRoundWinners().add(Integer.parseInt(message.getmText()));
                updateStats();
                updateCardListVisibility(View.INVISIBLE);
                cleanPlayedCards();
                // Both clean-ups run; cleanPlayedCards also flies the last hand's card to its
                // winner.
                cleanPlayedCardsNoAnim();

                uiRule(null);

                break;

            case 13: // rule start
                manageRulerVisibility(View.INVISIBLE);
                manageFrSpecifyRulerVisibility(View.VISIBLE);
                uiCleanRuleTable();
                clearCardsOfPreviousRound();
                uiRulePlayers(game.getAllPlayers());
                break;

            case 14: // cards assigned to specify rule
                // After 500 ms, marks the ruler and shows the rule cards; with autoPlay, the
                // ruler's device then picks the rule itself.
                new Handler().postDelayed(() -> {
                    for (Player player : game.getAllPlayers()) {
                        if (player.getUsername().equals(message.getPlayerNew().getUsername())) {
                            player.setRuler(true);
                        }
                    }
                    uiCardsAssigned(message.getCards(), message.getPlayerNew(), true);
                    if (autoPlay) {
                        checkIfImRuler(null);
                    }
                }, 500);

                break;

            case 16: // cards assigned
                uiCardsAssigned(message.getCards(), message.getPlayerNew(), false);
                break;

            case 15: // rule specified
                ruleSpecified(message.getRule());
                break;

            case 8: // round started
                // Empties the hand winners left from the previous round before the new rows are
                // built.
                if (Utils.hasValue(game.getHandWinners())) {
                    game.getHandWinners().clear();
                }
                manageFrSpecifyRulerVisibility(View.INVISIBLE);
                addPlayersAndCards();
                break;

            case 9: // specify ruler start
                cleanPlayedCardsNoAnim();
                updateUISpecifyRulerStart();
                uiCleanRuleTable();
                break;

            case 10: // specify ruler players
                manageRulerVisibility(View.VISIBLE);
                // The new list must be in place before uiAddPlayers looks up the seats.
                uiRulePlayers(message.getPlayers());
                uiAddPlayers();
                break;

            case 11: // specify ruler, card added
                uiCardAdded(message.getCardPlayed().getWhichCard(), message.getCardPlayed().getWhichPlayer(), true, false);
                break;

            case 12: // specify ruler, determined
                Player player = message.getPlayerNew();
                for (Player p : game.getAllPlayers()) {
                    if (p.getUsername().equals(player.getUsername())) {
                        p.setRuler(true);
                    }
                }
                updateUISpecifyRulerDetermined(player);
                break;

            case 22: // game finished
                if (!MessageController.isTest) {
                    Toast.makeText(
                            getActivity(),
                            getString(R.string.group) + " " + message.getmText() + " " + getString(R.string.wonthegame),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                // The winner id arrives as text; the end screen then gets no round result and
                // shows the plain win or loss message.
                game.setGameWinner(Integer.parseInt(message.getmText()));

                updateStats();
                cleanPlayedCards();
                removePlayableCardsBorders();
                uiCleanRuleTable();
                gameFinishEffects(null);
                break;

            case 205: // rounds to win
                centerValues();
                game.setNumRoundsToWin(Integer.parseInt(message.getmText()));
                if (game.getRoundWinners() == null) {
                    game.setRoundWinners(new ArrayList<>());
                }
                updateStats();
                setRoundsToWin();
                break;

            case 148: // who plays next
                // The index refers to the group owner's seat order, which clients share after
                // message 10.
                int index = Integer.parseInt(message.getmText());
                uiWhoPlaysNext(game.getAllPlayers().get(index).getUsername());
                break;

            case 24: // restart game
                restartListener.restartGame();
                break;

            case 7: // add player
                // Late joins are accepted only on the group owner and only before play begins.
                if (gameState != GAME_IN_PROGRESS) {
                    if (isGroupOwner) {
                        addPlayer(message.getUsername(), message.getSenderAddress());
                    }
                }

                break;
        }
    }

    /*
     * sends a message as server when group owner, otherwise to the server address
     */
    public void sendMessage(com.ixbeza.cardgame.entities.Message message) {
        // Stamps this device's username, then sends the message as server on the group owner, or
        // to server_address from the arguments on a client.
        message.setUser_record(username);
        if (isGroupOwner) {
            MessageController.sendAsServer(getActivity(), message);
        } else {
            InetAddress address = (InetAddress) getArguments().getSerializable("server_address");
            MessageController.sendAsClient(getActivity(), address, message);
        }
    }

    //-----------------------------------------------------------------------------
    // GUIDE UTILS
    //-----------------------------------------------------------------------------
    public void guideShowRoundNumber() {
        // Slides the round-count hint in 700 ms later; each guide panel below slides in after its
        // own short delay.
        new Handler().postDelayed(() -> {
            binding.frGuideRoundNumberDialog.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuideRoundNumberDialog)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 700);
    }

    public void guideHide(View view) {
        // Rolls the panel out after 100 ms and hides it once the animation stops.
        new Handler().postDelayed(() ->
                ViewAnimator
                        .animate(view)
                        .rollOut()
                        .duration(300)
                        .onStop(() -> view.setVisibility(View.INVISIBLE))
                        .start()
        , 100);
    }

    public void guideShowRulerSelect() {
        // Shows the ruler-selection hint. Its Next button hides the hint and starts the face-up
        // deal, and Cancel closes the activity.
        new Handler().postDelayed(() -> {
            binding.frGuideRulerSelectDialog.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuideRulerSelectDialog)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 500);
        binding.tvNextRulerSelect.setOnClickListener(v -> {
            guideHide(binding.frGuideRulerSelectDialog);
            specifyRuler(null);
        });
        binding.tvCancelRulerSelect.setOnClickListener(v -> guideCancel());
    }

    public void guideShowRuleSelect() {
        new Handler().postDelayed(() -> {
            binding.frGuideRuleSelectDialog.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuideRuleSelectDialog)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 100);
    }

    public void guideShowPickACard() {
        new Handler().postDelayed(() -> {
            binding.frGuidePickACard.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuidePickACard)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 300);
    }

    public void guideShowHandFinished() {
        // Shows the first-hand-finished hint. Next starts the following hand, and Cancel closes
        // the activity.
        new Handler().postDelayed(() -> {
            binding.frGuideHandFinished.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuideHandFinished)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 100);
        binding.tvNextHandFinished.setOnClickListener(v -> {
            guideHide(binding.frGuideHandFinished);
            setupHand();
            nextCard();
        });
        binding.tvCancelHandFinished.setOnClickListener(v -> guideCancel());
    }

    public void guideShowRoundFinished() {
        new Handler().postDelayed(() -> {
            binding.frGuideRoundFinished.setVisibility(View.VISIBLE);
            ViewAnimator
                    .animate(binding.frGuideRoundFinished)
                    .slideRightIn()
                    .duration(300)
                    .start();
        }, 100);
        binding.tvNextRoundFinished.setOnClickListener(v -> guideCancel());
    }

    private void guideCancel() {
        // Closes the hosting activity, ending the guided game.
        getActivity().finish();
    }


    //-----------------------------------------------------------------------------
    // INTERFACES
    //-----------------------------------------------------------------------------

    public interface InGameAdListener {
        public boolean showInGameAd();
    }

    public interface RestartListener {
        /**
         * Must be set before the end screen's button is used or message 24 arrives, since both
         * call restartGame.
         */
        public void restartGame();
    }

    public void interstitialAdSeen() {
    }
}
