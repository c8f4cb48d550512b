// Stand-in for the chat service SDK's message (com.hyphenate.chat.EMMessage), part of a small
// in-process chat service: see EMClient. A message is made by createTextSendMessage, given its
// attributes (extras), chat type and receivers, and sent through EMChatManager.sendMessage; the
// service stamps its id, sender and time, and every receiver gets its own copy.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMMessage {
    public enum Type {
        TXT,
        IMAGE
    }

    public enum ChatType {
        ChatRoom
    }

    private final EMMessageBody body;
    private final String to;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private ChatType chatType;
    private List<String> receiverList;
    private EMCallBack messageStatusCallback;
    // stamped by the service when sent
    String msgId;
    String from;
    long msgTime;

    private EMMessage(EMMessageBody body, String to) {
        this.body = body;
        this.to = to;
    }

    /** A text message to the conversation (for a chat room: the room id) to. */
    public static EMMessage createTextSendMessage(String content, String to) {
        return new EMMessage(new EMTextMessageBody(content), to);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, float value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    /** The int attribute key; a boolean reads as 1 or 0. Throws when the message has no such int. */
    public int getIntAttribute(String key) {
        Object value = attributes.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        // The SDK throws its checked HyphenateException when the attribute is missing; this stub
        // throws an unchecked IllegalArgumentException instead.
        throw new IllegalArgumentException("no int attribute " + key);
    }

    /** The JSON attribute key (a JSON text attribute is parsed), or null when there is none. */
    public JSONObject getJSONObjectAttribute(String key) {
        Object value = attributes.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        // A missing or unparsable attribute gives null in this stub, while the SDK's method throws
        // HyphenateException.
        return null;
    }

    /** All attributes of the message, by key. */
    public Map<String, Object> ext() {
        return Collections.unmodifiableMap(attributes);
    }

    public String conversationId() {
        return to;
    }

    public Type getType() {
        // Any body that is not text reads as IMAGE here; the SDK reports each kind of body as its
        // own type.
        return body instanceof EMTextMessageBody ? Type.TXT : Type.IMAGE;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The users of the room that receive the message; null or empty means every other member. */
    public List<String> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<String> receiverList) {
        this.receiverList = receiverList == null ? null : new ArrayList<>(receiverList);
    }

    public EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setMessageStatusCallback(EMCallBack messageStatusCallback) {
        this.messageStatusCallback = messageStatusCallback;
    }

    /** The copy a receiver (or the room's history) gets: same content, no sender-side callback. */
    EMMessage copy() {
        EMMessage copy = new EMMessage(body.copy(), to);
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JSONObject) {
                try {
                    value = new JSONObject(value.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            copy.attributes.put(entry.getKey(), value);
        }
        copy.chatType = chatType;
        copy.receiverList = receiverList == null ? null : new ArrayList<>(receiverList);
        copy.msgId = msgId;
        copy.from = from;
        copy.msgTime = msgTime;
        return copy;
    }
}
