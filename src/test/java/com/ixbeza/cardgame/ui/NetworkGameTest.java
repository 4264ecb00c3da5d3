/*
 * Tests of networked games in which the test itself is the other side over loopback TCP. Each test
 * opens its own listening socket, points MessageController's static ports at it and at a port just
 * freed for the activity, builds a GameActivity as client or owner, and trades Messages with it
 * through MessageControllerTest's send and receive. The first test plays an owner that makes the
 * client its ruler and checks the trump it picks. The second plays a guest that says hello to an
 * owner and checks the seat lists and round messages it is sent.
 */
package com.ixbeza.cardgame.ui;

import static com.ixbeza.cardgame.messaging.MessageControllerTest.send;
import static com.ixbeza.cardgame.ui.GameActivityTest.chooseRounds;
import static com.ixbeza.cardgame.ui.GameActivityTest.dialog;
import static com.ixbeza.cardgame.ui.GameActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ixbeza.cardgame.entities.Card;
import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.entities.Triple;
import com.ixbeza.cardgame.initthreads.ServerThread;
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.messaging.MessageControllerTest;
import com.ixbeza.cardgame.ui.activities.GameActivity;
import com.ixbeza.cardgame.ui.main.GameFragment;
import com.ixbeza.cardgame.ui.main.RuleFragmentDialog;
import com.ixbeza.cardgame.util.CardUtil;
import com.ixbeza.hokm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;

/** Networked games over loopback TCP, with the test as the other side. */
@RunWith(RobolectricTestRunner.class)
public class NetworkGameTest {
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    /**
     * Kept in a field so tearDown destroys the activity even when an assertion fails midway; it is
     * null if the test stopped before building it.
     */
    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    /**
     * Reads message after message and drops those of other types, since the game may send others
     * in between; it returns the first one whose type matches.
     */
    private static Message receive(ServerSocket client, int type) throws Exception {
        Message message;
        do {
            message = MessageControllerTest.receive(client);
        } while (message.getmType() != type);
        return message;
    }

