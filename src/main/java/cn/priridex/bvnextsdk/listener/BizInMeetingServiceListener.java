/*
 * Callback contract that reports users joining and leaving by long id, and audio changes paired
 * with a BizAudioStatus value.
 */
package cn.priridex.bvnextsdk.listener;

public interface BizInMeetingServiceListener {


    public void getMeetingUserJoin(long userId);

    public void getMeetingUserLeave(long userId);

    public void onUserAudioStatusChanged(long userId, BizInMeetingServiceListener.BizAudioStatus audioStatus);
    /**
     * Apart from None, the seven states separate a user's own mute changes from those made by the
     * host, for one user or for all.
     */
    public static enum BizAudioStatus {
        BizAudio_None,
        BizAudio_Muted,
        BizAudio_UnMuted,
        BizAudio_Muted_ByHost,
        BizAudio_UnMuted_ByHost,
        BizAudio_MutedAll_ByHost,
        BizAudio_UnMutedAll_ByHost;

        private BizAudioStatus() {
        }
    }
}
