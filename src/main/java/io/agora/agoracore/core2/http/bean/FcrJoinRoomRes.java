/*
 * Carries an app id, a token and a room detail as public fields.
 */
package io.agora.agoracore.core2.http.bean;

public class FcrJoinRoomRes {

    public String appId;
    public String token;
    public FcrRoomDetail roomDetail;
}
