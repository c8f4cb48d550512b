/*
 * Declares a two-way result callback whose failure path does nothing by default, so a caller may
 * implement onSuccess alone.
 */
package io.agora.core.common.obs;

import io.agora.core.common.error.AgoraRteError;

/**
 * Result callback of the engine layer: onSuccess with the result (which may be null) or
 * onFailure with the error; a failure is ignored unless onFailure is overridden. With one method
 * to write, a lambda can stand for it.
 */
public interface AgoraCallback<T> {
    void onSuccess(T res);

    default void onFailure(AgoraRteError error) {
    }
}
