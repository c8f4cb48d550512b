/*
 * Runs a repeating one-second pass over a list of messages on the main looper until the list
 * empties or release is called, and subclasses decide what happens to each message in
 * handleMessage. start begins the passes and the round Runnable reposts itself after each one. The
 * running flag, guarded by the instance lock, lets release stop a pass that is already queued or
 * in progress.
 */
package io.agora.core.common.message;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A queue of messages that are handled again and again until they are removed: once started,
 * every {@link #INTERVAL_MS} ms each queued message is passed to handleMessage, in the order it
 * was added. handleMessage decides what to do (send it, or remove it once it has expired). The
 * rounds stop when the queue is empty or on release, and start again with start().
 * Rounds run on the main thread.
 */
public abstract class MessageQueueManager<T> {
    public static final long INTERVAL_MS = 1000;

    protected final String TAG = getClass().getSimpleName();

    private final CopyOnWriteArrayList<T> messageQueue = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running = false;

    private final Runnable round = new Runnable() {
        @Override
        public void run() {
            // The loop walks a snapshot of the list, so handleMessage may remove messages; a
            // removal or addition takes effect from the next round.
            for (T message : messageQueue) {
                handleMessage(message);
            }
            synchronized (MessageQueueManager.this) {
                // This is checked under the lock so that a release from another thread during a
                // round keeps the round from posting itself again.
                if (running && !messageQueue.isEmpty()) {
                    handler.postDelayed(this, INTERVAL_MS);
                } else {
                    running = false;
                }
            }
        }
    };

    /**
     * Handles one queued message in a round; call removeMessage to take it out of the queue.
     */
    public abstract void handleMessage(T message);

    /**
     * Adding a message does not start rounds; once the queue has emptied, start must be called
     * again.
     */
    public void addMessage(T message) {
        messageQueue.add(message);
    }

    public void removeMessage(T message) {
        messageQueue.remove(message);
    }

    /**
     * The queued messages in the order they were added.
     */
    public CopyOnWriteArrayList<T> getMessageQueue() {
        return messageQueue;
    }

    /**
     * Starts the rounds; the first runs at once (on the main thread). Does nothing while they run.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        handler.post(round);
    }

    /**
     * Stops the rounds and empties the queue.
     */
    public synchronized void release() {
        running = false;
        handler.removeCallbacks(round);
        messageQueue.clear();
    }
}
