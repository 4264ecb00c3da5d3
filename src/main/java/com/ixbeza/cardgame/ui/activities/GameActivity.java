/*
 * Hosts one game fragment at a time, plain or guided, and relays network messages to it.
 * addGameFragment builds the fragment, registers this activity as its restart listener and hands
 * it a deep copy of the intent's extras. restartGame removes the current fragment before adding a
 * new one. On a client, onCreate also sends a type 7 message carrying the username to the server
 * address, and messageReceived filters each incoming message and routes it to whichever fragment
 * is current.
 */
package com.ixbeza.cardgame.ui.activities;

import android.os.Bundle;
import android.os.Parcel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.main.GameFragment;
import com.ixbeza.cardgame.ui.main.GameFragmentGuide;

import java.net.InetAddress;

/**
 * The game screen. Its intent's extras are the game fragment's arguments: username, is_server,
 * auto_play, players (group owner) and server_address (client); guide picks the guided game. It
 * starts a fresh game when the fragment asks for one and hands it the messages that arrive.
 */
public class GameActivity extends AppCompatActivity implements GameFragment.RestartListener,
        GameFragmentGuide.RestartListener, MessageController.Receiver {

    /**
     * Intent extra key; when it is absent, the plain game is used.
     */
    public static final String GUIDE = "guide";

    /**
     * The current fragment; it is replaced on every restart, so messageReceived always reaches the
     * newest game.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addGameFragment();

        if (!getIntent().getBooleanExtra("is_server", false)) { // a client introduces itself
            String username = getIntent().getStringExtra("username");
            Message message = new Message(7, "new user", null, username);
            // The username also goes into the user record, which is the field messageReceived
            // compares to tell whose message it is.
            message.setUser_record(username);
            MessageController.sendAsClient(this,
                    (InetAddress) getIntent().getSerializableExtra("server_address"), message);
        }
    }

    private void addGameFragment() {
        if (getIntent().getBooleanExtra(GUIDE, false)) {
            GameFragmentGuide guide = new GameFragmentGuide();
            guide.setRestartListener(this);
            fragment = guide;
        } else {
            GameFragment game = new GameFragment();
            game.setRestartListener(this);
            fragment = game;
        }
        // a copy of the extras, so that each game starts from fresh players
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(getIntent().getExtras());
        // Rewinds to the start so that readBundle reads back exactly what writeBundle just wrote.
        parcel.setDataPosition(0);
        // Passing the activity's class loader lets Parcelable extras, such as the players list, be
        // rebuilt.
        fragment.setArguments(parcel.readBundle(getClassLoader()));
        parcel.recycle();
        // commitNow attaches the fragment before this method returns, so the client hello that
        // onCreate sends next already has a fragment to receive the reply.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @Override
    public void restartGame() {
        // the old game is gone (and has stopped listening) before the new one listens
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        addGameFragment();
    }

    @Override
    public void messageReceived(Message message) {
        // the group owner's players come whole from its extras; a client's hello adds none
        if (message.getmType() == 7 && getIntent().getBooleanExtra("is_server", false)) return;
        // True only when the message's user record equals this device's username; a null record
        // counts as someone else's.
        boolean isMine = message.getUser_record() != null
                && message.getUser_record().equals(getIntent().getStringExtra("username"));
        // Any fragment that is not a GameFragment is taken to be the guided one, since
        // addGameFragment creates only these two kinds.
        if (fragment instanceof GameFragment) {
            ((GameFragment) fragment).messageReceived(message, isMine);
        } else {
            ((GameFragmentGuide) fragment).messageReceived(message, isMine);
        }
    }
}
