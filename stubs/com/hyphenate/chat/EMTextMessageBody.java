// Stand-in for the chat service SDK's text body (com.hyphenate.chat.EMTextMessageBody), part of a
// small in-process chat service: see EMClient.
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    protected EMMessageBody copy() {
        return new EMTextMessageBody(message);
    }
}
