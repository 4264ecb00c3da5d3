/*
 * Builds the 52-card deck and maps cards, card backs and suit icons to drawables. getAllCards
 * fills a fresh list one suit at a time through addSuit, which gives each card its group, group
 * value, face value from 2 to 14 and the art in the matching array slot. The cardSet arguments are
 * never read, and each getter returns one fixed drawable. groupNamePersian returns a fixed string
 * for each suit.
 */
package com.ixbeza.cardgame.util;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.hokm.R;

import java.util.ArrayList;

/** The deck and its art. The project ships one card set, so every card set gets its art. */
public class CardUtil {

    // art of each suit, from the 2 up to the Ace
    private static final int[] HEARTS = {R.drawable.card_heart_2, R.drawable.card_heart_3,
            R.drawable.card_heart_4, R.drawable.card_heart_5, R.drawable.card_heart_6,
            R.drawable.card_heart_7, R.drawable.card_heart_8, R.drawable.card_heart_9,
            R.drawable.card_heart_10, R.drawable.card_heart_11, R.drawable.card_heart_12,
            R.drawable.card_heart_13, R.drawable.card_heart_14};
    /**
     * Same layout as HEARTS: slot i holds value i + 2, giving 13 slots per suit.
     */
    private static final int[] DIAMONDS = {R.drawable.card_diamond_2, R.drawable.card_diamond_3,
            R.drawable.card_diamond_4, R.drawable.card_diamond_5, R.drawable.card_diamond_6,
            R.drawable.card_diamond_7, R.drawable.card_diamond_8, R.drawable.card_diamond_9,
            R.drawable.card_diamond_10, R.drawable.card_diamond_11, R.drawable.card_diamond_12,
            R.drawable.card_diamond_13, R.drawable.card_diamond_14};
    private static final int[] CLUBS = {R.drawable.card_club_2, R.drawable.card_club_3,
            R.drawable.card_club_4, R.drawable.card_club_5, R.drawable.card_club_6,
            R.drawable.card_club_7, R.drawable.card_club_8, R.drawable.card_club_9,
            R.drawable.card_club_10, R.drawable.card_club_11, R.drawable.card_club_12,
            R.drawable.card_club_13, R.drawable.card_club_14};
    private static final int[] SPADES = {R.drawable.card_spade_2, R.drawable.card_spade_3,
            R.drawable.card_spade_4, R.drawable.card_spade_5, R.drawable.card_spade_6,
            R.drawable.card_spade_7, R.drawable.card_spade_8, R.drawable.card_spade_9,
            R.drawable.card_spade_10, R.drawable.card_spade_11, R.drawable.card_spade_12,
            R.drawable.card_spade_13, R.drawable.card_spade_14};

    /** A new list of the 52 cards; suits alternate in colour when sorted by group value. */
    public static ArrayList<Card> getAllCards(int cardSet) {
        // A fresh list on each call, so a caller may change it without affecting later calls.
        ArrayList<Card> cards = new ArrayList<>();
        // Group values 1 to 4 run heart, club, diamond, spade, so red and black suits alternate in
        // that order.
        addSuit(cards, Card.Group.HEART, 1, HEARTS);
        addSuit(cards, Card.Group.CLUB, 2, CLUBS);
        addSuit(cards, Card.Group.DIAMOND, 3, DIAMONDS);
        addSuit(cards, Card.Group.SPADE, 4, SPADES);
        return cards;
    }

    private static void addSuit(ArrayList<Card> cards, Card.Group group, int groupValue, int[] art) {
        // Values 2 to 14 give 13 cards per suit, and four suits give 52 cards.
        for (int value = 2; value <= 14; value++) {
            Card card = new Card();
            // The name joins the enum name and the value; for example, the top heart is HEART_14.
            card.setName(group.name() + "_" + value);
            card.setGroup(group);
            card.setGroupValue(groupValue);
            card.setValue(value);
            // Example: value 2 reads art[0], and value 14 reads art[12], the array's last slot.
            card.setResourceId(art[value - 2]);
            cards.add(card);
        }
    }

    public static int getCardBack(int cardSet) {
        return R.drawable.card_back;
    }

    public static int getHeart(int cardSet) {
        return R.drawable.suit_heart;
    }

    public static int getDiamond(int cardSet) {
        return R.drawable.suit_diamond;
    }

    public static int getClub(int cardSet) {
        return R.drawable.suit_club;
    }

    public static int getSpade(int cardSet) {
        return R.drawable.suit_spade;
    }

    /** The suit's Persian name. */
    public static String groupNamePersian(Card.Group group) {
        // Each suit has its own fixed string, and the default branch covers SPADE; a null group
        // throws a NullPointerException at the switch.
        switch (group) {
            case HEART:
                return "دل";
            case DIAMOND:
                return "خشت";
            case CLUB:
                return "گشنیز";
            default:
                return "پیک";
        }
    }
}
