/*
 * Pairs a user with a map of changed property keys to values.
 */
package io.agora.agoracore.rte2.cmd.bean;

import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo;

import java.util.Map;

public class AgoraUserPropertiesEvent {
    public AgoraBaseUserInfo user;
    public Map<String, Object> changedProperties;
}
