/*
 * Declares the observer-holder calls. forEachObserver takes a Kotlin function type, so Kotlin
 * callers pass a lambda and Java callers a Function1.
 */
package io.agora.core.common.obs;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A holder of observers of type T: add and remove them, and call each of them in turn.
 */
public interface IAgoraObserver<T> {
    void addObserver(T observer);

    void removeObserver(T observer);

    void deleteObservers();

    void forEachObserver(Function1<T, Unit> action);

    List<T> getObserver();
}
