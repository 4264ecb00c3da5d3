/*
 * Pairs a card with its player so a hand records who played what; CardSelector reads the player's
 * groupId to tell partner from opponent.
 */
package com.ixbeza.cardgame.entities;

import java.io.Serializable;

/** A card and the player who played it (or was dealt it while the ruler is chosen). */
public class CardPlayed implements Serializable {
    private Card whichCard;
    private Player whichPlayer;

    public Card getWhichCard() {
        return whichCard;
    }

    public void setWhichCard(Card whichCard) {
        this.whichCard = whichCard;
    }

    public Player getWhichPlayer() {
        return whichPlayer;
    }

    public void setWhichPlayer(Player whichPlayer) {
        this.whichPlayer = whichPlayer;
    }
}
