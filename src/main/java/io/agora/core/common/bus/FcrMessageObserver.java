/*
 * Called on the main thread, once per posted message.
 */
package io.agora.core.common.bus;

/**
 * Receives the messages posted on a FcrMessageBus under the key it was added with.
 */
public interface FcrMessageObserver {
    void onMessageChanged(FcrMessage data);
}
