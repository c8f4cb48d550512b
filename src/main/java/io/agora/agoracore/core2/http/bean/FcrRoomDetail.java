/*
 * Plain room data with id, name, state, timing and role fields; sceneType is 4 unless assigned.
 */
package io.agora.agoracore.core2.http.bean;

/**
 * Fcr room info detail getted from cloud
 */
public class FcrRoomDetail {

    public String roomId;
    public String roomName;
    public int roomState;
    @Deprecated
    public int roomType;
    public long startTime;
    public long endTime;
    public long duration;//房间有时长(秒)
    public int role;
    public int sceneType = 4;
    public String userName;

    /**
     * Appends shareId unchanged to a fixed invite address, with no encoding, so a null id yields
     * the text null.
     */
    public String getShareUrl(String shareId) {
        return "https://solutions-apaas.example/apaas/demo/index.html#/invite?sc=" + shareId;
    }
}
