/*
 * Both values are final and set once in the constructor.
 */
package cn.priridex.bvnext.entity;

/**
 * Event posted on the EventBus when a screen changes meeting data: its kind and a message.
 */
public class MessageEvent {

    private final int type;
    private final String message;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
