package io.agora.core.common.obs;

/**
 * Result callback of the room core (see AgoraCallback). It is an AgoraCallback, so it can be
 * handed on to the engine layer as it is.
 */
public interface FcrCallback<T> extends AgoraCallback<T> {
}
