/*
 * String keys shared by the IM screens. Some are event-log codes for login and calling steps;
 * ReceiveTalkActivity passes CALL_SUCCESS_ACCEPT, CALL_FAIL_REFUSE and CALL_FAIL_TIMEOUT to
 * SaveEventLogUtils. Some are intent-extra keys that ReceiveTalkActivity reads: SID, METTINGID,
 * MEETINGPWD, IMACCOUNT and MSGCONTENT. Others are log tags passed to Logutil, such as IMMESSAGE
 * and IMSID. Only equality of the string values matters, so writers and readers should both use
 * these constants rather than retyping the text.
 */
package cn.priridex.bvnext.im;

public class IMConstant {

    public static final String AD_LOGIN = "AD_LOGIN";//AD域登录
    public static final String APP_LOGIN = "APP_LOGIN";//APP登录
    public static final String OUTLOOK_LOGIN = "OUTLOOK_LOGIN";//外部登录
    public static final String OUTLOOK_SCHEDULE_MEETING = "OUTLOOK_SCHEDULE_MEETING";//外部登录-预约会议
    public static final String OUTLOOK_START_MEETING = "OUTLOOK_START_MEETING";//外部登录-即时会议
    public static final String OUTLOOK_EDIT_MEETING = "OUTLOOK_EDIT_MEETING";//外部登录-编辑会议
    /**
     * Used as the intent-extra key for the sender's sid. It differs only in case from IMSID below,
     * which is used as a log tag, so the two are not interchangeable.
     */
    public static final String SID = "sid";
    public static final String CANCEL_CALL = "CANCEL_CALL";
    public static final String CALL_CONTACT_MULTI = "CALL_CONTACT_MULTI"; //点击呼叫×人
    public static final String CALL_CONTACT_SINGLE = "CALL_CONTACT_SINGLE";//呼叫某一个人
    /**
     * These call codes are stored as event-log codes, paired with the other party's nickname.
     */
    public static final String CALL_SUCCESS_ACCEPT = "CALL_SUCCESS_ACCEPT";//点击接听
    public static final String CALL_FAIL_REFUSE = "CALL_FAIL_REFUSE";//点击拒绝
    public static final String CALL_FAIL_BUSY = "CALL_FAIL_BUSY";//忙线
    public static final String CALL_FAIL_TIMEOUT = "CALL_FAIL_TIMEOUT";//超时未接
    public static final String CALL_AGAIN = "CALL_AGAIN";//重呼
    public static final String CALL_IN_MEETING = "CALL_IN_MEETING"; // 点击加入会议

    /**
     * Used as a Logutil tag when the received sid is stored, not as an extra key.
     */
    public static final String IMSID = "SID";
    public static final String IMMESSAGE = "IMMessage";
    public static final String BIZCONFSDKUTILS = "PririDexSDKUtils";
    public static final String IMNICKNAME = "nickename";
    public static final String IMACCOUNT = "account";

    /**
     * The literal value is the extra key itself, so its spelling must stay exactly as both sides
     * use it.
     */
    public static final String MSGCONTENT = "messageContetn";//消息内容
    public static final String CONCURRENCY = "Concurrency";

    public static final String LOGSAVED = "logsave";
    public static final String SAFE = "safe";
    public static final String SCHEMEURL = "schemeurl";
    public static final String SENDID = "sendId";
    public static final String OrganizationalStructure = "OrganizationalStructure";

    public static final String CONTACTSMEETING = "contactsmeeting";// 联系人加入会议
    public static final String METTINGID = "meetingId";

    public static final String MEETINGPWD = "meetingPwd";
    public static final String CALLINGTYPE = "callingtype";//呼叫类型
    public static final String CALLINNGUSERLIST = "callinglist";
    //IM添加新水印接口传参
    public static final String AUTH ="auth";
    //添加水印接口
    public static final String WATERMARK_INTERFACE = "watermarkinterface";
    /* 水印状态 */
    public static final String WATERMARK = "watermark";

    public static final String PROTOCAL_MEETING_JOIN_START ="PROTOCAL_MEETING_JOIN_START";
}
