/*
 * Wraps the meeting SDK service for the app: one process-wide instance holds the application
 * context, and every call fetches the SDK service with it. At startup, initSDKURl points the SDK
 * at the configured servers and initPririDexSDK asks for authorization. startCheckSdkRegister then
 * polls until that authorization holds, while screens call addPririDexSDKUtilsContext and
 * setSDKActivity so the SDK has a listener and a screen to launch from. Joining and starting pass
 * the caller's values on with null turned into empty strings, and saveMeetingIdToSP keeps
 * per-screen lists of meeting numbers in shared preferences.
 */
package cn.priridex.bvnext.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.priridex.bvnext.common.interfaces.SDKInitialListener;
import cn.priridex.bvnextsdk.BizVideoService;
import cn.priridex.bvnextsdk.PriridexConstant;
import cn.priridex.bvnextsdk.listener.ActionListener;

import com.prj.sdk.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way into the meeting SDK (BizVideoService): it hands the app's server settings and
 * the current screen to the SDK, starts and joins meetings, and keeps the history of the meeting
 * numbers joined.
 */
public class PririDexSDKUtils {

    /** The history list of the join screens. */
    public static final int HISTORY_JOIN = 410;
    /** How many meeting numbers a history keeps, newest first. */
    private static final int HISTORY_SIZE = 10;
    /** How long startCheckSdkRegister waits for the SDK, and how often it looks. */
    private static final long CHECK_TIME = 10000;
    /**
     * With 10000 ms and 500 ms, the SDK is asked about twenty times before the check gives up.
     */
    private static final long CHECK_INTERVAL = 500;

    /**
     * Created on the first getInstance call and kept for the life of the process; contexts passed
     * to later calls are ignored.
     */
    private static PririDexSDKUtils instance;

    private final Context context;
    private CountDownTimer registerCheck;