    /** Four players in seat order, partners facing each other (groups 1, 2, 1, 2). */
    private static ArrayList<Player> seats(String... names) {
        ArrayList<Player> players = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Player p = new Player();
            p.setUsername(names[i]);
            p.setGroupId(i % 2 + 1);
            players.add(p);
        }
        return players;
    }

    @Test
    public void aClientRulerGetsTheOwnersMovesAndItsTrumpChoiceIsPlayedAndSent() throws Exception {
        MessageController.isTest = true;
        // Port 0 asks for any free port. The client activity connects to owner, while free is
        // opened only to learn a free port for the activity's own listener and is closed before
        // the activity binds it.
        try (ServerSocket owner = new ServerSocket(0, 10, loopback); ServerSocket free = new ServerSocket(0)) {
            // Bounds each accept on this socket to 10 s, so a receive waiting for a connection
            // fails rather than hanging.
            owner.setSoTimeout(10000);
            // The ports are set before the activity is built, because its setup already connects:
            // the hello is read straight after.
            MessageController.serverPort = owner.getLocalPort();
            MessageController.clientPort = free.getLocalPort();
            free.close();

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                    .putExtra("username", "me").putExtra("is_server", false)
                    .putExtra("server_address", loopback);
            controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
            GameActivity activity = controller.get();
            Message hello = MessageControllerTest.receive(owner);
            assertEquals(7, hello.getmType());
            assertEquals("me", hello.getUsername());

            // Plays the owner's script: the seat list with me at index 1, me as ruler, the rule
            // start and five cards for me, each sent to the port the client listens on.
            ArrayList<Player> players = seats("owner", "me", "right", "partner");
            Message seats = new Message(10, "specifying ruler", null, "owner");
            seats.setPlayers(players);
            send(loopback, MessageController.clientPort, seats);
            Message ruler = new Message(12, "specify ruler, determined", null, "owner");
            ruler.setPlayerNew(players.get(1));
            send(loopback, MessageController.clientPort, ruler);
            send(loopback, MessageController.clientPort, new Message(13, "Rule start", null, "owner"));
            Message fiveCards = new Message(14, "cards assigned to specify rule", null, "owner");
            fiveCards.setCards(new ArrayList<>(CardUtil.getAllCards(1).subList(0, 5)));
            fiveCards.setPlayerNew(players.get(1));
            send(loopback, MessageController.clientPort, fiveCards);

            // Each poll also sleeps 20 ms of real time so the socket threads can deliver before
            // the dialog is looked for.
            idleUntil("the trump dialog", 20, () -> { // the messages arrive in real time
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return dialog(activity, RuleFragmentDialog.class) != null;
            });
            dialog(activity, RuleFragmentDialog.class).getDialog().findViewById(R.id.ivRuleSpade).performClick();

            idleUntil("the trump shown", 5, () -> activity.findViewById(R.id.llRule).getVisibility() == View.VISIBLE);
            ImageView ivRule = activity.findViewById(R.id.ivRule);
            assertTrue(GameActivityTest.isDrawable(ivRule.getDrawable(), R.drawable.suit_spade));
            Message rule = MessageControllerTest.receive(owner);
            assertEquals(15, rule.getmType());
            assertEquals(Card.Group.SPADE, rule.getRule());
            assertEquals("me", rule.getUser_record());
        }
    }

    @Test
    public void theOwnerSeatsItsFourPlayersForAClientThatSaidHelloAndStillSendsToItAfterANewGameEachRoundOfAKowt() throws Exception {
        MessageController.isTest = true;
        InetAddress guestAddress = InetAddress.getByName("127.0.0.3"); // a loopback address no other test uses
        // The guest listens on its own loopback address, and its player carries that address. The
        // owner's seat list is read from this socket, whose port is set as clientPort.
        try (ServerSocket guest = new ServerSocket(0, 50, guestAddress); ServerSocket free = new ServerSocket(0)) {
            guest.setSoTimeout(10000);
            MessageController.clientPort = guest.getLocalPort();
            MessageController.serverPort = free.getLocalPort();
            free.close();

            // Seats the host and the guest as partners in group 1 with robots between them; only
            // the guest gets an address.
            ArrayList<Player> players = seats("host", "robot right", "guest", "robot left");
            players.get(1).setRobot(true);
            players.get(3).setRobot(true);
            players.get(2).setInetAddress(guestAddress);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                    .putExtra("username", "host").putExtra("is_server", true).putExtra("players", players);
            controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
            GameActivity owner = controller.get();

            Message hello = new Message(7, "new user", null, "guest");
            hello.setUser_record("guest");
            send(guestAddress, MessageController.serverPort, hello);
            // Waits up to 100 × 50 ms = 5 s for ServerThread to list the guest. The loop ends
            // either way, and a guest never listed shows up as a failed receive below.
            for (int i = 0; i < 100 && !ServerThread.getInstance().getClients().contains(guestAddress); i++) {
                Thread.sleep(50);
            }
            Thread.sleep(200); // the hello reaches the main thread
            // Choosing one round starts the game, and the owner then sends the guest a seat list
            // of all four players.
            chooseRounds(owner, 1);
            assertEquals(4, receive(guest, 10).getPlayers().size());

            // A restart must keep the guest among those the owner sends to, so the second game's
            // seat list reaches it too.
            owner.restartGame();
            chooseRounds(owner, 1);
            assertEquals(4, receive(guest, 10).getPlayers().size());

            // a ruler kowt counts three rounds, and the client is told of each
            Method roundFinished = GameFragment.class.getDeclaredMethod("roundFinished", Triple.class);
            // roundFinished is private, so it is called by reflection on the fragment in the
            // content view; the loop then needs three type-21 messages, each with the text 2.
            roundFinished.setAccessible(true);
            roundFinished.invoke(owner.getSupportFragmentManager().findFragmentById(android.R.id.content),
                    new Triple(2, true, true));
            for (int i = 0; i < 3; i++) assertEquals("2", receive(guest, 21).getmText());
        }
    }
}
