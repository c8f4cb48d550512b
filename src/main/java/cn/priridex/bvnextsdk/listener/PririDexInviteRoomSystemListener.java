/*
 * Two argument-free callbacks, one for room-system call-out status changes and one for pairing
 * results.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexInviteRoomSystemListener {
    void onCallOutRoomSystemStatusChanged();

    void onParingRoomSystemResult();
}
