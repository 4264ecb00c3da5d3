/*
 * Keeps the mutable state of one game as plain fields with getters and setters and no checks of
 * its own. Most lists are handed in by setters and returned as the same objects, so whoever holds
 * one changes the game through it. Only handHistory is created here, empty, and it is never
 * replaced.
 */
package com.ixbeza.cardgame.entities;

import java.util.ArrayList;

/** The state of one game: the players in seat order, the round, the hand and their results. */
public class Game {
    private ArrayList<Player> allPlayers;
    /**
     * Final and created empty, so getHandHistory never returns null; having no setter, it changes
     * only through the list the getter returns.
     */
    private final ArrayList<ArrayList<CardPlayed>> handHistory = new ArrayList<>();
    /**
     * CardSelector reads element 0 as the lead card, so the order of play must be kept and the
     * list non-empty when a robot responds.
     */
    private ArrayList<CardPlayed> playedThisHand;
    private ArrayList<Player> handWinners;
    private ArrayList<Integer> roundWinners;
    private int numRoundsToWin;
    /**
     * The trump suit; CardSelector compares each card's group against it.
     */
    private Card.Group rule;
    private int whichHand;
    private int lastPlayedIndex;
    private int gameWinner;

    /**
     * Throws while allPlayers is still null, so setAllPlayers must come first.
     */
    public int numOfPlayers() {
        return allPlayers.size();
    }

    public ArrayList<Player> getAllPlayers() {
        return allPlayers;
    }

    public void setAllPlayers(ArrayList<Player> allPlayers) {
        this.allPlayers = allPlayers;
    }

    /** The hands of the current round, each the cards in the order they were played. */
    public ArrayList<ArrayList<CardPlayed>> getHandHistory() {
        return handHistory;
    }

    public ArrayList<CardPlayed> getPlayedThisHand() {
        return playedThisHand;
    }

    public void setPlayedThisHand(ArrayList<CardPlayed> playedThisHand) {
        this.playedThisHand = playedThisHand;
    }

    public ArrayList<Player> getHandWinners() {
        return handWinners;
    }

    public void setHandWinners(ArrayList<Player> handWinners) {
        this.handWinners = handWinners;
    }

    /** The winning group of each round; a kowt adds its group more than once. */
    public ArrayList<Integer> getRoundWinners() {
        return roundWinners;
    }

    public void setRoundWinners(ArrayList<Integer> roundWinners) {
        this.roundWinners = roundWinners;
    }

    public int getNumRoundsToWin() {
        return numRoundsToWin;
    }

    public void setNumRoundsToWin(int numRoundsToWin) {
        this.numRoundsToWin = numRoundsToWin;
    }

    public Card.Group getRule() {
        return rule;
    }

    public void setRule(Card.Group rule) {
        this.rule = rule;
    }

    public int getWhichHand() {
        return whichHand;
    }

    public void setWhichHand(int whichHand) {
        this.whichHand = whichHand;
    }

    public int getLastPlayedIndex() {
        return lastPlayedIndex;
    }

    public void setLastPlayedIndex(int lastPlayedIndex) {
        this.lastPlayedIndex = lastPlayedIndex;
    }

    public int getGameWinner() {
        return gameWinner;
    }

    public void setGameWinner(int gameWinner) {
        this.gameWinner = gameWinner;
    }
}
