// Stand-in for the chat service SDK's result callback with a value (com.hyphenate.EMValueCallBack),
// part of a small in-process chat service: see com.hyphenate.chat.EMClient.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);

    default void onProgress(int progress, String status) {
    }
}
