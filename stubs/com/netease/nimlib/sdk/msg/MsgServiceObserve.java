// Stand-in for com.netease.nimlib.sdk.msg.MsgServiceObserve of the IM client library (not usable
// here): incoming messages of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The NIM SDK's interface also observes message status and receipts.
 */
public interface MsgServiceObserve {

    /**
     * Registers observer for the account logged in now (or, with none, the next one to log in);
     * register false removes it.
     */
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
