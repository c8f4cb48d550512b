/*
 * Holds the signed-in user's session and settings in one process-wide object reached through
 * getInstance. Three kinds of property sit side by side. Some getters reread SharedPreferences on
 * every call, so the stored value always wins. Some read SharedPreferences only while the
 * in-memory field is empty and keep that value afterwards. The rest are plain fields that are lost
 * when the process ends. Setters of persisted properties write both the field and the preference
 * key, and cleanData resets a chosen subset on the singleton and logs out of the NetEase IM
 * session.
 */
package cn.priridex.bvnext.application;

import android.util.Log;

import cn.priridex.bvnext.common.util.Logutil;
import cn.priridex.bvnext.im.NetEaseIMUtils;

import com.prj.sdk.util.SharedPreferenceUtil;
import com.prj.sdk.util.StringUtil;

/**
 * 用户信息
 *
 */
public class UserCache {

    /**
     * Only a mirror of the "zak" preference, because getZak overwrites it on every call; the
     * preference is the real store.
     */
    private String zak;

    public String getZak() {
        // Rereads on every call with an empty-string default, so a value written to the same key
        // anywhere else is seen at once.
        zak = SharedPreferenceUtil.getInstance().getString("zak", "");
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
        SharedPreferenceUtil.getInstance().setString("zak", this.zak);
    }

    private int muteWhenJoining;

    public int getMuteWhenJoining() {
        // Returns 0 when the key was never written; each read is also logged.
        muteWhenJoining =  SharedPreferenceUtil.getInstance().getInt("muteWhenJoining",0);
        Log.d("muteWhenJoining","muteWhenJoining"+muteWhenJoining);
        return muteWhenJoining;
    }

    public void setMuteWhenJoining(int muteWhenJoining) {
        this.muteWhenJoining = muteWhenJoining;
        SharedPreferenceUtil.getInstance().setInt("muteWhenJoining", this.muteWhenJoining);
    }
    private int optionJbh;

    public int getOptionJbh() {
        // Same reread-every-call pattern as muteWhenJoining, defaulting to 0.
        optionJbh = SharedPreferenceUtil.getInstance().getInt("optionJbh",0);
        return optionJbh;
    }

    public void setOptionJbh(int optionJbh) {
        this.optionJbh = optionJbh;
        SharedPreferenceUtil.getInstance().setInt("optionJbh", this.optionJbh);
    }
     private int optionVideoParticipants;

