/*
 * One object per TCP connection carries everything the game and chat exchange, from player lists
 * and played cards to a chosen trump or a file's bytes. Only type and text are fixed at
 * construction; the other fields are set as the type needs and stay null otherwise. Since the
 * whole object is written with ObjectOutputStream, every field it holds must be Serializable, as
 * Card, CardPlayed and Player are.
 */
package com.ixbeza.cardgame.entities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * What the group owner and the clients send each other: a type (see GameFragment.messageReceived),
 * a text and the game data or file that goes with it.
 */
public class Message implements Serializable {
    /**
     * Final, so a message keeps the meaning it was created with while it is forwarded.
     */
    private final int mType;
    private final String mText;
    /**
     * On the group owner, ServerThread overwrites this with the connection's source address before
     * passing the message on or delivering it.
     */
    private InetAddress senderAddress;
    private String username;
    private String user_record;
    private boolean mine;

    private ArrayList<Player> players;
    private ArrayList<Card> cards;
    private CardPlayed cardPlayed;
    private Player playerNew;
    /**
     * The trump suit, as the same enum Game and Card use.
     */
    private Card.Group rule;
    private Player playerSingleTarget;

    /**
     * A picture's or file's whole content, carried inline, so it is held in memory on both sides
     * and travels in the one connection.
     */
    private byte[] byteArray;
    private String fileName;
    private long fileSize;
    private String filePath;

    public Message(int type, String text, InetAddress senderAddress, String username) {
        this.mType = type;
        this.mText = text;
        this.senderAddress = senderAddress;
        this.username = username;
    }

    public int getmType() {
        return mType;
    }

    public String getmText() {
        return mText;
    }

    public InetAddress getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(InetAddress senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /** The username of the player whose game sent this message. */
    public String getUser_record() {
        return user_record;
    }

    public void setUser_record(String user_record) {
        this.user_record = user_record;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    public void setCards(ArrayList<Card> cards) {
        this.cards = cards;
    }

    public CardPlayed getCardPlayed() {
        return cardPlayed;
    }

    public void setCardPlayed(CardPlayed cardPlayed) {
        this.cardPlayed = cardPlayed;
    }

    public Player getPlayerNew() {
        return playerNew;
    }

    public void setPlayerNew(Player playerNew) {
        this.playerNew = playerNew;
    }

    public Card.Group getRule() {
        return rule;
    }

    public void setRule(Card.Group rule) {
        this.rule = rule;
    }

    /** The only player this message is for, or null for everybody. */
    public Player getPlayerSingleTarget() {
        return playerSingleTarget;
    }

    public void setPlayerSingleTarget(Player playerSingleTarget) {
        this.playerSingleTarget = playerSingleTarget;
    }

    public byte[] getByteArray() {
        return byteArray;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Bitmap byteArrayToBitmap(byte[] bytes) {
        // Returns null when the bytes are not a decodable image; null bytes throw before decoding.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
