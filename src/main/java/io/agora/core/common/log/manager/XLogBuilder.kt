/*
 * Builds a log manager on the xlog library; each build call returns a new LogManagerImplXLog for
 * the given configuration.
 */
package io.agora.core.common.log.manager

import com.elvishew.xlog.Logger
import io.agora.core.common.log.impl.LogManagerConfig
import io.agora.core.common.log.impl.xlog.LogManagerImplXLog

/**
 * Makes the xlog-backed log manager for a configuration.
 */
class XLogBuilder {
    fun build(config: LogManagerConfig): ILogManager<Logger> {
        return LogManagerImplXLog(config)
    }
}
