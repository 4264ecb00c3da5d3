/*
 * Unit tests of the robot's trump choice (RuleSelector) and card choice (CardSelector) on
 * hand-built Game and Player objects. card looks up a card by suit and value, player gives a name,
 * team id and hand, and game records a trick in progress. pick then calls the selector that
 * matches the seat's place in the trick, judged by how many cards are on the table. The tests
 * check picks with assertSame against the player's own card objects, so a pick must be the very
 * instance that sits in the hand.
 */
package com.ixbeza.cardgame.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.entities.Card.Group;
import com.ixbeza.cardgame.entities.CardPlayed;
import com.ixbeza.cardgame.entities.Game;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.util.CardUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RobotTest {

    /**
     * Fetches a one-deck list on every call and scans it; a suit and value not in that list throw
     * IllegalArgumentException. The tests treat value 14 as the Ace.
     */
    private static Card card(Group group, int value) {
        for (Card c : CardUtil.getAllCards(1)) {
            if (c.getGroup() == group && c.getValue() == value) return c;
        }
        throw new IllegalArgumentException();
    }

    private static Player player(String name, int groupId, Card... cards) {
        Player p = new Player();
        p.setUsername(name);
        p.setGroupId(groupId);
        p.setCards(new ArrayList<>(Arrays.asList(cards)));
        return p;
    }

    /** A hand in progress: rule, then (player, card) pairs in the order played. */
    private static Game game(Group rule, Object... played) {
        Game game = new Game();
        game.setRule(rule);
        game.setPlayedThisHand(new ArrayList<>());
        // Arguments are read in pairs. An odd count throws ArrayIndexOutOfBoundsException on the
        // last pair, and a wrong type at either place throws ClassCastException.
        for (int i = 0; i < played.length; i += 2) {
            CardPlayed cp = new CardPlayed();
            cp.setWhichPlayer((Player) played[i]);
            cp.setWhichCard((Card) played[i + 1]);
            game.getPlayedThisHand().add(cp);
        }
        return game;
    }

    private static Card pick(Game game, Player p) {
        // No card on the table means the robot leads. Three or more cards go to pickForth, the
        // last of four seats.
        switch (game.getPlayedThisHand().size()) {
            case 0: return CardSelector.pickFirst(game, p);
            case 1: return CardSelector.pickSecond(game, p);
            case 2: return CardSelector.pickThird(game, p);
            default: return CardSelector.pickForth(game, p);
        }
    }

    @Test
    public void theRuleIsTheSuitHeldMostAndOnATieTheStrongerOne() {
        // Clubs wins on count, three cards against one heart and one spade. In the second case
        // diamonds and spades tie at two each; spades holds 12 and 14 against 2 and 10, so spades
        // is expected.
        assertEquals(Group.CLUB, RuleSelector.select(Arrays.asList(card(Group.CLUB, 2), card(Group.HEART, 14),
                card(Group.CLUB, 5), card(Group.SPADE, 13), card(Group.CLUB, 3))));
        assertEquals(Group.SPADE, RuleSelector.select(Arrays.asList(card(Group.DIAMOND, 2), card(Group.DIAMOND, 10),
                card(Group.SPADE, 12), card(Group.SPADE, 14), card(Group.HEART, 14))));
    }

    /** Random deals: every pick is an unplayed card of the player, of the lead suit when held. */
    @Test
    public void everyPickIsALegalUnplayedCard() {
        // The fixed seed makes the 200 deals the same on every run.
        Random random = new Random(7);
        for (int round = 0; round < 200; round++) {
            List<Card> deck = CardUtil.getAllCards(1);
            Collections.shuffle(deck, random);
            Player[] seats = new Player[4];
            for (int i = 0; i < 4; i++) {
                // Seat i gets deck cards 13i to 13i+12. Team ids go 1, 2, 1, 2, so partners sit
                // opposite each other.
                seats[i] = player("p" + i, i % 2 + 1, deck.subList(i * 13, i * 13 + 13).toArray(new Card[0]));
            }
            // The trump cycles through all four suits across the rounds.
            Game game = game(Group.values()[round % 4]);
            int leader = 0;
            for (int hand = 0; hand < 13; hand++) {
                game.setPlayedThisHand(new ArrayList<>());
                for (int k = 0; k < 4; k++) {
                    Player p = seats[(leader + k) % 4];
                    Card c = pick(game, p);
                    assertTrue(p.getCards().contains(c));
                    assertFalse(c.isPlayed());
                    // The leader may play anything. The others are checked against the unplayed
                    // cards of their hand, which still includes the pick itself.
                    if (k > 0) {
                        Group lead = game.getPlayedThisHand().get(0).getWhichCard().getGroup();
                        boolean holdsLead = false;
                        for (Card h : p.getCards()) holdsLead |= !h.isPlayed() && h.getGroup() == lead;
                        assertTrue(!holdsLead || c.getGroup() == lead);
                    }
                    // The card stays in p.getCards(); only this flag marks it as gone for later
                    // picks.
                    c.setPlayed(true);
                    CardPlayed cp = new CardPlayed();
                    cp.setWhichPlayer(p);
                    cp.setWhichCard(c);
                    game.getPlayedThisHand().add(cp);
                }
                // The finished trick goes into the history so later picks can see which cards are
                // out. The lead moves one seat on each time, not to the trick's winner.
                game.getHandHistory().add(game.getPlayedThisHand());
                leader = (leader + 1) % 4;
            }
        }
    }

    @Test
    public void itTakesAHandFromTheOpponentsWithTheLowestCardThatWins() {
        Player opponent = player("o", 2), partner = player("p", 1);
        Player robot = player("r", 1, card(Group.HEART, 5), card(Group.HEART, 11), card(Group.HEART, 14), card(Group.CLUB, 2));
        Game game = game(Group.SPADE, opponent, card(Group.HEART, 9), partner, card(Group.HEART, 3), opponent, card(Group.HEART, 10));
        // Hearts were led and the opponent's 10 is highest. The cheapest heart that beats it is
        // the robot's 11 at index 1, not its 14.
        assertSame(robot.getCards().get(1), pick(game, robot));

        // cannot follow: the lowest trump that wins, here over an opponent's trump
        Player trumper = player("t", 1, card(Group.DIAMOND, 14), card(Group.SPADE, 4), card(Group.SPADE, 9), card(Group.SPADE, 12));
        game = game(Group.SPADE, opponent, card(Group.HEART, 9), partner, card(Group.HEART, 3), opponent, card(Group.SPADE, 7));
        // The spade 4 would lose to the opponent's spade 7, so the 9 at index 2 is expected rather
        // than the 12.
        assertSame(trumper.getCards().get(2), pick(game, trumper));
    }

    @Test
    public void itLeavesAHandItsPartnerIsWinningAndThrowsItsLowestCard() {
        Player opponent = player("o", 2), partner = player("p", 1);
        Player robot = player("r", 1, card(Group.DIAMOND, 4), card(Group.SPADE, 2), card(Group.CLUB, 13));
        Game game = game(Group.SPADE, opponent, card(Group.HEART, 9), partner, card(Group.HEART, 14), opponent, card(Group.HEART, 3));
        // The partner's heart Ace is winning, and the robot holds no heart. The expected card is
        // the diamond 4, not the trump spade 2 or the club 13.
        assertSame(robot.getCards().get(0), pick(game, robot));

        // nothing wins: the lowest card that follows
        Player loser = player("l", 1, card(Group.HEART, 8), card(Group.HEART, 2), card(Group.SPADE, 14));
        game = game(Group.SPADE, opponent, card(Group.HEART, 13));
        // Only the heart King is on the table, so both of the loser's hearts lose. The 2 at index
        // 1 is expected, and the spade Ace is kept.
        assertSame(loser.getCards().get(1), pick(game, loser));
    }

    @Test
    public void itLeadsACardNobodyCanBeatElseItsLowestNonTrump() {
        Player robot = player("r", 1, card(Group.CLUB, 13), card(Group.SPADE, 14), card(Group.HEART, 6), card(Group.HEART, 3));
        Game game = game(Group.SPADE);
        // With an empty history the club King could still fall to the club Ace. The expected lead
        // is the heart 3, the lowest card outside trump spades, and the spade Ace is not led.
        assertSame(robot.getCards().get(3), pick(game, robot));

        // once the club Ace is gone, the King leads
        ArrayList<CardPlayed> earlier = new ArrayList<>();
        CardPlayed ace = new CardPlayed();
        ace.setWhichCard(card(Group.CLUB, 14));
        ace.setWhichPlayer(player("o", 2));
        earlier.add(ace);
        // One card in one earlier trick is enough to count the club Ace as played.
        game.getHandHistory().add(earlier);
        assertSame(robot.getCards().get(0), pick(game, robot));
    }
}
