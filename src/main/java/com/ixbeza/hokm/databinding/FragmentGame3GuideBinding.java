/*
 * Gives typed, non-null references to every view of the fragment_game_3_guide layout, so callers
 * never run their own lookups. Callers get an instance from inflate, which inflates the layout and
 * hands its root to bind, or they call bind on a root they already hold. bind looks up each view
 * by id in a fixed order, stops at the first one not found, and throws with that id's resource
 * name. An instance therefore exists only when every view is present and of the declared type. All
 * fields are final and set once by the private constructor.
 */
package com.ixbeza.hokm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixbeza.hokm.R;

/**
 * Binding for R.layout.fragment_game_3_guide: the views of FragmentGame3Binding (the game table is
 * included from fragment_game_3) plus the guide's overlays and their buttons. The root is
 * frContainer.
 */
public final class FragmentGame3GuideBinding implements ViewBinding {
    /**
     * The same object as frContainer; it is kept private and exposed through getRoot, as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed FrameLayout, so the view with id cvProfileGpMate must be a FrameLayout or one of its
     * subclasses, or bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout cvProfileGpMate;

    /**
     * One of the four seat fields whose suffixes GpMate, Left, Me and Right recur in the ivCard,
     * ivCrown, ivProfile, llPlayer, rcv, tvHandsWon and tvUsername groups.
     */
    @NonNull
    public final FrameLayout cvProfileLeft;

    @NonNull
    public final FrameLayout cvProfileMe;

    @NonNull
    public final FrameLayout cvProfileRight;

    /**
     * frCard1 to frCard4 line up by number with ivCard1 to ivCard4 and viewCard1 to viewCard4;
     * each of the twelve is a separate required id.
     */
    @NonNull
    public final FrameLayout frCard1;

    @NonNull
    public final FrameLayout frCard2;

    @NonNull
    public final FrameLayout frCard3;

    @NonNull
    public final FrameLayout frCard4;

    /**
     * Found by no id lookup: bind takes the root itself for this field, so it and getRoot always
     * hold the same FrameLayout.
     */
    @NonNull
    public final FrameLayout frContainer;

    /**
     * First of the five frGuide FrameLayouts; each has its own id, and bind fails if any one of
     * them is absent.
     */
    @NonNull
    public final FrameLayout frGuideHandFinished;

    @NonNull
    public final FrameLayout frGuidePickACard;

    @NonNull
    public final FrameLayout frGuideRoundFinished;

    @NonNull
    public final FrameLayout frGuideRoundNumberDialog;

    @NonNull
    public final FrameLayout frGuideRuleSelectDialog;

    @NonNull
    public final FrameLayout frGuideRulerSelectDialog;

    /**
     * Bound from R.id.frPlayedCards and, like every field here, never null once the constructor
     * has run.
     */
    @NonNull
    public final FrameLayout frPlayedCards;

    @NonNull
    public final FrameLayout frSpecifyRuler;

    @NonNull
    public final ImageView ivCard1;

    @NonNull
    public final ImageView ivCard2;

    @NonNull
    public final ImageView ivCard3;

    @NonNull
    public final ImageView ivCard4;

    /**
     * A fifth card ImageView with no numbered FrameLayout or View to pair with, unlike ivCard1 to
     * ivCard4.
     */
    @NonNull
    public final ImageView ivCardCenter;

    /**
     * First of the per-seat card ImageViews, which use the same seat suffixes as the profile and
     * player fields.
     */
    @NonNull
    public final ImageView ivCardGpMate;

    @NonNull
    public final ImageView ivCardLeft;

    @NonNull
    public final ImageView ivCardMe;

    @NonNull
    public final ImageView ivCardRight;

    /**
     * First of four crown ImageViews, one per seat suffix; all four are required ids.
     */
    @NonNull
    public final ImageView ivCrownGpMate;

    @NonNull
    public final ImageView ivCrownLeft;

    @NonNull
    public final ImageView ivCrownMe;

    @NonNull
    public final ImageView ivCrownRight;

    @NonNull
    public final ImageView ivDropDown;

    @NonNull
    public final ImageView ivHandHistory;

    /**
     * The ivProfile ImageViews are separate from the cvProfile FrameLayouts above; bind looks up
     * and requires both sets.
     */
    @NonNull
    public final ImageView ivProfileGpMate;

