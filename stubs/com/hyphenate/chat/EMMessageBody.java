// Stand-in for the chat service SDK's message body base (the common type of EMTextMessageBody and the
// image body), part of a small in-process chat service: see EMClient.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    /** A copy for another receiver, so that no two clients share one body. */
    protected abstract EMMessageBody copy();
}
