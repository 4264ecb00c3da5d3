/*
 * Tests the server side of MessageController against two fake clients over real loopback sockets.
 * Each fake client is a ServerSocket bound to the shared client port on its own address. The
 * server listens on serverPort and hands each message it receives to a callback. send retries
 * until the server accepts the connection, receive reads one serialized Message per accepted
 * connection, and awaitReceived pumps the main looper, where the callback runs. Both static ports
 * must be set before listenAsServer starts.
 */
package com.ixbeza.cardgame.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.entities.Player;
import com.ixbeza.cardgame.initthreads.ServerThread;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * The group owner's side over loopback TCP. The two clients are the test's own sockets at
 * 127.0.0.1 and 127.0.0.2, both addresses of this machine, so the server can tell them apart.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageControllerTest {

    @After
    public void tearDown() {
        if (!ServerThread.isNull()) ServerThread.getInstance().interrupt();
    }

    private static int freePort() throws IOException {
        // Binding port 0 lets the system choose an unused port. The socket is closed at once so
        // the test can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Sends from the given local address to the loopback port, once the other side listens. */
    public static void send(InetAddress from, int port, Message message) throws Exception {
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port, from, 0)) {
                new ObjectOutputStream(socket.getOutputStream()).writeObject(message);
                return;
            } catch (IOException e) {
                // 51 attempts 100 ms apart give the server about five seconds to listen before the
                // last IOException is rethrown.
                if (attempt == 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    public static Message receive(ServerSocket client) throws Exception {
        try (Socket socket = client.accept()) {
            return (Message) new ObjectInputStream(socket.getInputStream()).readObject();
        }
    }

    /** Waits, in real time, for the server's receiver to have n messages on the main thread. */
    private static void awaitReceived(List<Message> received, int n) throws InterruptedException {
        // Runs at most 100 rounds of 50 ms, about five seconds. Each round runs whatever the
        // server has posted to the main looper, then the count is checked.
        for (int i = 0; i < 100 && received.size() < n; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, received.size());
    }

    private static ServerSocket client(InetAddress address) throws IOException {
        ServerSocket socket = new ServerSocket();
        // Both fake clients share clientPort and differ only by address, so the server has to
        // reach each player at its own address on that one port.
        socket.bind(new InetSocketAddress(address, MessageController.clientPort));
        // With nothing to accept, receive throws SocketTimeoutException after five seconds instead
        // of blocking the test.
        socket.setSoTimeout(5000);
        return socket;
    }

    @Test
    public void clientMessagesReachTheServerAndTheOtherClientsAndATargetedMessageOnlyItsPlayer() throws Exception {
        MessageController.serverPort = freePort();
        MessageController.clientPort = freePort();
        InetAddress address1 = InetAddress.getByName("127.0.0.1"), address2 = InetAddress.getByName("127.0.0.2");
        List<Message> received = new ArrayList<>();
        MessageController.listenAsServer(RuntimeEnvironment.getApplication(), received::add);

        try (ServerSocket client1 = client(address1); ServerSocket client2 = client(address2)) {
            send(address1, MessageController.serverPort, new Message(7, "new user", null, "one"));
            awaitReceived(received, 1);
            assertEquals(address1, received.get(0).getSenderAddress());

            send(address2, MessageController.serverPort, new Message(7, "new user", null, "two"));
            awaitReceived(received, 2);
            // The second join is forwarded to the first client, and it is the first message
            // client1 reads.
            assertEquals("two", receive(client1).getUsername());

            Player two = new Player();
            two.setInetAddress(address2);
            Message onlyTwo = new Message(18, "play a card", null, "owner");
            onlyTwo.setPlayerSingleTarget(two);
            MessageController.sendAsServer(RuntimeEnvironment.getApplication(), onlyTwo);
            MessageController.sendAsServer(RuntimeEnvironment.getApplication(), new Message(8, "to all", null, "owner"));

            // Client two reads the targeted message first, then the broadcast, in the order they
            // were sent.
            assertEquals(18, receive(client2).getmType());
            assertEquals(8, receive(client2).getmType());
            assertEquals(8, receive(client1).getmType());
            // Half a second with no new connection is taken to mean that client one got nothing
            // more.
            client1.setSoTimeout(500);
            try {
                receive(client1);
                throw new AssertionError("the targeted message reached another client");
            } catch (SocketTimeoutException expected) {
                // only client two got it
            }
        }
    }
}
