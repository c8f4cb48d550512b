/*
 * Holds compile-time build constants: a feature flag, build identifiers, server endpoints and SDK
 * version labels. UserCache.getBaseUrl falls back to the two API addresses here when no address is
 * saved in preferences.
 */
package cn.priridex.bvnext.application;

/**
 * 版本信息
 *
 */
public class VersionCodeInfo {

    public final static Boolean IS_BV_PRO = true;

    /**
     * 环境地址
     */
    public final static String appbuilddate = "2021-4-13 17:00";
    public final static String gitcv = "8d1b701f";
    public final static String gitbranch = "release-2.9.5";
    public final static String appbuildversion = "2.9.5 build";

    public final static String api = "https://meeting-dev.example";

    public final static String release = "https://release.example";
    public final static String release1 = "https://release1-record.example";

        public final static String USER_AGREEMENT = "https://terms.example/sla.html";
        public final static String USER_PRIVACY = "https://terms.example/privacy.html";



    /**
     * zsdk
     */
    public final static String zsdkversion = "v5.5.1.1316";
    public static final String enterpriseMediaAddress = "media.enterprise.example";
    /**
     * This fallback is used only when key_enterprise_api_address is missing, and a saved
     * preference takes precedence over it.
     */
    public static final String enterpriseApiAddress = "https://api.enterprise.example";
    /**
     * This fallback is used only when key_cloud_api_address is missing and key_is_cloud equals 1.
     */
    public static final String cloudApiAddress = "https://api.cloud.example";
    public static final String cloudMediaAddress = "api.sd-rtn.com";      //媒体服务器地址
    /**
     * getBaseUrl compares key_is_cloud with the literal 1, not with this field, so changing this
     * value does not change that choice.
     */
    public static final int isCloud = 1;

    /**
     * bsdk
     */
    public final static String bsdkversion = "5.2.1";
}
