package com.ixbeza.cardgame.ui;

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
import com.ixbeza.cardgame.messaging.MessageController;
import com.ixbeza.cardgame.ui.activities.GameActivity;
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

/** A client game over loopback TCP, with the test as the group owner. */
@RunWith(RobolectricTestRunner.class)
public class ClientGameTest {
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private ActivityController<GameActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
    }

    private static Message receive(ServerSocket owner) throws Exception {
        try (Socket socket = owner.accept()) {
            return (Message) new ObjectInputStream(socket.getInputStream()).readObject();
        }
    }

    /** Sends as the group owner does, once the client listens. */
    private void send(int port, Message message) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket(loopback, port)) {
                new ObjectOutputStream(socket.getOutputStream()).writeObject(message);
                return;
            } catch (IOException e) {
                if (attempt == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void aClientRulerGetsTheOwnersMovesAndItsTrumpChoiceIsPlayedAndSent() throws Exception {
        MessageController.isTest = true;
        try (ServerSocket owner = new ServerSocket(0, 10, loopback); ServerSocket free = new ServerSocket(0)) {
            owner.setSoTimeout(10000);
            MessageController.serverPort = owner.getLocalPort();
            MessageController.clientPort = free.getLocalPort();
            free.close();

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                    .putExtra("username", "me").putExtra("is_server", false)
                    .putExtra("server_address", loopback);
            controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
            GameActivity activity = controller.get();
            Message hello = receive(owner);
            assertEquals(7, hello.getmType());
            assertEquals("me", hello.getUsername());

            ArrayList<Player> players = new ArrayList<>();
            String[] names = {"owner", "me", "right", "partner"};
            for (int i = 0; i < 4; i++) {
                Player p = new Player();
                p.setUsername(names[i]);
                p.setGroupId(i % 2 + 1);
                players.add(p);
            }
            Message seats = new Message(10, "specifying ruler", null, "owner");
            seats.setPlayers(players);
            send(MessageController.clientPort, seats);
            Message ruler = new Message(12, "specify ruler, determined", null, "owner");
            ruler.setPlayerNew(players.get(1));
            send(MessageController.clientPort, ruler);
            send(MessageController.clientPort, new Message(13, "Rule start", null, "owner"));
            Message fiveCards = new Message(14, "cards assigned to specify rule", null, "owner");
            fiveCards.setCards(new ArrayList<>(CardUtil.getAllCards(1).subList(0, 5)));
            fiveCards.setPlayerNew(players.get(1));
            send(MessageController.clientPort, fiveCards);

            idleUntil("the trump dialog", 20, () -> dialog(activity, RuleFragmentDialog.class) != null);
            dialog(activity, RuleFragmentDialog.class).getDialog().findViewById(R.id.ivRuleSpade).performClick();

            idleUntil("the trump shown", 5, () -> activity.findViewById(R.id.llRule).getVisibility() == View.VISIBLE);
            ImageView ivRule = activity.findViewById(R.id.ivRule);
            assertTrue(GameActivityTest.isDrawable(ivRule.getDrawable(), R.drawable.suit_spade));
            Message rule = receive(owner);
            assertEquals(15, rule.getmType());
            assertEquals(Card.Group.SPADE, rule.getRule());
            assertEquals("me", rule.getUser_record());
        }
    }
}
