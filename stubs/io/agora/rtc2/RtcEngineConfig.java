// Stand-in for the media engine SDK's engine configuration (io.agora.rtc2.RtcEngineConfig).
package io.agora.rtc2;

import android.content.Context;

/**
 * Only four of the SDK class's many configuration fields exist here.
 */
public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public int mAreaCode;
    public IRtcEngineEventHandler mEventHandler;
}
