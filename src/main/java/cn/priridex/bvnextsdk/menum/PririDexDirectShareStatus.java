/*
 * Lists eight direct-share states: unknown, connecting, actively sharing, ended, one that needs a
 * meeting ID or pairing code, and three error outcomes.
 */
package cn.priridex.bvnextsdk.menum;

public enum PririDexDirectShareStatus {

    DirectShare_Unknown,

    //连接中
    DirectShare_Connecting,

    //直接分享模式中
    DirectShare_In_Direct_Share_Mode,

    //结束DirectShare
    DirectShare_Ended,

    DirectShare_Need_MeetingID_Or_PairingCode,

    //网络错误
    DirectShare_NetWork_Error,

    //其他错误
    DirectShare_Other_Error,

    //错误的直接分享ID和分享密钥
    DirectShare_WrongMeetingID_Or_SharingKey;


    public static PririDexDirectShareStatus getmValue() {
        return null;
    }
}
