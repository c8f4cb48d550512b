/*
 * Pairs a user with a list of changed property keys.
 */
package io.agora.agoracore.rte2.cmd.bean;

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo;

import java.util.List;

public class AgoraUserDeletePropertiesEvent {
    public AgoraBaseUserInfo user;
    public List<String> changedProperties;
}
