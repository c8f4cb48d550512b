/*
 * Plain data for a group change: an action type, a process id, the changed groups and lists of
 * users added or progress removed.
 */
package io.agora.agoracore.rte2.cmd.bean;

import java.util.List;

public class AgoraChangeGroupInfo {
    public int actionType;
    public String processUuid;
    public List<AgoraChangeGroup> changeGroups;
    public List<AgoraGroupUser> addAccepted;
    public List<AgoraRemoveProgress> removeProgress;

    /**
     * One changed group, with lists of group ids added, removed or changed and users added or
     * removed.
     */
    public static class AgoraChangeGroup {
        public String groupUuid;
        public List<String> addGroupUuids;
        public List<String> removeGroupUuids;
        public List<String> changeGroupUuids;
        public List<AgoraGroupUser> addUsers;
        public List<AgoraGroupUser> removeUsers;
    }

    public static class AgoraRemoveProgress {
    }
}
