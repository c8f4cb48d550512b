/*
 * Logs through XLog. On first use, the lazy logger initializes XLog globally with two printers:
 * the file printer, and an Android console printer that prints only while config.isShowLog is
 * true. It then builds a logger tagged with config.tag. Each level method adds caller info to the
 * message and passes it and its args through CheckUtil. Any exception from the XLog call is
 * printed instead of thrown. flushLog forwards to the file printer.
 */
package io.agora.core.common.log.impl.xlog

import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter

import io.agora.core.common.log.CheckUtil
import io.agora.core.common.log.impl.LogManagerConfig
import io.agora.core.common.log.manager.AbstractLogManager

/**
 * 说明：使用XLog实现日志打印
 */
class LogManagerImplXLog(private val config: LogManagerConfig) : AbstractLogManager<Logger>() {

    private val logFileSavePrinter: LogFilePrinter = LogFilePrinter(config)

    /**
     * Evaluated on the first getLogger call, which is when XLog.init runs. It reads logLevel at
     * that moment; Int.MIN_VALUE is the lowest possible value, so no level is filtered out.
     */
    private val mLogger: Logger by lazy {
        XLog.init(
            LogConfiguration.Builder()
                .logLevel(logLevel)
                .build(),
            logFileSavePrinter,
            // 仅在配置允许时输出到控制台
            object : AndroidPrinter() {
                override fun println(logLevel: Int, tag: String?, msg: String?) {
                    if (config.isShowLog) {
                        super.println(logLevel, tag, msg)
                    }
                }
            }
        )
        XLog.tag(config.tag).build()
    }

    private var logLevel: Int = Int.MIN_VALUE

    private val checkUtil = CheckUtil()

    override fun v(inputMsg: String, vararg args: Any?) {
        // Each level passes its own constant to concatCallerInfo, from 2 for v up to 6 for e.
        val msg = concatCallerInfo(inputMsg, 2)
        val printMsg = checkUtil.check(msg, *args)
        try {
            getLogger().v(printMsg, *args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun d(inputMsg: String, vararg args: Any?) {
        val msg = concatCallerInfo(inputMsg, 3)
        val printMsg = checkUtil.check(msg, *args)
        try {
            getLogger().d(printMsg, *args)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun i(inputMsg: String, vararg args: Any?) {
        val msg = concatCallerInfo(inputMsg, 4)
        val printMsg = checkUtil.check(msg, *args)
        try {
            getLogger().i(printMsg, *args)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun w(inputMsg: String, vararg args: Any?) {
        val msg = concatCallerInfo(inputMsg, 5)
        val printMsg = checkUtil.check(msg, *args)
        try {
            getLogger().w(printMsg, *args)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun e(inputMsg: String, vararg args: Any?) {
        val msg = concatCallerInfo(inputMsg, 6)
        val printMsg = checkUtil.check(msg, *args)
        try {
            getLogger().e(printMsg, *args)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun flushLog() {
        logFileSavePrinter.flushLog()
    }

    /**
     * The first call here triggers the lazy XLog setup.
     */
    override fun getLogger(): Logger = mLogger
}
