// Stand-in for com.netease.nimlib.sdk.Observer of the IM client library (not usable here): an
// event listener of the in-process IM service (LocalImService).
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T event);
}
