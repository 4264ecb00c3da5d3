/*
 * RecyclerView adapter over one player's card list, held by reference, so the caller's changes
 * show once the caller notifies the adapter. Each bind picks either the card face or the card
 * back, decides whether to cover the card, and wires a click that reports the card and its owner
 * to the listener. mainGp and canPlayAll are public fields, so the caller can set them at any
 * time, and they take effect on the next bind.
 */
package com.ixbeza.cardgame.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.cardgame.util.SharedPref;
import com.ixbeza.hokm.databinding.ItemCardBinding;

import java.util.List;

/**
 * A player's cards: face up for the local player, backs for the others. Once the hand's lead
 * suit (mainGp) is set, the local player's cards that may not be played are covered, unless
 * canPlayAll (the player holds none of that suit).
 */
public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> {

    public interface OnCardClickListener {
        void onCardClick(Card card, String ownerUsername);
    }

    /**
     * Null means no suit has been led yet, so no card is covered.
     */
    public Card.Group mainGp;
    public boolean canPlayAll;

    private final Context context;
    private final OnCardClickListener listener;
    /**
     * The caller's own list, not a copy.
     */
    private final List<Card> cards;
    private final String ownerUsername;
    private final boolean faceUp;

    public CardsAdapter(Context context, OnCardClickListener listener, List<Card> cards,
                        String ownerUsername, String username) {
        this.context = context;
        this.listener = listener;
        this.cards = cards;
        this.ownerUsername = ownerUsername;
        // ownerUsername must not be null, because equals is called on it.
        this.faceUp = ownerUsername.equals(username);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemCardBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Card card = cards.get(position);
        // Card backs come from the card set stored in SharedPref at the time of binding.
        holder.b.ivCard.setImageResource(faceUp ? card.getResourceId()
                : CardUtil.getCardBack(SharedPref.getWhichCardSet(context)));
        // Example: with mainGp HEART and canPlayAll false, a local CLUB card is covered and a
        // HEART card is not; other players' cards are never covered, because faceUp is false for
        // them.
        boolean covered = faceUp && mainGp != null && !canPlayAll && card.getGroup() != mainGp;
        holder.b.viewCover.setVisibility(covered ? View.VISIBLE : View.INVISIBLE);
        // Clicks fire for covered and face-down cards too; the listener receives the owner's name
        // and decides what to do.
        holder.b.getRoot().setOnClickListener(v -> listener.onCardClick(card, ownerUsername));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemCardBinding b;

        ViewHolder(ItemCardBinding b) {
            super(b.getRoot());
            this.b = b;
        }
    }
}