    private PririDexSDKUtils(Context context) {
        // The application context is kept so the singleton does not hold on to the screen that
        // created it; the given context is the fallback when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PririDexSDKUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PririDexSDKUtils(context);
        }
        return instance;
    }

    /**
     * The screen that waits for the SDK: when it is an ActionListener it gets the SDK's action
     * callbacks (authorization results, "not initialized"); null lets go of the last one.
     */
    public void addPririDexSDKUtilsContext(Context context) {
        // A context that is not an ActionListener passes null too, so a plain screen also releases
        // the previous listener.
        BizVideoService.getInstance(this.context).addActionListener(context instanceof ActionListener ? (ActionListener) context : null);
    }

    /**
     * Points the SDK's requests at the servers the app is set to: the API address and the media
     * (room service) address of the cloud or the enterprise setting. Settings not made yet leave
     * the SDK's own.
     */
    public void initSDKURl() {
        SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance();
        // Any stored value other than 1, including the -1 of an unset key, selects the enterprise
        // keys.
        boolean cloud = preferences.getInt("key_is_cloud", -1) == 1;
        String api = preferences.getString(cloud ? "key_cloud_api_address" : "key_enterprise_api_address", "");
        String media = preferences.getString(cloud ? "key_cloud_media_address" : "key_enterprise_cloud", "");
        // Without an API address the SDK keeps its own domains, even when a media address is set.
        if (TextUtils.isEmpty(api)) {
            return;
        }
        // The API address always ends in a slash here; the media address falls back to the SDK
        // constant only when it is empty.
        BizVideoService.getInstance(context).setCustomerDomain(api.endsWith("/") ? api : api + "/",
                TextUtils.isEmpty(media) ? PriridexConstant.WEB_DOMAIN : media);
    }

    /**
     * Asks the meeting service to authorize the SDK with the channel this installation was given
     * (settings key_sdk_channel_id and key_sdk_channel_key); the result reaches the ActionListener
     * of addPririDexSDKUtilsContext.
     */
    public void initPririDexSDK() {
        SharedPreferenceUtil preferences = SharedPreferenceUtil.getInstance();
        // Missing settings are sent as empty strings rather than skipping the request.
        BizVideoService.getInstance(context).authSdk(preferences.getString("key_sdk_channel_id", ""),
                preferences.getString("key_sdk_channel_key", ""));
    }

    public boolean isInitialSuccessful() {
        return BizVideoService.getInstance(context).isAuthSuccess();
    }

    /**
     * Waits (up to CHECK_TIME) until the SDK reports itself ready, then tells the listener once:
     * onTick with the outcome and the user details given here, then onFinish. A new check ends
     * the one before.
     */
    public void startCheckSdkRegister(Context context, final String userName, final String siteDomain, final String userEmail,
                                      final String tokenId, final String userId, final SDKInitialListener listener) {
        // Cancelling the earlier timer stops its ticks and its onFinish, so only the newest check
        // reports.
        if (registerCheck != null) {
            registerCheck.cancel();
        }
        registerCheck = new CountDownTimer(CHECK_TIME, CHECK_INTERVAL) {
            // Guards tell so the listener hears exactly once per timer.
            private boolean told;

            @Override
            public void onTick(long millisUntilFinished) {
                // Checking told first skips the SDK query once the outcome is known.
                if (!told && isInitialSuccessful()) {
                    // cancel stops further ticks and the later onFinish, so a success is never
                    // followed by a false report.
                    cancel();
                    tell(true);
                }
            }

            @Override
            public void onFinish() {
                // Reached when CHECK_TIME ran out with no tick seeing success, so the outcome is
                // false.
                tell(false);
            }

            private void tell(boolean success) {
                if (told) {
                    return;
                }
                // told is set before the null check, so a null listener still ends reporting for
                // this timer.
                told = true;
                if (listener != null) {
                    listener.onTick(success, userName, siteDomain, userEmail, tokenId, userId);
                    listener.onFinish();
                }
            }
        }.start();
    }

    /** The screen now in front: the SDK launches the meeting room from it. */
    public void setSDKActivity(Activity activity) {
        BizVideoService service = BizVideoService.getInstance(context);
        service.setActivity(activity);
        service.setSdkActivity(activity);
    }

    /**
     * Joins a meeting by number. An empty name is the display name the app stored last
     * (BizVideoService.setChangeNameData). type is the calling screen's history list, which the
     * screen itself adds the number to (saveMeetingIdToSP) once the service has let the user in;
     * cuid names the app's user to the room; force 1 joins while in another meeting.
     */
    public void joinMeeting(Context context, String userName, String meetingNo, String password, int type, String cuid,
                            String zak, int force) {
        // Null password, cuid and zak become empty strings before they reach the SDK, and the name
        // goes through displayName.
        BizVideoService.getInstance(context).joinMeeting(context, displayName(context, userName), meetingNo,
                password == null ? "" : password, force, cuid == null ? "" : cuid, zak == null ? "" : zak);
    }

    /** joinMeeting for screens that name no user of the app to the room. */
    public void joinMeetingNew(Context context, String userName, String meetingNo, String password, int type, int force,
                               String zak) {
        // The empty cuid names no app user to the room; note that this signature takes force
        // before zak, while joinMeeting takes zak first.
        joinMeeting(context, userName, meetingNo, password, type, "", zak, force);
    }

    /** Starts one's own meeting: the zak of the host lets the service make the user its host. */
    public void startMeeting(Context context, String userName, String meetingNo, String zak, String cuid, int force) {
        // Unlike joinMeeting there is no password, and the SDK call takes force before the meeting
        // number.
        BizVideoService.getInstance(context).startMeeting(context, displayName(context, userName), force, meetingNo,
                cuid == null ? "" : cuid, zak == null ? "" : zak);
    }

    public void startMeetingNew(Context context, String userName, String zak, String meetingNo, int force) {
        // This signature takes zak before meetingNo, the reverse of startMeeting.
        startMeeting(context, userName, meetingNo, zak, "", force);
    }

    /** Puts the number of the meeting joined last at the top of the history list type. */
    public void saveMeetingIdToSP(int type) {
        // The number comes from the SDK rather than from the caller, so this must run after a join
        // has set it.
        String number = BizVideoService.getInstance(context).getMeetingNumber();
        if (TextUtils.isEmpty(number)) {
            return;
        }
        List<String> numbers = new ArrayList<>();
        numbers.add(number);
        // Example: saving 555 over the history 111,555,222 gives 555,111,222; the old copy of 555
        // and empty entries are dropped, and the list stops at ten.
        for (String saved : getMeetingIdToSP(type)) {
            if (!TextUtils.isEmpty(saved) && !saved.equals(number) && numbers.size() < HISTORY_SIZE) {
                numbers.add(saved);
            }
        }
        SharedPreferenceUtil.getInstance().setString(historyKey(type), TextUtils.join(",", numbers));
    }

    /** The history list type, newest first; an empty history is one empty entry. */
    public String[] getMeetingIdToSP(int type) {
        // Splitting an empty string gives one empty string, which is why saveMeetingIdToSP skips
        // empty entries.
        return SharedPreferenceUtil.getInstance().getString(historyKey(type), "").split(",");
    }

    /** The join screens read their history under "meetingIds" themselves. */
    private static String historyKey(int type) {
        // Any other type gets its own key with the number appended; e.g. type 5 uses meetingIds5.
        return type == HISTORY_JOIN ? "meetingIds" : "meetingIds" + type;
    }

    /**
     * An empty userName falls back to the name the SDK stored, and a null from there becomes an
     * empty string.
     */
    private static String displayName(Context context, String userName) {
        if (!TextUtils.isEmpty(userName)) {
            return userName;
        }
        String stored = BizVideoService.getInstance(context).getChangeNameData(context, PriridexConstant.SPUNAME);
        return stored == null ? "" : stored;
    }
}
