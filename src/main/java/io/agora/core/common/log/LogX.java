/*
 * Static logging facade that formats messages and forwards them to an xlog Logger built by
 * XLogBuilder from a LogManagerConfig of the log directory and TAG. init() must run before any
 * level method, since those methods dereference mLogManager and logger unconditionally. Each level
 * method returns at once when isShowLog is false, prefixes the tag with buildMessage(), and lets
 * the log manager append caller information. It then logs, catching exceptions thrown by the
 * logger so they never propagate. Object overloads serialize their argument with GsonUtil first,
 * and the API helpers wrap text in a fixed "[API Call]" layout.
 */
package io.agora.core.common.log;

import android.text.TextUtils;

import com.elvishew.xlog.Logger;

import io.agora.core.common.log.impl.LogManagerConfig;
import io.agora.core.common.log.manager.ILogManager;
import io.agora.core.common.log.manager.XLogBuilder;
import io.agora.core.common.utils.GsonUtil;

public class LogX {
    public static String logDir;
    public static boolean isCatchAppException = true;
    public static boolean isShowLog = true;
    /**
     * Also the tag handed to the log manager at init(); reassigning it afterwards does not change
     * what that manager was given.
     */
    public static String TAG = "FcrCore";

    private static Logger logger;

    public static ILogManager<Logger> mLogManager;

    /**
     * Each call builds a new manager and logger, replacing the previous ones; the logDir parameter
     * goes into the config and is not stored in the static logDir field.
     */
    public static void init(String logDir) throws Exception{
        LogManagerConfig config = new LogManagerConfig(logDir, LogX.TAG);
        mLogManager = new XLogBuilder().build(config);
        logger = mLogManager.getLogger();
    }

    public static void d(String msg) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(null, msg);
        // The depth argument differs by level: 4 for d and i, 5 for w, 6 for e.
        logMsg = mLogManager.concatCallerInfo(logMsg, 4);
        try {
            logger.d(logMsg);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void d(String tag, String msg) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(tag, msg);
        logMsg = mLogManager.concatCallerInfo(logMsg, 4);
        try {
            logger.d(logMsg);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void iAPICallParameters(String tag, String msg) {
        // For example, tag "Room" and msg "id=1" log "[Room][API Call][parameters:{id=1}]".
        i(tag, "[API Call][parameters:{" + msg + "}]");
    }

    public static void iAPICallMessage(String tag, String msg) {
        i(tag, "[API Call][message:{" + msg + "}]");
    }

    public static void iAPIReturn(String tag, String msg) {
        i(tag, "[API Call][message:{return:{" + msg + "}]");
    }

    public static void eAPICallMessage(String tag, String msg) {
        e(tag, "[API Call][message:{" + msg + "}]");
    }

    public static void eAPIReturn(String tag, String msg) {
        e(tag, "[API Call][message:{return:{" + msg + "}]");
    }

    public static void i(String msg) {
        i(null, msg);
    }

    /**
     * A String argument resolves to i(String) instead, so only non-String objects are serialized
     * here.
     */
    public static void i(Object msg) {
        i(null, GsonUtil.INSTANCE.parseToString(msg));
    }

    public static void i(String tag, Object msg) {
        i(tag, GsonUtil.INSTANCE.parseToString(msg));
    }

    public static void i(String tag, String msg) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(tag, msg);
        logMsg = mLogManager.concatCallerInfo(logMsg, 4);
        try {
            logger.i(logMsg);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void w(String msg) {
        w(null, msg);
    }

    public static void w(String tag, String msg) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(tag, msg);
        logMsg = mLogManager.concatCallerInfo(logMsg, 5);
        try {
            logger.w(logMsg);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void e(String msg) {
        e(null, msg);
    }

    public static void e(Object msg) {
        e(null, GsonUtil.INSTANCE.parseToString(msg));
    }

    public static void e(String tag, Object msg) {
        e(tag, GsonUtil.INSTANCE.parseToString(msg));
    }

    public static void e(String tag, String msg) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(tag, msg);
        logMsg = mLogManager.concatCallerInfo(logMsg, 6);
        try {
            logger.e(logMsg);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void e(String tag, Throwable throwable) {
        if (!isShowLog) {
            return;
        }
        // The tag is used as the whole message, without the bracket prefix buildMessage() adds.
        String logMsg = tag;
        logMsg = mLogManager.concatCallerInfo(logMsg, 6);
        try {
            logger.e(logMsg,throwable);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (!isShowLog) {
            return;
        }
        String logMsg = buildMessage(tag, msg);
        logMsg = mLogManager.concatCallerInfo(logMsg, 6);
        try {
            logger.e(logMsg,throwable);
        } catch (Exception we) {
            we.printStackTrace();
        }
    }

    /**
     * A null or empty tag leaves msg unchanged; tag "Net" with msg "ok" gives "[Net]ok".
     */
    public static String buildMessage(String tag, String msg) {
        String logMsg = msg;
        if (!TextUtils.isEmpty(tag)) {
            logMsg = "[" + tag + "]" + msg;
        }

        return logMsg;
    }

    public static void flushLog(){
        // Does nothing before init() has created a manager.
        if(LogX.mLogManager != null){
            LogX.mLogManager.flushLog();
        }
    }
}