    @NonNull
    public final ImageView ivProfileLeft;

    @NonNull
    public final ImageView ivProfileMe;

    @NonNull
    public final ImageView ivProfileRight;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final ImageView ivSound;

    /**
     * The LinearLayouts from here to llStatsContainer must each be a LinearLayout or a subclass of
     * it.
     */
    @NonNull
    public final LinearLayout llGroups;

    @NonNull
    public final LinearLayout llKowt;

    /**
     * First of the four llPlayer LinearLayouts, named with the same seat suffixes.
     */
    @NonNull
    public final LinearLayout llPlayerGpMate;

    @NonNull
    public final LinearLayout llPlayerLeft;

    @NonNull
    public final LinearLayout llPlayerMe;

    @NonNull
    public final LinearLayout llPlayerRight;

    @NonNull
    public final LinearLayout llRule;

    @NonNull
    public final LinearLayout llRuler;

    @NonNull
    public final LinearLayout llStats;

    @NonNull
    public final LinearLayout llStatsContainer;

    /**
     * Typed with the Lottie library's LottieAnimationView, so the view with id lottieKowt must be
     * that class or a subclass of it.
     */
    @NonNull
    public final LottieAnimationView lottieKowt;

    /**
     * Its field name is camel case but its id is R.id.rcv_gp_mate; renaming that id in the layout
     * means changing the lookup in bind, not this field.
     */
    @NonNull
    public final RecyclerView rcvGpMate;

    /**
     * rcvLeft, rcvMe and rcvRight use ids spelled like their field names, unlike rcvGpMate.
     */
    @NonNull
    public final RecyclerView rcvLeft;

    @NonNull
    public final RecyclerView rcvMe;

    @NonNull
    public final RecyclerView rcvRight;

    /**
     * The TextView fields that follow are all required; a view with one of their ids that is not a
     * TextView makes bind throw ClassCastException.
     */
    @NonNull
    public final TextView tvCancelHandFinished;

    @NonNull
    public final TextView tvCancelRulerSelect;

    @NonNull
    public final TextView tvGARounds;

    @NonNull
    public final TextView tvGBRounds;

    @NonNull
    public final TextView tvGameLevel;

    @NonNull
    public final TextView tvGameLog;

    @NonNull
    public final TextView tvGroupA;

    @NonNull
    public final TextView tvGroupB;

    /**
     * First of four tvHandsWon…Internal TextViews, one per seat suffix.
     */
    @NonNull
    public final TextView tvHandsWonGpMateInternal;

    @NonNull
    public final TextView tvHandsWonLeftInternal;

    @NonNull
    public final TextView tvHandsWonMeInternal;

    @NonNull
    public final TextView tvHandsWonRightInternal;

    @NonNull
    public final TextView tvKowt;

    @NonNull
    public final TextView tvNextHandFinished;

    @NonNull
    public final TextView tvNextRoundFinished;

    @NonNull
    public final TextView tvNextRulerSelect;

    @NonNull
    public final TextView tvRoundsToWin;

    /**
     * First of four tvUsername TextViews, one per seat suffix.
     */
    @NonNull
    public final TextView tvUsernameGpMate;

    @NonNull
    public final TextView tvUsernameLeft;

    @NonNull
    public final TextView tvUsernameMe;

    @NonNull
    public final TextView tvUsernameRight;

    @NonNull
    public final TextView tvWhichRound;

    /**
     * Typed as plain View, so any view class with id viewCard1 passes bind; only its absence makes
     * bind fail.
     */
    @NonNull
    public final View viewCard1;

    @NonNull
    public final View viewCard2;

    @NonNull
    public final View viewCard3;

    @NonNull
    public final View viewCard4;