    public int getOptionVideoParticipants() {
        // Same reread-every-call pattern, defaulting to 0.
        optionVideoParticipants =  SharedPreferenceUtil.getInstance().getInt("optionVideoParticipants",0);
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(int optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
        SharedPreferenceUtil.getInstance().setInt("optionVideoParticipants", this.optionVideoParticipants);
    }

    /**
     * Memory only and not reset by cleanData, so it keeps its value until it is set again or the
     * process ends.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * This field and the fields below it, down to isBindPhone (except userEmail), live only in
     * memory and cleanData does not touch them.
     */
    private int autoIncreaseCapacity;

    public int getAutoIncreaseCapacity() {
        return autoIncreaseCapacity;
    }

    public void setAutoIncreaseCapacity(int autoIncreaseCapacity) {
        this.autoIncreaseCapacity = autoIncreaseCapacity;
    }

    private int initCapacity;

    public int getInitCapacity() {
        return initCapacity;
    }

    public void setInitCapacity(int initCapacity) {
        this.initCapacity = initCapacity;
    }

    private int isseeinterpretation;

    public int getIsseeinterpretation() {
        return isseeinterpretation;
    }

    public void setIsseeinterpretation(int isseeinterpretation) {
        this.isseeinterpretation = isseeinterpretation;
    }

    private int isShowMeetingNumber;

    public int getIsShowMeetingNumber() {
        return isShowMeetingNumber;
    }

    public void setIsShowMeetingNumber(int isShowMeetingNumber) {
        this.isShowMeetingNumber = isShowMeetingNumber;
    }

    /**
     * 是否设置预设主持人推流
     */
    private int isseetuiliuoption;
    /**
     * Memory only, unlike isseetuiliu, which is persisted under its own key.
     */
    public int getIsseetuiliuoption() {
        return isseetuiliuoption;
    }

    public void setIsseetuiliuoption(int isseetuiliuoption) {
        this.isseetuiliuoption = isseetuiliuoption;
    }

    /**
     * 是否允许主讲人自定义预设主持人推流，与isseetuiliuoption = 1 的情况间接相关
     */
    private int isseediytuiliu;

    public int getIsseediytuiliu() {
        return isseediytuiliu;
    }

    public void setIsseediytuiliu(int isseediytuiliu) {
        this.isseediytuiliu = isseediytuiliu;
    }


    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private int forceModifyPwd;

    public int getForceModifyPwd() {
        return forceModifyPwd;
    }

    public void setForceModifyPwd(int forceModifyPwd) {
        this.forceModifyPwd = forceModifyPwd;
    }

    private int isModifyPwd;

    public int getIsModifyPwd() {
        return isModifyPwd;
    }

    public void setIsModifyPwd(int isModifyPwd) {
        this.isModifyPwd = isModifyPwd;
    }

    private int mobileVerification;

    public int getMobileVerification() {
        return mobileVerification;
    }

    public void setMobileVerification(int mobileVerification) {
        this.mobileVerification = mobileVerification;
    }

    private int disableInviteBySMS;

    public int getDisableInviteBySMS() {
        return disableInviteBySMS;
    }

    public void setDisableInviteBySMS(int disableInviteBySMS) {
        this.disableInviteBySMS = disableInviteBySMS;
    }

    /**
     * Memory only; cleanData sets it to an empty string.
     */
    private String userEmail;

    public String getUserEmail() {
        return userEmail;
    }


    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    private int isBindPhone;

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    /**
     * Memory only; cleanData sets it back to 0.
     */
    private int watermark;

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    /**
     * Persisted under "isLoginPro" with a false default; cleanData writes false, so a cleared
     * session reads the same as one never set.
     */
    private boolean isLoginPro;

    public boolean isLoginPro() {
        isLoginPro = SharedPreferenceUtil.getInstance().getBoolean("isLoginPro", false);
        return isLoginPro;
    }

    public void setLoginPro(boolean loginPro) {
        this.isLoginPro = loginPro;
        SharedPreferenceUtil.getInstance().setBoolean("isLoginPro", this.isLoginPro);
    }

    private String baseUrl;

    public String getBaseUrl() {
        // An unset key_is_cloud reads as -1, so the enterprise branch is the default. For example,
        // key_is_cloud = 1 with no saved cloud address returns VersionCodeInfo.cloudApiAddress,
        // and any other value returns the saved enterprise address or
        // VersionCodeInfo.enterpriseApiAddress.
        if (SharedPreferenceUtil.getInstance().getInt("key_is_cloud", -1) == 1) {
            baseUrl = SharedPreferenceUtil.getInstance().getString("key_cloud_api_address", VersionCodeInfo.cloudApiAddress);
        } else {
            baseUrl = SharedPreferenceUtil.getInstance().getString("key_enterprise_api_address", VersionCodeInfo.enterpriseApiAddress);
        }
        return baseUrl;
    }

    /**
     * The value stored here is replaced by the next getBaseUrl call, which always recomputes from
     * preferences.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private String deptId;

    public String getDeptId() {
        // Reread on every call from "deptId"; cleanData leaves this key as it is.
        deptId = SharedPreferenceUtil.getInstance().getString("deptId");
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
        SharedPreferenceUtil.getInstance().setString("deptId", this.deptId);
    }

    private int maxCapacity;

    public int getMaxCapacity() {

        // cleanData writes 0, which matches the default, so after a clear this reads as if the key
        // had never been set.
        maxCapacity = SharedPreferenceUtil.getInstance().getInt("maxCapacity", 0);
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
        SharedPreferenceUtil.getInstance().setInt("maxCapacity", this.maxCapacity);
    }

    private int isConcurrency;

    public int getIsConcurrency() {
        // The default is 0 when the key is missing, but cleanData writes 5, so a cleared session
        // returns 5, not 0.
        isConcurrency = SharedPreferenceUtil.getInstance().getInt("isConcurrency", 0);
        return isConcurrency;
    }

    public void setIsConcurrency(int isConcurrency) {
        this.isConcurrency = isConcurrency;
        SharedPreferenceUtil.getInstance().setInt("isConcurrency", this.isConcurrency);
    }

    private int ccCapacity;

    public int getCcCapacity() {
        // Persisted with a default of 0; cleanData writes 0.
        ccCapacity = SharedPreferenceUtil.getInstance().getInt("ccCapacity", 0);
        return ccCapacity;
    }

    public void setCcCapacity(int ccCapacity) {
        this.ccCapacity = ccCapacity;
        SharedPreferenceUtil.getInstance().setInt("ccCapacity", this.ccCapacity);
    }

    /**
     * Memory only; a fresh instance holds 0, while cleanData sets -1.
     */
    private int numParties;
    public int getNumParties() {
        return numParties;
    }
    public void setNumParties(int numParties) {
        this.numParties = numParties;
    }

    // putsid
    private String sendSid;

    public String getSendSid() {
        return sendSid;
    }

    public void setSendSid(String sendSid) {
        this.sendSid = sendSid;
    }

    // getsid
    private String receiveSid;

    public String getReceiveSid() {
        // Rereads "sid" every call; cleanData does not clear it.
        receiveSid = SharedPreferenceUtil.getInstance().getString("sid");
        return receiveSid;
    }

    public void setReceiveSid(String receiveSid) {
        this.receiveSid = receiveSid;
        SharedPreferenceUtil.getInstance().setString("sid", this.receiveSid);
    }

    private int isContacts;

    public int getIsContacts() {
        return isContacts;
    }

    public void setIsContacts(int isContacts) {
        this.isContacts = isContacts;
    }

    /**
     * Memory only; cleanData sets it to 0, while isContacts above is left alone.
     */
    private int isSupportIm;

    public int getIsSupportIm() {
        return isSupportIm;
    }

    public void setIsSupportIm(int isSupportIm) {
        this.isSupportIm = isSupportIm;
    }

    private String imAccid;

    public String getImAccid() {
        // Rereads "imAccid" every call; cleanData blanks it only after the IM logout call.
        imAccid = SharedPreferenceUtil.getInstance().getString("imAccid");
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
        SharedPreferenceUtil.getInstance().setString("imAccid", this.imAccid);
    }

    private String imToken;

    public String getImToken() {
        // Rereads "imToken" every call and is blanked by cleanData together with imAccid.
        imToken = SharedPreferenceUtil.getInstance().getString("imToken");
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
        SharedPreferenceUtil.getInstance().setString("imToken", this.imToken);
    }
    /**
     * 是否开启推流
     */
    private int isseetuiliu;

    public int getIsseetuiliu() {
        // Persisted with a default of 0; cleanData writes 0.
        isseetuiliu = SharedPreferenceUtil.getInstance().getInt("isseetuiliu", 0);
        return isseetuiliu;
    }

    public void setIsseetuiliu(int isseetuiliu) {
        this.isseetuiliu = isseetuiliu;
        SharedPreferenceUtil.getInstance().setInt("isseetuiliu", this.isseetuiliu);
    }

    private static UserCache mInstance;


    /**
     * Lazily creates the single instance on first call. Every later call returns that same object
     * until setmInstance replaces it.
     */
    public static UserCache getInstance() {
        if (mInstance == null)
            mInstance = new UserCache();
        return mInstance;
    }


    /**
     * 清除用户数据
     */
    public void cleanData() {
        // Acts on the object from getInstance rather than this; the two differ only when
        // setmInstance has swapped the singleton. Login-related keys are cleared, but joinName,
        // joinId, meLoginName, loginFalied, nickName, siteUrl, the site-sign keys, deptId, "sid"
        // and the option keys keep their stored values.
        getInstance().setLoginJoinMeetingName("");
        // The IM session is logged out before imAccid and imToken are blanked further down.
        NetEaseIMUtils.getInstance().logout();
        getInstance().setUserEmail("");
        getInstance().setLoginPro(false);
        UserCache.getInstance().setWatermark(0);
        // Writes 5, not the getter's default of 0.
        getInstance().setIsConcurrency(5);
        getInstance().setCcCapacity(0);
        getInstance().setMaxCapacity(0);
        getInstance().setImAccid("");
        getInstance().setImToken("");
        getInstance().setZak("");

        // After this call getIsFirst returns an empty string.
        getInstance().setIsFirst("");
        getInstance().setAdLoginPassword(null);
        getInstance().setLoginName("");
        getInstance().setLoginPassword(null);
        // Reset to true, the opposite of the false a new instance starts with.
        getInstance().setShareUser(true);
        getInstance().setSupportCreateNewUser(false);
        getInstance().setImgFile(null);
        getInstance().setPmiId(null);
        // Sets -1, which a caller can tell apart from the 0 of a fresh instance.
        getInstance().setNumParties(-1);
        getInstance().setPersonalRoom(null);
        getInstance().setAuthLogin(false);
        getInstance().setAuthMeetingNo(null);
        getInstance().setIsseetuiliu(0);
        getInstance().setIsSupportIm(0);
        // confParties has no accessor in this class, so its key is cleared directly.
        SharedPreferenceUtil.getInstance().setString("confParties", "");


    }

    // 参会人姓名
    private String joinName;
    // 参会人id
    private String joinId;

    /**
     * Reads "joinName" only while the field is empty and returns the cached field after that. A
     * later write to the key that bypasses setJoinName is not seen until the field is emptied
     * again.
     */
    public String getJoinName() {
        if (StringUtil.isEmpty(joinName)) {
            joinName = SharedPreferenceUtil.getInstance().getString("joinName");
        }
        return joinName;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
        SharedPreferenceUtil.getInstance().setString("joinName", this.joinName);
    }

    /**
     * Same read-once-then-cache pattern as getJoinName, using the "joinId" key.
     */
    public String getJoinId() {
        if (StringUtil.isEmpty(joinId)) {
            joinId = SharedPreferenceUtil.getInstance().getString("joinId");
        }
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
        SharedPreferenceUtil.getInstance().setString("joinId", this.joinId);
    }

    private String meLoginName;

    /**
     * Same read-once-then-cache pattern, using the "melogin_name" key.
     */
    public String getMeLoginName() {
        if (StringUtil.isEmpty(meLoginName)) {
            meLoginName = SharedPreferenceUtil.getInstance().getString("melogin_name");
        }
        return meLoginName;
    }

    public void setMeLoginName(String meLoginName) {
        this.meLoginName = meLoginName;
        SharedPreferenceUtil.getInstance().setString("melogin_name", this.meLoginName);
    }

    private String loginPassword;

    /**
     * Same read-once-then-cache pattern, using the "login_password" key; cleanData resets both the
     * field and the key.
     */
    public String getLoginPassword() {
        if (StringUtil.isEmpty(loginPassword)) {
            loginPassword = SharedPreferenceUtil.getInstance().getString("login_password");
        }
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
        SharedPreferenceUtil.getInstance().setString("login_password", this.loginPassword);
    }

    private String adLoginPassword;

    /**
     * Same read-once-then-cache pattern, using the "adlogin_password" key.
     */
    public String getAdLoginPassword() {
        if (StringUtil.isEmpty(adLoginPassword)) {
            adLoginPassword = SharedPreferenceUtil.getInstance().getString("adlogin_password");
        }
        return adLoginPassword;
    }

    public void setAdLoginPassword(String adLoginPassword) {
        this.adLoginPassword = adLoginPassword;
        SharedPreferenceUtil.getInstance().setString("adlogin_password", this.adLoginPassword);
    }

    private String loginName;

    /**
     * Same read-once-then-cache pattern, using the "login_name" key; cleanData sets both to an
     * empty string, so the next read goes back to the key.
     */
    public String getLoginName() {
        if (StringUtil.isEmpty(loginName)) {
            loginName = SharedPreferenceUtil.getInstance().getString("login_name");
        }
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
        SharedPreferenceUtil.getInstance().setString("login_name", this.loginName);
    }

    private String loginFalied;

    /**
     * Same read-once-then-cache pattern, using the "loginFalied" key, and cleanData does not reset
     * it.
     */
    public String getLoginFalied() {
        if (StringUtil.isEmpty(loginFalied)) {
            loginFalied = SharedPreferenceUtil.getInstance().getString("loginFalied");
        }
        return loginFalied;

    }

    public void setLoginFalied(String loginFalied) {
        SharedPreferenceUtil.getInstance().setString("loginFalied", loginFalied);
        this.loginFalied = loginFalied;
    }


    private boolean isMeetingIng;

    /**
     * Memory only, so it is false after a restart; each read is logged under the "ZG" tag.
     */
    public boolean getMeetingIng() {
        Logutil.logi("ZG", "获取会议的状态" + isMeetingIng);
        return isMeetingIng;
    }

    public void setMeetingIng(boolean meetingIng) {
        this.isMeetingIng = meetingIng;
        Logutil.logi("ZG", "设置会议状态" + isMeetingIng);
    }

    /**
     * Unlike getInstance, this never creates an instance and returns null before the first
     * getInstance call.
     */
    public static UserCache getmInstance() {
        return mInstance;
    }

    /**
     * Replaces the singleton. Passing null makes the next getInstance build a new object whose
     * memory-only fields are back at their defaults, while persisted keys still hold their values.
     */
    public static void setmInstance(UserCache mInstance) {
        UserCache.mInstance = mInstance;
    }

    /**
     * Memory only; a new instance starts at false, and cleanData sets it to true.
     */
    public boolean isShareUser() {
        return isShareUser;
    }

    public void setShareUser(boolean shareUser) {
        isShareUser = shareUser;
    }

    private boolean isShareUser;

    private String site_url;

    /**
     * Writes the "site_url" key before the field; getSiteUrl rereads the key on every call, and
     * cleanData does not clear it.
     */
    public void setSiteUrl(String site_url) {
        SharedPreferenceUtil.getInstance().setString("site_url", site_url);
        this.site_url = site_url;
    }

    public String getSiteUrl() {

        site_url = SharedPreferenceUtil.getInstance().getString("site_url");
        return site_url;

    }

    private String nickName;

    public String getNickName() {
        // Rereads "nick_name" on every call; cleanData does not clear it.
        nickName = SharedPreferenceUtil.getInstance().getString("nick_name");
        return nickName;
    }

    public void setNickName(String nickName) {
        SharedPreferenceUtil.getInstance().setString("nick_name", nickName);
        this.nickName = nickName;
    }

    private String noLoginJoinMeetingName;

    private String loginJoinMeetingName;

    public String getNoLoginJoinMeetingName() {
        // Kept under its own key, separate from the logged-in nickname; cleanData leaves this one
        // alone.
        noLoginJoinMeetingName = SharedPreferenceUtil.getInstance().getString("nologin_joinmeeting_nickname");
        return noLoginJoinMeetingName;
    }

    public void setNoLoginJoinMeetingName(String noLoginJoinMeetingName) {
        SharedPreferenceUtil.getInstance().setString("nologin_joinmeeting_nickname", noLoginJoinMeetingName);
        this.noLoginJoinMeetingName = noLoginJoinMeetingName;
    }

    public String getLoginJoinMeetingName() {
        // cleanData blanks only this logged-in nickname.
        loginJoinMeetingName = SharedPreferenceUtil.getInstance().getString("login_joinmeeting_nickname");
        return loginJoinMeetingName;
    }

    public void setLoginJoinMeetingName(String loginJoinMeetingName) {
        SharedPreferenceUtil.getInstance().setString("login_joinmeeting_nickname", loginJoinMeetingName);
        this.loginJoinMeetingName = loginJoinMeetingName;
    }

    private String adLoginSiteSign;

    public String getAdLoginSiteSign() {
        // Stored under the "site_sign" key and reread on every call.
        adLoginSiteSign = SharedPreferenceUtil.getInstance().getString("site_sign");
        return adLoginSiteSign;
    }

    public void setAdLoginSiteSign(String adLoginSiteSign) {
        SharedPreferenceUtil.getInstance().setString("site_sign", adLoginSiteSign);
        this.adLoginSiteSign = adLoginSiteSign;
    }

    private String adSiteSignEmail;

    public String getAdSiteSignEmail() {
        // Uses "site_sign_email", a different key from the selected email below.
        adSiteSignEmail = SharedPreferenceUtil.getInstance().getString("site_sign_email");
        return adSiteSignEmail;
    }

    public void setAdSiteSignEmail(String adSiteSignEmail) {
        SharedPreferenceUtil.getInstance().setString("site_sign_email", adSiteSignEmail);
        this.adSiteSignEmail = adSiteSignEmail;
    }


    private String currentSelectadSiteSignEmail;

    public String getCurrentSelectadSiteSignEmail() {
        // Uses "site_sign_select_email" and is reread on every call; cleanData does not clear it.
        currentSelectadSiteSignEmail = SharedPreferenceUtil.getInstance().getString("site_sign_select_email");
        return currentSelectadSiteSignEmail;
    }

    public void setCurrentSelectadSiteSignEmail(String currentSelectadSiteSignEmail) {
        SharedPreferenceUtil.getInstance().setString("site_sign_select_email", currentSelectadSiteSignEmail);
        this.currentSelectadSiteSignEmail = currentSelectadSiteSignEmail;
    }


    private String isFirst;

    public String getIsFirst() {
        // A string flag that is reread on every call; cleanData stores an empty string in it.
        isFirst = SharedPreferenceUtil.getInstance().getString("isFirst");

        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        SharedPreferenceUtil.getInstance().setString("isFirst", isFirst);
        this.isFirst = isFirst;
    }

    private String imgFile;

    // 上传的头像图片
    public String getImgFile() {
        // Memory only; cleanData sets it to null.
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    private boolean isSupportCreateNewUser;

    /**
     * Memory only; a new instance starts at false, and cleanData writes false.
     */
    public boolean isSupportCreateNewUser() {
        return isSupportCreateNewUser;
    }

    public void setSupportCreateNewUser(boolean supportCreateNewUser) {
        isSupportCreateNewUser = supportCreateNewUser;
    }

    /**
     * Memory only; cleanData sets it to null, as it does personalRoom.
     */
    public String getPmiId() {
        return pmiId;
    }

    public void setPmiId(String pmiId) {
        this.pmiId = pmiId;
    }

    private String pmiId;

    public String getPersonalRoom() {
        return personalRoom;
    }

    public void setPersonalRoom(String personalRoom) {
        this.personalRoom = personalRoom;
    }

    private String personalRoom;

    /**
     * 是否是授权用户进入
     */
    private boolean authLogin;

    /**
     * Memory only; cleanData sets it to false and sets authMeetingNo to null.
     */
    public boolean getAuthLogin() {
        return authLogin;
    }

    public void setAuthLogin(boolean authLogin) {
        this.authLogin = authLogin;
    }

    /**
     * 授权会议
     */
    private String authMeetingNo;

    public String getAuthMeetingNo() {
        return authMeetingNo;
    }

    public void setAuthMeetingNo(String authMeetingNo) {
        this.authMeetingNo = authMeetingNo;
    }

    private boolean isUpdate;
    /**
     * Memory only and never reset by cleanData.
     */
    public boolean isUpdate() {
        return isUpdate;
    }
    public void setUpdate(boolean update) {
        isUpdate = update;
    }

}
