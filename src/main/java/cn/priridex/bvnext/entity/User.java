/*
 * Stores the account and settings fields of a user as private fields, each with one getter and one
 * setter. No method computes, checks or links values: each setter overwrites its own field and
 * each getter returns it. The 0/1 meanings noted beside some flags are therefore kept only by the
 * callers. Fields are declared both at the top and between accessors further down, and because
 * none has an initializer, all start at Java defaults.
 */
package cn.priridex.bvnext.entity;

public class User extends BaseModel {
    // 是否绑定手机 ： 0-未绑定 ， 1-绑定
    private int isBindPhone;
    private int watermark;
    /**
     * zoomLoginName, zoomLoginPass and zoomUserId are stored as given, next to loginName and
     * loginPass below. Nothing here copies one set into the other.
     */
    private String zoomLoginName;
    private String zoomLoginPass;
    private String zoomUserId;
    //后台接口地址
    private String site_url;
    private String phone;
    private String deptId;

    //最大容量
    private int maxCapacity;
    //是否支持并发
    private int isConcurrency;
    //并发容量
    private int ccCapacity;

    /**
     * isFirst is a String, unlike the int flags around it, so it is null rather than 0 when unset
     * and must be compared by string value.
     */
    private String isFirst;
    private int isseetuiliu;
    // 用户登录账号
    private String loginName;
    // 用户登录密码
    private String loginPass;
    // 是否共享用户
    private boolean isShareUser;
    // 用户名称
    private String nickName;
    // 头像
    private String imgFile;
    //判断 是否支持多用户
    private boolean isSupportCreateNewUser;
    private String pmiId;
    private int numParties;
    private String personalRoom;
    /**
     * isSupportIm is an int flag kept apart from imAccid and imToken; no getter here checks it
     * before returning those.
     */
    private int isSupportIm;
    private String imAccid;
    private String imToken;
    private int isseeinterpretation;
    private int isseetuiliuoption;
    private int isseediytuiliu;
    private String userEmail;
    private int initCapacity;
    private int isContacts;
    private String userId;
    private int autoIncreaseCapacity;
    // 入会视频
    private int optionVideoParticipants;
    // 加入会议静音
    private int muteWhenJoining;
    private int optionJbh;

    /**
     * Stored separately from the field of the same name in MeetingInfo; nothing in either class
     * copies one into the other.
     */
    private String zak;

