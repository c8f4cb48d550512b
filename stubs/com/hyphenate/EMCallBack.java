// Stand-in for the chat service SDK's result callback (com.hyphenate.EMCallBack), part of a small
// in-process chat service: see com.hyphenate.chat.EMClient.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
