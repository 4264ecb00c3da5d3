/*
 * Groups a batch of dealt cards with the player receiving them; unlike the other entities it is
 * not Serializable, so it cannot be written into the message stream.
 */
package com.ixbeza.cardgame.entities;

import java.util.ArrayList;

/** Cards being dealt to a player one at a time; rule is true for the ruler's first five. */
public class CardsAdded {
    private ArrayList<Card> cards;
    private Player player;
    private boolean rule;

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }
}
