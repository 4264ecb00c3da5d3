/*
 * Dialog that draws a table of played hands, one row per hand, showing each seat's card and the
 * order it was played in. The caller sets the game, an optional hand list, the state, the listener
 * and the card set before showing it, since onCreateView reads them all. Seats are found by
 * rotating the game's players starting from the local username, and each played card is matched to
 * a seat by username. At END_ROUND the dialog cannot be cancelled, and only its next-round button
 * closes it and calls onNextRound.
 */
package com.ixbeza.cardgame.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.Persian;
import com.ixbeza.hokm.databinding.ItemHandHistoryBinding;
import com.ixbeza.hokm.databinding.LayoutHandHistoryBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The hands of the round, one row each: every seat's card and the order it was played in. At the
 * end of a round (END_ROUND) it offers the next round, which is the only way it calls its listener.
 */
public class HandHistoryFragmentDialog extends DialogFragment {

    public interface Listener {
        void onNextRound();
    }

    /**
     * Read in onCreateView for the players, the rule and, when no hand list is given, the hands;
     * it must be set before the dialog is shown.
     */
    private Game game;
    private ArrayList<ArrayList<CardPlayed>> handHistory;
    private int state;
    private Listener listener;
    /**
     * Used only to pick the icon for the rule's suit.
     */
    private int whichCardSet;

    public static HandHistoryFragmentDialog newInstance(Bundle args) {
        HandHistoryFragmentDialog fragment = new HandHistoryFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    /** The hands to show; null shows the game's hands of the current round. */
    public void setHandHistory(ArrayList<ArrayList<CardPlayed>> handHistory) {
        this.handHistory = handHistory;
    }

    /** GameFragment.MID_ROUND, END_ROUND or END_GAME. */
    public void setState(int state) {
        this.state = state;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setWhichCardSet(int whichCardSet) {
        this.whichCardSet = whichCardSet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutHandHistoryBinding b = LayoutHandHistoryBinding.inflate(inflater, container, false);
        // With cancel disabled at END_ROUND, back and outside taps do nothing, so the round can
        // only move on through the button.
        boolean endRound = state == GameFragment.END_ROUND;
        setCancelable(!endRound);

        // seats as the local player sees them: me, right, partner, left
        List<Player> players = game.getAllPlayers();
        // The local username comes from the hosting activity's intent, the same extra GameActivity
        // receives.
        String username = requireActivity().getIntent().getStringExtra("username");
        // Stays 0 when no player matches, so the first player is then treated as the local one;
        // with duplicate names, the last match wins.
        int me = 0;
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getUsername().equals(username)) me = i;
        }
        Player[] seats = new Player[4];
        // Assumes exactly four players; for example, me = 2 gives seats from indices 2, 3, 0 and
        // 1.
        for (int i = 0; i < 4; i++) seats[i] = players.get((me + i) % 4);
        b.tvMe.setText(seats[0].getUsername());
        b.tvRight.setText(seats[1].getUsername());
        b.tvGpMate.setText(seats[2].getUsername());
        b.tvLeft.setText(seats[3].getUsername());

        Card.Group rule = game.getRule();
        if (rule != null) {
            // Each suit maps to its own icon, and any other value falls through to the spade art;
            // with no rule chosen yet, the image keeps its layout default.
            b.ivRule.setImageResource(rule == Card.Group.HEART ? CardUtil.getHeart(whichCardSet)
                    : rule == Card.Group.DIAMOND ? CardUtil.getDiamond(whichCardSet)
                    : rule == Card.Group.CLUB ? CardUtil.getClub(whichCardSet)
                    : CardUtil.getSpade(whichCardSet));
        }

        List<ArrayList<CardPlayed>> hands = handHistory != null ? handHistory : game.getHandHistory();
        for (int h = 0; h < hands.size(); h++) {
            // attach true puts each row straight into llHandHistory, so there is one row per hand
            // in the list.
            ItemHandHistoryBinding row = ItemHandHistoryBinding.inflate(inflater, b.llHandHistory, true);
            // Hand numbers are shown 1-based after passing through Persian.persianalize.
            row.tvWhichHand.setText(Persian.persianalize(getActivity(), h + 1));
            ImageView[] cards = {row.ivMe, row.ivRight, row.ivGpMate, row.ivLeft};
            TextView[] turns = {row.tvMeTurn, row.tvRightTurn, row.tvGpMateTurn, row.tvLeftTurn};
            List<CardPlayed> hand = hands.get(h);
            // order is the card's position in the hand's list, so the first card played shows 1.
            for (int order = 0; order < hand.size(); order++) {
                CardPlayed cp = hand.get(order);
                for (int seat = 0; seat < 4; seat++) {
                    // A card whose player matches no seat is not drawn, and a seat without a card
                    // keeps the row's default image.
                    if (seats[seat].getUsername().equals(cp.getWhichPlayer().getUsername())) {
                        cards[seat].setImageResource(cp.getWhichCard().getResourceId());
                        turns[seat].setText(Persian.persianalize(getActivity(), order + 1));
                    }
                }
            }
        }

        b.tvNextRound.setVisibility(endRound ? View.VISIBLE : View.GONE);
        if (endRound) {
            // dismiss runs before onNextRound, and the listener must be set whenever the state is
            // END_ROUND.
            b.tvNextRound.setOnClickListener(v -> {
                dismiss();
                listener.onNextRound();
            });
        }
        b.ivClose.setVisibility(endRound ? View.GONE : View.VISIBLE);
        // Close is hidden at END_ROUND but is wired in every state.
        b.ivClose.setOnClickListener(v -> dismiss());
        return b.getRoot();
    }
}
