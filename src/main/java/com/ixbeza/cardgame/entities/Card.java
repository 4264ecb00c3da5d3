/*
 * Holds one card's suit, rank, sort key, picture resource and trump and played flags as plain
 * fields with unchecked setters.
 */
package com.ixbeza.cardgame.entities;

import java.io.Serializable;

/**
 * One playing card. Cards travel inside messages and fragment arguments, hence Serializable.
 * The value runs from 2 to 14, the Ace being 14; the group value orders the suits when a hand
 * is sorted.
 */
public class Card implements Serializable {

    /**
     * RuleSelector tries suits in this order and keeps the earlier one on a full tie.
     */
    public enum Group {
        HEART, DIAMOND, CLUB, SPADE
    }

    private String name;
    private Group group;
    private int groupValue;
    private int value;
    private int resourceId;
    /**
     * Separate from the game's trump Group; nothing in this class keeps the two in step.
     */
    private boolean rule;
    /**
     * CardSelector skips cards with this set, so a played card stays in its player's list and is
     * only flagged.
     */
    private boolean played;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public int getGroupValue() {
        return groupValue;
    }

    public void setGroupValue(int groupValue) {
        this.groupValue = groupValue;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public boolean isRule() {
        return rule;
    }

    public void setRule(boolean rule) {
        this.rule = rule;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
