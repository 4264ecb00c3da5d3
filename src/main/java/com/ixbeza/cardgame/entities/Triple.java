/*
 * Immutable result of a round, set once in the constructor and read through public final fields;
 * another result needs a new Triple.
 */
package com.ixbeza.cardgame.entities;

/**
 * The result of a round: the winning group (0 while nobody has won), whether the loser took no
 * hand at all (kowt) and whether the shut-out group was the ruler's.
 */
public class Triple {
    public final int groupId;
    public final boolean madeKowt;
    public final boolean isRulerKowt;

    public Triple(int groupId, boolean madeKowt, boolean isRulerKowt) {
        this.groupId = groupId;
        this.madeKowt = madeKowt;
        this.isRulerKowt = isRulerKowt;
    }
}
