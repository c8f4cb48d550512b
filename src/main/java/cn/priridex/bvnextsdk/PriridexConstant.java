/*
 * Mutable static defaults for the SDK: server domains, join-time audio and camera defaults, and
 * the fallback zak. It also holds the product name and version that initSDK overwrites, and the
 * preference file and key used by setChangeNameData.
 */
package cn.priridex.bvnextsdk;

public class PriridexConstant  {

    public static String WEB_DOMAIN = "api.sd-rtn.com";//基础域名
    public static String API_ADDRESS = "https://api.vendor.example";

    public static Boolean MuteMyMicrophone = true;/*入会时静音麦克风*/
    public static Boolean AutoConnectVoIP = false;/*入会时不自动连接VoIP*/
    public static Boolean CloseCamera = true;/*入会时关闭摄像头*/

    public static String SDK_VERSION = "3.4.2";

    //zak配置
    public static String JOIN_MEETING_ZAK = "";
    public static String APP_PRODUCT_NAME = "app_product_name";
    public static String APP_VERSION = "app_version";

    //SharedPreferences Setting
    public static String SPFILENAME = "setting";
    public static String SPUNAME = "UNAME";


    public static final int PRIRIDEX_API_ERROR_SUCCESS = 0;




}
