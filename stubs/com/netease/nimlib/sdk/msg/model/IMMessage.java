// Stand-in for com.netease.nimlib.sdk.msg.model.IMMessage of the IM client library (not usable
// here): a message of the in-process IM service.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.Map;

public interface IMMessage {

    String getUuid();

    /** The other party of the session: the receiver for a sent message, the sender for a received one. */
    String getSessionId();

    String getFromAccount();

    /** The sender's name; the in-process IM service keeps no profiles, so it is the sender's account. */
    String getFromNick();

    String getContent();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    /** When it was sent, in milliseconds of the service clock. */
    long getTime();

    void setConfig(CustomMessageConfig config);

    void setPushContent(String pushContent);

    void setPushPayload(Map<String, Object> pushPayload);
}
