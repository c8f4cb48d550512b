// Stand-in for com.netease.nimlib.sdk.msg.MessageBuilder of the IM client library (not usable
// here): builds messages for the in-process IM service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalImService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    /**
     * sessionType is ignored here; the library uses it to build team messages.
     */
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalImService.createTextMessage(sessionId, sessionType, text);
    }
}
