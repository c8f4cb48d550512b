// Stand-in for the chat service SDK's page of results (com.hyphenate.chat.EMCursorResult), part of a
// small in-process chat service: see EMClient.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    /**
     * No cursor is kept; the SDK's result also offers getCursor for fetching the next page.
     */
    private final List<T> data;

    EMCursorResult(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