    /**
     * Private, so bind is the only way to build an instance; it receives views bind has already
     * found and only stores them, doing no lookup or check of its own.
     */
    private FragmentGame3GuideBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout cvProfileGpMate,
            @NonNull FrameLayout cvProfileLeft,
            @NonNull FrameLayout cvProfileMe,
            @NonNull FrameLayout cvProfileRight,
            @NonNull FrameLayout frCard1,
            @NonNull FrameLayout frCard2,
            @NonNull FrameLayout frCard3,
            @NonNull FrameLayout frCard4,
            @NonNull FrameLayout frContainer,
            @NonNull FrameLayout frGuideHandFinished,
            @NonNull FrameLayout frGuidePickACard,
            @NonNull FrameLayout frGuideRoundFinished,
            @NonNull FrameLayout frGuideRoundNumberDialog,
            @NonNull FrameLayout frGuideRuleSelectDialog,
            @NonNull FrameLayout frGuideRulerSelectDialog,
            @NonNull FrameLayout frPlayedCards,
            @NonNull FrameLayout frSpecifyRuler,
            @NonNull ImageView ivCard1,
            @NonNull ImageView ivCard2,
            @NonNull ImageView ivCard3,
            @NonNull ImageView ivCard4,
            @NonNull ImageView ivCardCenter,
            @NonNull ImageView ivCardGpMate,
            @NonNull ImageView ivCardLeft,
            @NonNull ImageView ivCardMe,
            @NonNull ImageView ivCardRight,
            @NonNull ImageView ivCrownGpMate,
            @NonNull ImageView ivCrownLeft,
            @NonNull ImageView ivCrownMe,
            @NonNull ImageView ivCrownRight,
            @NonNull ImageView ivDropDown,
            @NonNull ImageView ivHandHistory,
            @NonNull ImageView ivProfileGpMate,
            @NonNull ImageView ivProfileLeft,
            @NonNull ImageView ivProfileMe,
            @NonNull ImageView ivProfileRight,
            @NonNull ImageView ivRule,
            @NonNull ImageView ivSound,
            @NonNull LinearLayout llGroups,
            @NonNull LinearLayout llKowt,
            @NonNull LinearLayout llPlayerGpMate,
            @NonNull LinearLayout llPlayerLeft,
            @NonNull LinearLayout llPlayerMe,
            @NonNull LinearLayout llPlayerRight,
            @NonNull LinearLayout llRule,
            @NonNull LinearLayout llRuler,
            @NonNull LinearLayout llStats,
            @NonNull LinearLayout llStatsContainer,
            @NonNull LottieAnimationView lottieKowt,
            @NonNull RecyclerView rcvGpMate,
            @NonNull RecyclerView rcvLeft,
            @NonNull RecyclerView rcvMe,
            @NonNull RecyclerView rcvRight,
            @NonNull TextView tvCancelHandFinished,
            @NonNull TextView tvCancelRulerSelect,
            @NonNull TextView tvGARounds,
            @NonNull TextView tvGBRounds,
            @NonNull TextView tvGameLevel,
            @NonNull TextView tvGameLog,
            @NonNull TextView tvGroupA,
            @NonNull TextView tvGroupB,
            @NonNull TextView tvHandsWonGpMateInternal,
            @NonNull TextView tvHandsWonLeftInternal,
            @NonNull TextView tvHandsWonMeInternal,
            @NonNull TextView tvHandsWonRightInternal,
            @NonNull TextView tvKowt,
            @NonNull TextView tvNextHandFinished,
            @NonNull TextView tvNextRoundFinished,
            @NonNull TextView tvNextRulerSelect,
            @NonNull TextView tvRoundsToWin,
            @NonNull TextView tvUsernameGpMate,
            @NonNull TextView tvUsernameLeft,
            @NonNull TextView tvUsernameMe,
            @NonNull TextView tvUsernameRight,
            @NonNull TextView tvWhichRound,
            @NonNull View viewCard1,
            @NonNull View viewCard2,
            @NonNull View viewCard3,
            @NonNull View viewCard4) {
        // Each argument is stored by name, but the call in bind passes them by position; many
        // parameters share a type, so swapping two there would still compile and bind the wrong
        // view.
        this.rootView = rootView;
        this.cvProfileGpMate = cvProfileGpMate;
        this.cvProfileLeft = cvProfileLeft;
        this.cvProfileMe = cvProfileMe;
        this.cvProfileRight = cvProfileRight;
        this.frCard1 = frCard1;
        this.frCard2 = frCard2;
        this.frCard3 = frCard3;
        this.frCard4 = frCard4;
        this.frContainer = frContainer;
        this.frGuideHandFinished = frGuideHandFinished;
        this.frGuidePickACard = frGuidePickACard;
        this.frGuideRoundFinished = frGuideRoundFinished;
        this.frGuideRoundNumberDialog = frGuideRoundNumberDialog;
        this.frGuideRuleSelectDialog = frGuideRuleSelectDialog;
        this.frGuideRulerSelectDialog = frGuideRulerSelectDialog;
        this.frPlayedCards = frPlayedCards;
        this.frSpecifyRuler = frSpecifyRuler;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivCard3 = ivCard3;
        this.ivCard4 = ivCard4;
        this.ivCardCenter = ivCardCenter;
        this.ivCardGpMate = ivCardGpMate;
        this.ivCardLeft = ivCardLeft;
        this.ivCardMe = ivCardMe;
        this.ivCardRight = ivCardRight;
        this.ivCrownGpMate = ivCrownGpMate;
        this.ivCrownLeft = ivCrownLeft;
        this.ivCrownMe = ivCrownMe;
        this.ivCrownRight = ivCrownRight;
        this.ivDropDown = ivDropDown;
        this.ivHandHistory = ivHandHistory;
        this.ivProfileGpMate = ivProfileGpMate;
        this.ivProfileLeft = ivProfileLeft;
        this.ivProfileMe = ivProfileMe;
        this.ivProfileRight = ivProfileRight;
        this.ivRule = ivRule;
        this.ivSound = ivSound;
        this.llGroups = llGroups;
        this.llKowt = llKowt;
        this.llPlayerGpMate = llPlayerGpMate;
        this.llPlayerLeft = llPlayerLeft;
        this.llPlayerMe = llPlayerMe;
        this.llPlayerRight = llPlayerRight;
        this.llRule = llRule;
        this.llRuler = llRuler;
        this.llStats = llStats;
        this.llStatsContainer = llStatsContainer;
        this.lottieKowt = lottieKowt;
        this.rcvGpMate = rcvGpMate;
        this.rcvLeft = rcvLeft;
        this.rcvMe = rcvMe;
        this.rcvRight = rcvRight;
        this.tvCancelHandFinished = tvCancelHandFinished;
        this.tvCancelRulerSelect = tvCancelRulerSelect;
        this.tvGARounds = tvGARounds;
        this.tvGBRounds = tvGBRounds;
        this.tvGameLevel = tvGameLevel;
        this.tvGameLog = tvGameLog;
        this.tvGroupA = tvGroupA;
        this.tvGroupB = tvGroupB;
        this.tvHandsWonGpMateInternal = tvHandsWonGpMateInternal;
        this.tvHandsWonLeftInternal = tvHandsWonLeftInternal;
        this.tvHandsWonMeInternal = tvHandsWonMeInternal;
        this.tvHandsWonRightInternal = tvHandsWonRightInternal;
        this.tvKowt = tvKowt;
        this.tvNextHandFinished = tvNextHandFinished;
        this.tvNextRoundFinished = tvNextRoundFinished;
        this.tvNextRulerSelect = tvNextRulerSelect;
        this.tvRoundsToWin = tvRoundsToWin;
        this.tvUsernameGpMate = tvUsernameGpMate;
        this.tvUsernameLeft = tvUsernameLeft;
        this.tvUsernameMe = tvUsernameMe;
        this.tvUsernameRight = tvUsernameRight;
        this.tvWhichRound = tvWhichRound;
        this.viewCard1 = viewCard1;
        this.viewCard2 = viewCard2;
        this.viewCard3 = viewCard3;
        this.viewCard4 = viewCard4;
    }

    /**
     * Returns the layout root, which is also frContainer; adding it to or removing it from a
     * parent is left to the caller, except in the three-argument inflate.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from, and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static FragmentGame3GuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls
     * parent.addView.
     */
    @NonNull
    public static FragmentGame3GuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching: with true, LayoutInflater
        // returns the parent instead of the layout's root, and bind needs the root.
        View root = inflater.inflate(R.layout.fragment_game_3_guide, parent, false);
        // addView with no index appends the root as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentGame3GuideBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the block it still holds the id of the
        // view that was not found.
        int id;
        // Labeled block: each missing view breaks out to the error path after the block, and only
        // a full pass reaches the return inside it.
        missingId: {
            id = R.id.cvProfileGpMate;
            // findViewById searches rootView and all its descendants and returns the first match,
            // so if the layout repeats an id, only one of those views is bound.
            FrameLayout cvProfileGpMate = rootView.findViewById(id);
            if (cvProfileGpMate == null) {
                break missingId;
            }

            // The result is cast to the declared type when assigned, so a view with this id but a
            // different class throws ClassCastException here instead of taking the missing-id
            // path.
            id = R.id.cvProfileLeft;
            FrameLayout cvProfileLeft = rootView.findViewById(id);
            if (cvProfileLeft == null) {
                break missingId;
            }

            // Lookups run in a fixed order, so when several views are missing, the exception names
            // only the first one checked.
            id = R.id.cvProfileMe;
            FrameLayout cvProfileMe = rootView.findViewById(id);
            if (cvProfileMe == null) {
                break missingId;
            }

            id = R.id.cvProfileRight;
            FrameLayout cvProfileRight = rootView.findViewById(id);
            if (cvProfileRight == null) {
                break missingId;
            }

            // The four frCard lookups come before the root cast, so a layout missing one of them
            // fails before that cast is tried.
            id = R.id.frCard1;
            FrameLayout frCard1 = rootView.findViewById(id);
            if (frCard1 == null) {
                break missingId;
            }

            id = R.id.frCard2;
            FrameLayout frCard2 = rootView.findViewById(id);
            if (frCard2 == null) {
                break missingId;
            }

            id = R.id.frCard3;
            FrameLayout frCard3 = rootView.findViewById(id);
            if (frCard3 == null) {
                break missingId;
            }

            id = R.id.frCard4;
            FrameLayout frCard4 = rootView.findViewById(id);
            if (frCard4 == null) {
                break missingId;
            }

            // Not a lookup: the root is cast directly, so this step can never break out; a root
            // that is not a FrameLayout throws ClassCastException here.
            FrameLayout frContainer = (FrameLayout) rootView;

            // Id lookups resume after the root step, starting with the five guide overlays.
            id = R.id.frGuideHandFinished;
            FrameLayout frGuideHandFinished = rootView.findViewById(id);
            if (frGuideHandFinished == null) {
                break missingId;
            }

            id = R.id.frGuidePickACard;
            FrameLayout frGuidePickACard = rootView.findViewById(id);
            if (frGuidePickACard == null) {
                break missingId;
            }

            id = R.id.frGuideRoundFinished;
            FrameLayout frGuideRoundFinished = rootView.findViewById(id);
            if (frGuideRoundFinished == null) {
                break missingId;
            }

            id = R.id.frGuideRoundNumberDialog;
            FrameLayout frGuideRoundNumberDialog = rootView.findViewById(id);
            if (frGuideRoundNumberDialog == null) {
                break missingId;
            }

            id = R.id.frGuideRuleSelectDialog;
            FrameLayout frGuideRuleSelectDialog = rootView.findViewById(id);
            if (frGuideRuleSelectDialog == null) {
                break missingId;
            }

            // frGuideRulerSelectDialog and frGuideRuleSelectDialog above are distinct ids; mixing
            // them up would still find a FrameLayout and bind the wrong overlay.
            id = R.id.frGuideRulerSelectDialog;
            FrameLayout frGuideRulerSelectDialog = rootView.findViewById(id);
            if (frGuideRulerSelectDialog == null) {
                break missingId;
            }

            // Views from the game table are searched the same way as the guide overlays, through
            // the whole subtree under rootView.
            id = R.id.frPlayedCards;
            FrameLayout frPlayedCards = rootView.findViewById(id);
            if (frPlayedCards == null) {
                break missingId;
            }

            id = R.id.frSpecifyRuler;
            FrameLayout frSpecifyRuler = rootView.findViewById(id);
            if (frSpecifyRuler == null) {
                break missingId;
            }

            // The four ivCard lookups run in numeric order after the FrameLayouts, so a missing
            // frCard is reported before a missing ivCard.
            id = R.id.ivCard1;
            ImageView ivCard1 = rootView.findViewById(id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.ivCard2;
            ImageView ivCard2 = rootView.findViewById(id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.ivCard3;
            ImageView ivCard3 = rootView.findViewById(id);
            if (ivCard3 == null) {
                break missingId;
            }

            id = R.id.ivCard4;
            ImageView ivCard4 = rootView.findViewById(id);
            if (ivCard4 == null) {
                break missingId;
            }

            // ivCardCenter is looked up between the numbered and the per-seat card images; it is
            // required like the others.
            id = R.id.ivCardCenter;
            ImageView ivCardCenter = rootView.findViewById(id);
            if (ivCardCenter == null) {
                break missingId;
            }

            id = R.id.ivCardGpMate;
            ImageView ivCardGpMate = rootView.findViewById(id);
            if (ivCardGpMate == null) {
                break missingId;
            }

            id = R.id.ivCardLeft;
            ImageView ivCardLeft = rootView.findViewById(id);
            if (ivCardLeft == null) {
                break missingId;
            }

            id = R.id.ivCardMe;
            ImageView ivCardMe = rootView.findViewById(id);
            if (ivCardMe == null) {
                break missingId;
            }

            id = R.id.ivCardRight;
            ImageView ivCardRight = rootView.findViewById(id);
            if (ivCardRight == null) {
                break missingId;
            }

            // The crown lookups follow the same seat order used throughout bind: GpMate, Left, Me,
            // Right.
            id = R.id.ivCrownGpMate;
            ImageView ivCrownGpMate = rootView.findViewById(id);
            if (ivCrownGpMate == null) {
                break missingId;
            }

            id = R.id.ivCrownLeft;
            ImageView ivCrownLeft = rootView.findViewById(id);
            if (ivCrownLeft == null) {
                break missingId;
            }

            id = R.id.ivCrownMe;
            ImageView ivCrownMe = rootView.findViewById(id);
            if (ivCrownMe == null) {
                break missingId;
            }

            id = R.id.ivCrownRight;
            ImageView ivCrownRight = rootView.findViewById(id);
            if (ivCrownRight == null) {
                break missingId;
            }

            // ivDropDown and ivHandHistory are independent ids; removing either from the layout
            // makes every bind call fail, not only features that use it.
            id = R.id.ivDropDown;
            ImageView ivDropDown = rootView.findViewById(id);
            if (ivDropDown == null) {
                break missingId;
            }

            id = R.id.ivHandHistory;
            ImageView ivHandHistory = rootView.findViewById(id);
            if (ivHandHistory == null) {
                break missingId;
            }

            id = R.id.ivProfileGpMate;
            ImageView ivProfileGpMate = rootView.findViewById(id);
            if (ivProfileGpMate == null) {
                break missingId;
            }

            id = R.id.ivProfileLeft;
            ImageView ivProfileLeft = rootView.findViewById(id);
            if (ivProfileLeft == null) {
                break missingId;
            }

            id = R.id.ivProfileMe;
            ImageView ivProfileMe = rootView.findViewById(id);
            if (ivProfileMe == null) {
                break missingId;
            }

            id = R.id.ivProfileRight;
            ImageView ivProfileRight = rootView.findViewById(id);
            if (ivProfileRight == null) {
                break missingId;
            }

            // ivRule is an ImageView, separate from the LinearLayout llRule looked up later; the
            // two ids must stay distinct.
            id = R.id.ivRule;
            ImageView ivRule = rootView.findViewById(id);
            if (ivRule == null) {
                break missingId;
            }

            id = R.id.ivSound;
            ImageView ivSound = rootView.findViewById(id);
            if (ivSound == null) {
                break missingId;
            }

            // The LinearLayout lookups start here; each result is cast to LinearLayout on
            // assignment.
            id = R.id.llGroups;
            LinearLayout llGroups = rootView.findViewById(id);
            if (llGroups == null) {
                break missingId;
            }

            id = R.id.llKowt;
            LinearLayout llKowt = rootView.findViewById(id);
            if (llKowt == null) {
                break missingId;
            }

            id = R.id.llPlayerGpMate;
            LinearLayout llPlayerGpMate = rootView.findViewById(id);
            if (llPlayerGpMate == null) {
                break missingId;
            }

            id = R.id.llPlayerLeft;
            LinearLayout llPlayerLeft = rootView.findViewById(id);
            if (llPlayerLeft == null) {
                break missingId;
            }

            id = R.id.llPlayerMe;
            LinearLayout llPlayerMe = rootView.findViewById(id);
            if (llPlayerMe == null) {
                break missingId;
            }

            id = R.id.llPlayerRight;
            LinearLayout llPlayerRight = rootView.findViewById(id);
            if (llPlayerRight == null) {
                break missingId;
            }

            id = R.id.llRule;
            LinearLayout llRule = rootView.findViewById(id);
            if (llRule == null) {
                break missingId;
            }

            // llRuler follows llRule; the names differ by one letter, so a layout edit that swaps
            // them still passes bind with the views exchanged.
            id = R.id.llRuler;
            LinearLayout llRuler = rootView.findViewById(id);
            if (llRuler == null) {
                break missingId;
            }

            id = R.id.llStats;
            LinearLayout llStats = rootView.findViewById(id);
            if (llStats == null) {
                break missingId;
            }

            id = R.id.llStatsContainer;
            LinearLayout llStatsContainer = rootView.findViewById(id);
            if (llStatsContainer == null) {
                break missingId;
            }

            // A view with id lottieKowt that is not a LottieAnimationView fails here with
            // ClassCastException, not with the missing-id error.
            id = R.id.lottieKowt;
            LottieAnimationView lottieKowt = rootView.findViewById(id);
            if (lottieKowt == null) {
                break missingId;
            }

            // The one lookup whose id is snake case: R.id.rcv_gp_mate fills the field rcvGpMate.
            id = R.id.rcv_gp_mate;
            RecyclerView rcvGpMate = rootView.findViewById(id);
            if (rcvGpMate == null) {
                break missingId;
            }

            id = R.id.rcvLeft;
            RecyclerView rcvLeft = rootView.findViewById(id);
            if (rcvLeft == null) {
                break missingId;
            }

            id = R.id.rcvMe;
            RecyclerView rcvMe = rootView.findViewById(id);
            if (rcvMe == null) {
                break missingId;
            }

            id = R.id.rcvRight;
            RecyclerView rcvRight = rootView.findViewById(id);
            if (rcvRight == null) {
                break missingId;
            }

            // The TextView lookups run alphabetically by field name from here to tvWhichRound.
            id = R.id.tvCancelHandFinished;
            TextView tvCancelHandFinished = rootView.findViewById(id);
            if (tvCancelHandFinished == null) {
                break missingId;
            }

            id = R.id.tvCancelRulerSelect;
            TextView tvCancelRulerSelect = rootView.findViewById(id);
            if (tvCancelRulerSelect == null) {
                break missingId;
            }

            // tvGARounds and tvGBRounds differ by one letter, like tvGroupA and tvGroupB below;
            // each pair must keep two separate ids.
            id = R.id.tvGARounds;
            TextView tvGARounds = rootView.findViewById(id);
            if (tvGARounds == null) {
                break missingId;
            }

            id = R.id.tvGBRounds;
            TextView tvGBRounds = rootView.findViewById(id);
            if (tvGBRounds == null) {
                break missingId;
            }

            id = R.id.tvGameLevel;
            TextView tvGameLevel = rootView.findViewById(id);
            if (tvGameLevel == null) {
                break missingId;
            }

            id = R.id.tvGameLog;
            TextView tvGameLog = rootView.findViewById(id);
            if (tvGameLog == null) {
                break missingId;
            }

            id = R.id.tvGroupA;
            TextView tvGroupA = rootView.findViewById(id);
            if (tvGroupA == null) {
                break missingId;
            }

            id = R.id.tvGroupB;
            TextView tvGroupB = rootView.findViewById(id);
            if (tvGroupB == null) {
                break missingId;
            }

            // The four tvHandsWon…Internal lookups follow the same seat order as the other seat
            // groups.
            id = R.id.tvHandsWonGpMateInternal;
            TextView tvHandsWonGpMateInternal = rootView.findViewById(id);
            if (tvHandsWonGpMateInternal == null) {
                break missingId;
            }

            id = R.id.tvHandsWonLeftInternal;
            TextView tvHandsWonLeftInternal = rootView.findViewById(id);
            if (tvHandsWonLeftInternal == null) {
                break missingId;
            }

            id = R.id.tvHandsWonMeInternal;
            TextView tvHandsWonMeInternal = rootView.findViewById(id);
            if (tvHandsWonMeInternal == null) {
                break missingId;
            }

            id = R.id.tvHandsWonRightInternal;
            TextView tvHandsWonRightInternal = rootView.findViewById(id);
            if (tvHandsWonRightInternal == null) {
                break missingId;
            }

            id = R.id.tvKowt;
            TextView tvKowt = rootView.findViewById(id);
            if (tvKowt == null) {
                break missingId;
            }

            // tvNextHandFinished, tvNextRoundFinished and tvNextRulerSelect are three separate
            // required ids, next to the two tvCancel lookups earlier.
            id = R.id.tvNextHandFinished;
            TextView tvNextHandFinished = rootView.findViewById(id);
            if (tvNextHandFinished == null) {
                break missingId;
            }

            id = R.id.tvNextRoundFinished;
            TextView tvNextRoundFinished = rootView.findViewById(id);
            if (tvNextRoundFinished == null) {
                break missingId;
            }

            id = R.id.tvNextRulerSelect;
            TextView tvNextRulerSelect = rootView.findViewById(id);
            if (tvNextRulerSelect == null) {
                break missingId;
            }

            id = R.id.tvRoundsToWin;
            TextView tvRoundsToWin = rootView.findViewById(id);
            if (tvRoundsToWin == null) {
                break missingId;
            }

            id = R.id.tvUsernameGpMate;
            TextView tvUsernameGpMate = rootView.findViewById(id);
            if (tvUsernameGpMate == null) {
                break missingId;
            }

            id = R.id.tvUsernameLeft;
            TextView tvUsernameLeft = rootView.findViewById(id);
            if (tvUsernameLeft == null) {
                break missingId;
            }

            id = R.id.tvUsernameMe;
            TextView tvUsernameMe = rootView.findViewById(id);
            if (tvUsernameMe == null) {
                break missingId;
            }

            id = R.id.tvUsernameRight;
            TextView tvUsernameRight = rootView.findViewById(id);
            if (tvUsernameRight == null) {
                break missingId;
            }

            id = R.id.tvWhichRound;
            TextView tvWhichRound = rootView.findViewById(id);
            if (tvWhichRound == null) {
                break missingId;
            }

            // Assigning to View adds no class check, so any view with this id passes; only a null
            // result breaks out.
            id = R.id.viewCard1;
            View viewCard1 = rootView.findViewById(id);
            if (viewCard1 == null) {
                break missingId;
            }

            id = R.id.viewCard2;
            View viewCard2 = rootView.findViewById(id);
            if (viewCard2 == null) {
                break missingId;
            }

            id = R.id.viewCard3;
            View viewCard3 = rootView.findViewById(id);
            if (viewCard3 == null) {
                break missingId;
            }

            // The last lookup; passing it means every view was found and had a usable type.
            id = R.id.viewCard4;
            View viewCard4 = rootView.findViewById(id);
            if (viewCard4 == null) {
                break missingId;
            }

            // Reached only when no lookup broke out; rootView is cast again for the root field, so
            // rootView and frContainer are the same object.
            return new FragmentGame3GuideBinding((FrameLayout) rootView, cvProfileGpMate,
                    cvProfileLeft, cvProfileMe, cvProfileRight, frCard1, frCard2,
                    frCard3, frCard4, frContainer, frGuideHandFinished,
                    frGuidePickACard, frGuideRoundFinished, frGuideRoundNumberDialog,
                    frGuideRuleSelectDialog, frGuideRulerSelectDialog, frPlayedCards,
                    frSpecifyRuler, ivCard1, ivCard2, ivCard3, ivCard4, ivCardCenter,
                    ivCardGpMate, ivCardLeft, ivCardMe, ivCardRight, ivCrownGpMate,
                    ivCrownLeft, ivCrownMe, ivCrownRight, ivDropDown, ivHandHistory,
                    ivProfileGpMate, ivProfileLeft, ivProfileMe, ivProfileRight, ivRule,
                    ivSound, llGroups, llKowt, llPlayerGpMate, llPlayerLeft, llPlayerMe,
                    llPlayerRight, llRule, llRuler, llStats, llStatsContainer,
                    lottieKowt, rcvGpMate, rcvLeft, rcvMe, rcvRight,
                    tvCancelHandFinished, tvCancelRulerSelect, tvGARounds, tvGBRounds,
                    tvGameLevel, tvGameLog, tvGroupA, tvGroupB,
                    tvHandsWonGpMateInternal, tvHandsWonLeftInternal,
                    tvHandsWonMeInternal, tvHandsWonRightInternal, tvKowt,
                    tvNextHandFinished, tvNextRoundFinished, tvNextRulerSelect,
                    tvRoundsToWin, tvUsernameGpMate, tvUsernameLeft, tvUsernameMe,
                    tvUsernameRight, tvWhichRound, viewCard1, viewCard2, viewCard3,
                    viewCard4);
        }
        // Runs only after a break; getResourceName turns the saved id into its full resource name
        // of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends in NullPointerException rather than a null field, which is
        // what lets every field be marked @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
