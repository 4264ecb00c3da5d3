/*
 * Chooses a robot's card for a trick from the player's unplayed cards, using the game's trump
 * suit, this hand's cards and the finished hands. pickFirst serves the leader, while the three
 * later seats share respond, which needs at least one card already in getPlayedThisHand. beats,
 * lowest and isMaster are the shared tests, and no pick changes the Game or the Player.
 */
package com.ixbeza.cardgame.ai;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The professional robot's play when it is 1st to 4th in a hand. Every pick is one of the player's
 * unplayed cards and follows the lead suit when the player holds it.
 */
public class CardSelector {

    /** Leads a card that nobody else can beat in its suit, else the lowest card it can spare. */
    public static Card pickFirst(Game game, Player player) {
        // Rebuilt from the player's full card list on every call; cards flagged played are left
        // out.
        List<Card> cards = unplayed(player);
        Card best = null;
        for (Card card : cards) {
            // Trumps are never led here, even when they are masters. An Ace is always a master,
            // since isMaster's loop starts above 14, so with a club Ace and a master diamond King
            // both held, the Ace wins on value 14.
            if (card.getGroup() != game.getRule() && isMaster(game, player, card)
                    && (best == null || card.getValue() > best.getValue())) {
                best = card;
            }
        }
        // With no master, lowest keeps trumps back unless only trumps are left.
        return best != null ? best : lowest(cards, game.getRule());
    }

    public static Card pickSecond(Game game, Player player) {
        return respond(game, player);
    }

    public static Card pickThird(Game game, Player player) {
        return respond(game, player);
    }

    public static Card pickForth(Game game, Player player) {
        return respond(game, player);
    }

    /**
     * Leaves a hand that its partner is winning to the partner; otherwise takes it with the lowest
     * card that wins (a trump when it cannot follow), or throws its lowest card.
     */
    private static Card respond(Game game, Player player) {
        // Element 0 is the lead card, so an empty played list throws here.
        List<CardPlayed> played = game.getPlayedThisHand();
        Card.Group lead = played.get(0).getWhichCard().getGroup();
        List<Card> legal = new ArrayList<>();
        for (Card card : unplayed(player)) {
            if (card.getGroup() == lead) legal.add(card);
        }
        // Void in the lead suit, any unplayed card may be played.
        if (legal.isEmpty()) legal = unplayed(player);

        CardPlayed winner = played.get(0);
        // Element 0 compared with itself is not higher, so it stays unless a later card beats it.
        for (CardPlayed cp : played) {
            if (beats(cp.getWhichCard(), winner.getWhichCard(), game.getRule())) winner = cp;
        }
        if (winner.getWhichPlayer().getGroupId() != player.getGroupId()) {
            Card lowestWinning = null;
            // Every card that beats the winner is of one suit (the winner's suit when following,
            // else trump), so comparing values alone finds the cheapest. Example: against an
            // opponent's 10 of the lead suit, a held 9, Queen and Ace of that suit gives the
            // Queen.
            for (Card card : legal) {
                if (beats(card, winner.getWhichCard(), game.getRule())
                        && (lowestWinning == null || card.getValue() < lowestWinning.getValue())) {
                    lowestWinning = card;
                }
            }
            if (lowestWinning != null) return lowestWinning;
        }
        return lowest(legal, game.getRule());
    }

    /** Whether card takes the hand from winning, the card that is winning it now. */
    private static boolean beats(Card card, Card winning, Card.Group rule) {
        // An off-suit card that is not trump never takes the hand, and a trump beats any
        // non-trump.
        if (card.getGroup() == winning.getGroup()) return card.getValue() > winning.getValue();
        return card.getGroup() == rule;
    }

    /** The lowest card, a trump only when there is nothing else. */
    private static Card lowest(List<Card> cards, Card.Group rule) {
        // An empty list gives null.
        Card low = null;
        for (Card card : cards) {
            boolean lowIsTrump = low != null && low.getGroup() == rule;
            boolean cardIsTrump = card.getGroup() == rule;
            // A non-trump replaces a trump, and cards of equal trumpness compare by value; the
            // test is strict, so the first of equal values stays. Example: a trump 2 and a plain 5
            // give the 5.
            if (low == null || (lowIsTrump && !cardIsTrump)
                    || (lowIsTrump == cardIsTrump && card.getValue() < low.getValue())) {
                low = card;
            }
        }
        return low;
    }

    /** Whether every higher card of its suit is in the player's hand or played this round. */
    private static boolean isMaster(Game game, Player player, Card card) {
        // Seen cards are all of this player's cards, played or not, plus every card of finished
        // hands and of this hand; duplicates do no harm, since only presence counts.
        List<Card> seen = new ArrayList<>(player.getCards());
        for (List<CardPlayed> hand : game.getHandHistory()) {
            for (CardPlayed cp : hand) seen.add(cp.getWhichCard());
        }
        for (CardPlayed cp : game.getPlayedThisHand()) seen.add(cp.getWhichCard());
        // One unseen higher value means another player may hold it. Example: a King is a master
        // once its suit's Ace has been seen.
        for (int value = card.getValue() + 1; value <= 14; value++) {
            boolean found = false;
            for (Card c : seen) {
                found |= c.getGroup() == card.getGroup() && c.getValue() == value;
            }
            if (!found) return false;
        }
        return true;
    }

    private static List<Card> unplayed(Player player) {
        List<Card> cards = new ArrayList<>();
        for (Card card : player.getCards()) {
            if (!card.isPlayed()) cards.add(card);
        }
        return cards;
    }
}
