/*
 * Moves Messages between devices over plain sockets, with ServerThread doing the listening and
 * send doing every write. The listenAs methods start that listener and wrap the receiver so
 * messages reach it on the main thread. The sendAs methods choose the address and port, then queue
 * each message on one background thread.
 */
package com.ixbeza.cardgame.messaging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.initthreads.ServerThread;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Messages between the group owner (the server) and the clients over TCP: every message is one
 * connection that carries one serialized {@link Message}. The server listens on serverPort and
 * sends to each client's address on clientPort; a client listens on clientPort and sends to the
 * server's address on serverPort. Sockets never run on the main thread; a failure is logged and
 * play goes on.
 */
public class MessageController {
    private static final String TAG = "MessageController";

    /** Settings: the ports the server and the clients listen on. */
    public static int serverPort = 8988, clientPort = 8989;

    /** Set by tests: the game then shows no toasts of its own. */
    public static boolean isTest = false;

    private static final int CONNECT_TIMEOUT_MS = 3000;
    /**
     * One thread means messages leave in call order, and an unreachable host holds up the rest for
     * as long as CONNECT_TIMEOUT_MS.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    /** Who gets the messages that arrive, on the main thread. */
    public interface Receiver {
        void messageReceived(Message message);
    }

    /**
     * Listens as the group owner. receiver gets the messages; null means the context, the activity
     * that hosts the game, which then implements Receiver.
     */
    public static void listenAsServer(Context context, Receiver receiver) {
        ServerThread.listen(serverPort, true, onMainThread(context, receiver));
    }

    /** Listens as a client; receiver as in {@link #listenAsServer}. */
    public static void listenAsClient(Context context, Receiver receiver) {
        ServerThread.listen(clientPort, false, onMainThread(context, receiver));
    }

    private static Receiver onMainThread(Context context, Receiver receiver) {
        // The cast happens here, at listen time, so a null receiver with a context that is not a
        // Receiver throws ClassCastException at once rather than on the first message.
        Receiver target = receiver != null ? receiver : (Receiver) context;
        Handler main = new Handler(Looper.getMainLooper());
        // ServerThread calls this on its own thread; the post moves the real delivery onto the
        // main looper.
        return message -> main.post(() -> target.messageReceived(message));
    }

    /**
     * Sends to every client that has sent the server a message, or only to the message's single
     * target player when it names one.
     */
    public static void sendAsServer(Context context, Message message) {
        // With no listener running there is no client list, so nothing is sent.
        if (ServerThread.isNull()) return;
        List<InetAddress> to = new ArrayList<>();
        if (message.getPlayerSingleTarget() != null) {
            to.add(message.getPlayerSingleTarget().getInetAddress());
        } else {
            to.addAll(ServerThread.getInstance().getClients());
        }
        for (InetAddress address : to) send(address, clientPort, message);
    }

    /** Sends to the group owner at serverAddress. */
    public static void sendAsClient(Context context, InetAddress serverAddress, Message message) {
        send(serverAddress, serverPort, message);
    }

    /** Sends message to address:port on the sending thread. */
    public static void send(InetAddress address, int port, Message message) {
        sender.execute(() -> {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                // A new ObjectOutputStream for each connection matches the new ObjectInputStream
                // ServerThread makes for each accepted socket; flush pushes the data out before
                // the socket closes.
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
                out.writeObject(message);
                out.flush();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "message " + message.getmType() + " not sent to " + address + ":" + port, e);
            }
        });
    }
}
