/*
 * Describes one seat; the whole object, card list included, is written out whenever it travels in
 * a Message. Cards already played stay in the list, only flagged, which CardSelector relies on.
 * groupId tells partners from opponents in CardSelector, and inetAddress is where
 * MessageController.sendAsServer sends a message aimed at this player alone.
 */
package com.ixbeza.cardgame.entities;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;

/** A seat at the table: group 1 or 2, a robot or a person (local or at an address). */
public class Player implements Serializable {
    private String username;
    private InetAddress inetAddress;
    private int groupId;
    private boolean robot;
    private boolean ruler;
    private int numHandsWon;
    /**
     * The same list goes in through setCards and out through getCards, so changing the returned
     * list changes the player.
     */
    private ArrayList<Card> cards;
    private int avatarResourceId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }

    public void setInetAddress(InetAddress inetAddress) {
        this.inetAddress = inetAddress;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isRobot() {
        return robot;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public boolean isRuler() {
        return ruler;
    }

    public void setRuler(boolean ruler) {
        this.ruler = ruler;
    }

    public int getNumHandsWon() {
        return numHandsWon;
    }

    public void setNumHandsWon(int numHandsWon) {
        this.numHandsWon = numHandsWon;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public int getAvatarResourceId() {
        return avatarResourceId;
    }

    public void setAvatarResourceId(int avatarResourceId) {
        this.avatarResourceId = avatarResourceId;
    }
}
