/*
 * Plain JUnit tests, without Robolectric, of CardUtil's deck, Utils' card sorting and Persian's
 * number formatting; the sort test builds its cards by hand through card().
 */
package com.ixbeza.cardgame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixbeza.cardgame.entities.Card;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CardUtilTest {

    @Test
    public void theDeckHas52DistinctCardsOf13ValuesPerSuit() {
        List<Card> deck = CardUtil.getAllCards(1);
        assertEquals(52, deck.size());
        Set<String> names = new HashSet<>();
        Set<Integer> art = new HashSet<>();
        for (Card.Group group : Card.Group.values()) {
            Set<Integer> values = new HashSet<>();
            for (Card card : deck) {
                if (card.getGroup() == group) values.add(card.getValue());
            }
            assertEquals(13, values.size());
            assertTrue(values.contains(2) && values.contains(14));
        }
        // Names and art resource ids must each be unique across the 52 cards, every value lies in
        // 2..14 and no card starts played.
        for (Card card : deck) {
            names.add(card.getName());
            art.add(card.getResourceId());
            assertTrue(card.getValue() >= 2 && card.getValue() <= 14 && !card.isPlayed());
        }
        assertEquals(52, names.size());
        assertEquals(52, art.size());
    }

    private static Card card(Card.Group group, int value, int groupValue) {
        Card card = new Card();
        // The name is the suit's enum name and the value, such as SPADE 9, which is what the sort
        // test compares.
        card.setName(group + " " + value);
        card.setGroup(group);
        card.setValue(value);
        card.setGroupValue(groupValue);
        return card;
    }

    @Test
    public void sortingKeepsTheSuitsTogetherAndOrdersEachByValue() {
        // Within each suit the values rise, so 9, 3, 14 become 3, 9, 14. The suits come out in the
        // order they went in, which is not the order of their groupValues 4, 1, 2.
        ArrayList<Card> cards = new ArrayList<>(Arrays.asList(
                card(Card.Group.SPADE, 9, 4), card(Card.Group.SPADE, 3, 4), card(Card.Group.SPADE, 14, 4),
                card(Card.Group.HEART, 12, 1), card(Card.Group.HEART, 2, 1), card(Card.Group.CLUB, 7, 2)));
        ArrayList<Card> sorted = Utils.sortCardsByValueConsideringGroups(cards);
        StringBuilder order = new StringBuilder();
        for (Card c : sorted) order.append(c.getName()).append(',');
        assertEquals("SPADE 3,SPADE 9,SPADE 14,HEART 2,HEART 12,CLUB 7,", order.toString());
    }

    @Test
    public void numbersAreWrittenInPersianDigits() {
        assertEquals("۱۰۷", Persian.persianalize(null, 107));
    }
}
