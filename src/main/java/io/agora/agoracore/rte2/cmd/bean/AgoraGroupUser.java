/*
 * Plain data for one user moving between groups, with a reason code and the source and target
 * group ids.
 */
package io.agora.agoracore.rte2.cmd.bean;

public class AgoraGroupUser {
    public String userUuid;
    public int reason;//1:userKick 2:visibility change
    public String fromGroupUuid;
    public String toGroupUuid;

    /**
     * Quotes the string fields and prints reason as a raw number; null fields print as null.
     */
    @Override
    public String toString() {
        return "AgoraGroupUser{" +
                "userUuid='" + userUuid + '\'' +
                ", reason=" + reason +
                ", fromGroupUuid='" + fromGroupUuid + '\'' +
                ", toGroupUuid='" + toGroupUuid + '\'' +
                '}';
    }
}
