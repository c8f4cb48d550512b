/*
 * Backs IAgoraObserver with a copy-on-write list. Each change copies the list, while walks and
 * reads go over the list as it stood when they began.
 */
package io.agora.core.common.obs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The observer list behind IAgoraObserver. Each observer is held once, in the order added; a
 * null observer is ignored. The list may change while it is walked: forEachObserver sees the
 * observers present when it started.
 */
public class FcrObserver<T> implements IAgoraObserver<T> {
    private final CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<>();

    @Override
    public void addObserver(T observer) {
        if (observer != null) {
            // addIfAbsent compares with equals, so an observer equal to one already held is not
            // added again.
            observers.addIfAbsent(observer);
        }
    }

    @Override
    public void removeObserver(T observer) {
        if (observer != null) {
            observers.remove(observer);
        }
    }

    @Override
    public void deleteObservers() {
        observers.clear();
    }

    @Override
    public void forEachObserver(Function1<T, Unit> action) {
        // A null action does nothing rather than failing.
        if (action == null) {
            return;
        }
        for (T observer : observers) {
            action.invoke(observer);
        }
    }

    @Override
    public List<T> getObserver() {
        // Returns the held list itself, so changes made through it change the held observers.
        return observers;
    }
}
