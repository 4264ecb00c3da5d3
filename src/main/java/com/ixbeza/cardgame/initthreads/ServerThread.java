/*
 * Accepts one connection per message on a single port, reads one serialized Message from each and
 * hands it to the receiver. On the group owner each message is first stamped with its sender and
 * forwarded to every other known client. listen keeps at most one running instance by stopping the
 * previous one first. The client list is static, so it outlives each instance.
 */
package com.ixbeza.cardgame.initthreads;

import android.util.Log;

import com.ixbeza.cardgame.entities.Message;
import com.ixbeza.cardgame.messaging.MessageController;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one thread that listens for messages, on the group owner or on a client. On the group owner
 * it also remembers every client that sends it a message and passes each message on to the other
 * clients. interrupt() stops it and frees its port.
 */
public class ServerThread extends Thread {
    private static final String TAG = "ServerThread";
    private static ServerThread instance;

    private final int port;
    private final boolean isGroupOwner;
    private final MessageController.Receiver receiver;
    /** Kept by the class, so that a new game's thread still knows the clients that said hello. */
    private static final List<InetAddress> clients = new CopyOnWriteArrayList<>();
    private volatile ServerSocket serverSocket;
    /**
     * Set before the socket is closed, so the accept failure that follows is not logged as an
     * error.
     */
    private volatile boolean stopped;

    private ServerThread(int port, boolean isGroupOwner, MessageController.Receiver receiver) {
        super("ServerThread-" + port);
        this.port = port;
        this.isGroupOwner = isGroupOwner;
        this.receiver = receiver;
    }

    /** Stops the thread that is listening, if any, and starts one on port. */
    public static synchronized void listen(int port, boolean isGroupOwner, MessageController.Receiver receiver) {
        // interrupt closes the old socket before the new thread starts; it clears instance only
        // while that is still the old thread, which is replaced on the next line anyway.
        if (instance != null) instance.interrupt();
        instance = new ServerThread(port, isGroupOwner, receiver);
        instance.start();
    }

    public static synchronized ServerThread getInstance() {
        return instance;
    }

    public static synchronized boolean isNull() {
        return instance == null;
    }

    /** The addresses of the clients that have sent the group owner a message. */
    public List<InetAddress> getClients() {
        return new ArrayList<>(clients);
    }

    @Override
    public void run() {
        try (ServerSocket socket = new ServerSocket(port)) {
            // If interrupt ran before this assignment, stopped is already true, the loop never
            // starts and try-with-resources closes the socket.
            serverSocket = socket;
            while (!stopped) {
                try (Socket client = socket.accept()) {
                    Message message = (Message) new ObjectInputStream(client.getInputStream()).readObject();
                    // Forwarding comes before local delivery, and it rewrites senderAddress on the
                    // same object the receiver then gets.
                    if (isGroupOwner) passOn(message, client.getInetAddress());
                    receiver.messageReceived(message);
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    if (!stopped) Log.e(TAG, "message not received", e);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on port " + port, e);
        }
    }

    private void passOn(Message message, InetAddress sender) {
        message.setSenderAddress(sender);
        if (!clients.contains(sender)) clients.add(sender);
        for (InetAddress client : clients) {
            // The sender is skipped so it does not get its own message back.
            if (!client.equals(sender)) MessageController.send(client, MessageController.clientPort, message);
        }
    }

    @Override
    public void interrupt() {
        stopped = true;
        // Thread.interrupt alone does not wake a blocked ServerSocket.accept; closing the socket
        // does, by making accept throw.
        super.interrupt();
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (IOException e) {
            Log.e(TAG, "closing port " + port, e);
        }
        synchronized (ServerThread.class) {
            if (instance == this) instance = null;
        }
    }
}
