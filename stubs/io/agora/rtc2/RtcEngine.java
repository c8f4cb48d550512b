// Stand-in for the media engine SDK's entry point (io.agora.rtc2.RtcEngine): creates and destroys the
// in-process engines (RtcEngineEx) and describes error codes. Engines of one process share channels:
// a connection sees the others that joined the same channel. No media is captured, sent or rendered.
package io.agora.rtc2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class RtcEngine {
    /**
     * getSdkVersion gives this fixed string, not the version of the SDK.
     */
    static final String SDK_VERSION = "1.0.0";
    /** Seconds between two statistics reports on a joined connection. */
    static final int STATS_INTERVAL_S = 2;

    static final Object LOCK = new Object();
    /** Live engines of the process; guarded by LOCK. */
    static final List<RtcEngineEx> ENGINES = new ArrayList<>();

    private static ScheduledExecutorService events;

    RtcEngine() {
    }

    public static RtcEngine create(RtcEngineConfig config) {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngineConfig needs a context and an app id");
        }
        // Each call makes and keeps a new engine in this stub; the SDK keeps a single engine per
        // process.
        RtcEngineEx engine = new RtcEngineEx(config);
        synchronized (LOCK) {
            ENGINES.add(engine);
        }
        return engine;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    /** Destroys every engine of the process: each leaves its channels and reports nothing more. */
    public static void destroy() {
        synchronized (LOCK) {
            for (RtcEngineEx engine : new ArrayList<>(ENGINES)) {
                engine.destroyLocked();
            }
            ENGINES.clear();
        }
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getErrorDescription(int error) {
        switch (error) {
            case Constants.ERR_OK:
                return "no error";
            case Constants.ERR_FAILED:
                return "general failure";
            case Constants.ERR_INVALID_ARGUMENT:
                return "invalid argument";
            case Constants.ERR_NOT_READY:
                return "not ready: the connection has not joined the channel";
            case Constants.ERR_NOT_INITIALIZED:
                return "the engine is not initialized or was destroyed";
            case Constants.ERR_INVALID_STATE:
                return "invalid state for this call";
            case Constants.ERR_JOIN_CHANNEL_REJECTED:
                return "join rejected: the connection is already in the channel";
            case Constants.ERR_INVALID_CHANNEL_NAME:
                return "invalid channel name";
            default:
                return "unknown error " + error;
        }
    }

    /** Runs callbacks in order on the engines' event thread. */
    static void post(Runnable event) {
        executor().execute(event);
    }

    private static synchronized ScheduledExecutorService executor() {
        if (events == null) {
            events = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "rtc-events");
                t.setDaemon(true);
                return t;
            });
            events.scheduleAtFixedRate(RtcEngineEx::reportStats, STATS_INTERVAL_S, STATS_INTERVAL_S, TimeUnit.SECONDS);
        }
        return events;
    }
}
