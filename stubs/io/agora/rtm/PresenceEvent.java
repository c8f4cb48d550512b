// Stand-in for the message-service SDK's presence event (io.agora.rtm.PresenceEvent).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PresenceEvent {

    /**
     * This stub carries only the user id; the SDK's UserState also carries that user's state
     * key-value pairs.
     */
    public static class UserState {
        private final String userId;

        UserState(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    /** Who is in the channel, sent to a client when it subscribes. */
    public static class Snapshot {
        private final List<UserState> userStateList = new ArrayList<>();

        Snapshot(List<String> userIds) {
            for (String id : userIds) {
                userStateList.add(new UserState(id));
            }
        }

        public List<UserState> getUserStateList() {
            return userStateList;
        }
    }

    public static class Interval {
        private final List<String> joinUserList = new ArrayList<>();
        private final List<String> leaveUserList = new ArrayList<>();
        private final List<String> timeoutUserList = new ArrayList<>();

        public List<String> getJoinUserList() {
            return joinUserList;
        }

        public List<String> getLeaveUserList() {
            return leaveUserList;
        }

        public List<String> getTimeoutUserList() {
            return timeoutUserList;
        }
    }

    private final RtmConstants.RtmPresenceEventType eventType;
    private final String channelName;
    private final String publisherId;
    private final Snapshot snapshot;
    /**
     * This stub never fills the interval, so its lists stay empty; the SDK fills them for INTERVAL
     * presence events.
     */
    private final Interval interval = new Interval();

    PresenceEvent(RtmConstants.RtmPresenceEventType eventType, String channelName, String publisherId,
                  List<String> snapshotUsers) {
        this.eventType = eventType;
        this.channelName = channelName;
        this.publisherId = publisherId;
        this.snapshot = new Snapshot(snapshotUsers == null ? Collections.<String>emptyList() : snapshotUsers);
    }

    public RtmConstants.RtmPresenceEventType getEventType() {
        return eventType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public Snapshot getSnapshot() {
        return snapshot;
    }

    public Interval getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "PresenceEvent{eventType=" + eventType + ", channelName=" + channelName
                + ", publisherId=" + publisherId + "}";
    }
}