    public String getZak() {
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

    public int getOptionJbh() {
        return optionJbh;
    }

    public void setOptionJbh(int optionJbh) {
        this.optionJbh = optionJbh;
    }

    public int getMuteWhenJoining() {
        return muteWhenJoining;
    }

    public void setMuteWhenJoining(int muteWhenJoining) {
        this.muteWhenJoining = muteWhenJoining;
    }

    public int getOptionVideoParticipants() {
        return optionVideoParticipants;
    }

    public void setOptionVideoParticipants(int optionVideoParticipants) {
        this.optionVideoParticipants = optionVideoParticipants;
    }

    public int getAutoIncreaseCapacity() {
        return autoIncreaseCapacity;
    }

    public void setAutoIncreaseCapacity(int autoIncreaseCapacity) {
        this.autoIncreaseCapacity = autoIncreaseCapacity;
    }

    /**
     * Declared between methods. Field placement makes no difference here because there is no
     * initializer, so it starts at 0 like the rest.
     */
    private int disableInviteBySMS;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsContacts() {
        return isContacts;
    }

    public void setIsContacts(int isContacts) {
        this.isContacts = isContacts;
    }

    public int getInitCapacity() {
        return initCapacity;
    }

    public void setInitCapacity(int initCapacity) {
        this.initCapacity = initCapacity;
    }

    public int getIsseeinterpretation() {
        return isseeinterpretation;
    }

    public void setIsseeinterpretation(int isseeinterpretation) {
        this.isseeinterpretation = isseeinterpretation;
    }

    public int getIsseetuiliuoption() {
        return isseetuiliuoption;
    }

    public void setIsseetuiliuoption(int isseetuiliuoption) {
        this.isseetuiliuoption = isseetuiliuoption;
    }

    public int getIsseediytuiliu() {
        return isseediytuiliu;
    }

    public void setIsseediytuiliu(int isseediytuiliu) {
        this.isseediytuiliu = isseediytuiliu;
    }

    // 首次登陆是否强制修改密码 ： 0-不强制 ，1-强制
    private int forceModifyPwd;

    /**
     * forceModifyPwd and isModifyPwd are separate flags. No method here combines them, so deciding
     * whether a password change is still required is left to callers that read both.
     */
    public int getForceModifyPwd() {
        return forceModifyPwd;
    }

    public void setForceModifyPwd(int forceModifyPwd) {
        this.forceModifyPwd = forceModifyPwd;
    }

    // 是否修改密码 ： 0-未修改 ，1-修改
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

    public int getDisableInviteBySMS() {
        return disableInviteBySMS;
    }

    public void setDisableInviteBySMS(int disableInviteBySMS) {
        this.disableInviteBySMS = disableInviteBySMS;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public int getIsBindPhone() {
        return isBindPhone;
    }

    /**
     * Accepts any int. The 0/1 meaning in the field comment is not enforced, so a value such as 2
     * is stored as given.
     */
    public void setIsBindPhone(int isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public String getZoomLoginName() {
        return zoomLoginName;
    }

    public void setZoomLoginName(String zoomLoginName) {
        this.zoomLoginName = zoomLoginName;
    }

    public String getZoomLoginPass() {
        return zoomLoginPass;
    }

    public void setZoomLoginPass(String zoomLoginPass) {
        this.zoomLoginPass = zoomLoginPass;
    }

    public String getZoomUserId() {
        return zoomUserId;
    }

    public void setZoomUserId(String zoomUserId) {
        this.zoomUserId = zoomUserId;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public void setMaxCapacity(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public int getIsConcurrency() {
        return isConcurrency;
    }

    public void setIsConcurrency(int isConcurrency) {
        this.isConcurrency = isConcurrency;
    }

    public int getCcCapacity() {
        return ccCapacity;
    }

    public void setCcCapacity(int ccCapacity) {
        this.ccCapacity = ccCapacity;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getIsseetuiliu() {
        return isseetuiliu;
    }

    public void setIsseetuiliu(int isseetuiliu) {
        this.isseetuiliu = isseetuiliu;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }

    public boolean isShareUser() {
        return isShareUser;
    }

    public void setShareUser(boolean shareUser) {
        // The parameter name differs from the field name, so the field is assigned without this.
        isShareUser = shareUser;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgFile() {
        return imgFile;
    }

    public void setImgFile(String imgFile) {
        this.imgFile = imgFile;
    }

    public boolean isSupportCreateNewUser() {
        return isSupportCreateNewUser;
    }

    public void setSupportCreateNewUser(boolean supportCreateNewUser) {
        isSupportCreateNewUser = supportCreateNewUser;
    }

    public String getPmiId() {
        return pmiId;
    }

    public void setPmiId(String pmiId) {
        this.pmiId = pmiId;
    }

    public int getNumParties() {
        return numParties;
    }

    public void setNumParties(int numParties) {
        this.numParties = numParties;
    }

    public String getPersonalRoom() {
        return personalRoom;
    }

    public void setPersonalRoom(String personalRoom) {
        this.personalRoom = personalRoom;
    }

    /**
     * The accessors keep the underscore of site_url, unlike the camelCase names of the other
     * fields.
     */
    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public int getIsSupportIm() {
        return isSupportIm;
    }

    public void setIsSupportIm(int isSupportIm) {
        this.isSupportIm = isSupportIm;
    }

    public String getImAccid() {
        return imAccid;
    }

    public void setImAccid(String imAccid) {
        this.imAccid = imAccid;
    }

    /**
     * Returned as stored; nothing in this class clears it, so it stays until setImToken replaces
     * it.
     */
    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }
}
