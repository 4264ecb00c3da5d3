/*
 * Picks a trump suit from a hand by counting its cards per suit, with the sum of their values as
 * the tie-break.
 */
package com.ixbeza.cardgame.ai;

import com.ixbeza.cardgame.entities.Card;

import java.util.List;

/** Chooses the trump suit ("rule") for a ruler that does not choose it itself. */
public class RuleSelector {

    /** The suit that holds most of the cards; on a tie, the one with the stronger cards. */
    public static Card.Group select(List<Card> cards) {
        Card.Group best = null;
        int bestCount = 0, bestStrength = 0;
        // Suits are tried in enum order, and only a strictly better one replaces the best, so a
        // full tie keeps the earlier suit and an empty list returns null. Example: Heart Ace and 3
        // (17) lose to Spade King and Queen (25).
        for (Card.Group group : Card.Group.values()) {
            int count = 0, strength = 0;
            for (Card card : cards) {
                if (card.getGroup() == group) {
                    count++;
                    strength += card.getValue();
                }
            }
            if (count > bestCount || (count == bestCount && strength > bestStrength)) {
                best = group;
                bestCount = count;
                bestStrength = strength;
            }
        }
        return best;
    }
}
