/*
 * Declares what a logging backend offers: one call per level from verbose to error, caller
 * tagging, and access to the wrapped logger. As an ILogPreUpload it can also be flushed.
 */
package io.agora.core.common.log.manager

/**
 * A logger backend of type T. Each level takes a message and its format arguments.
 */
interface ILogManager<T> : ILogPreUpload {
    fun v(inputMsg: String, vararg args: Any?)

    fun d(inputMsg: String, vararg args: Any?)

    fun i(inputMsg: String, vararg args: Any?)

    fun w(inputMsg: String, vararg args: Any?)

    fun e(inputMsg: String, vararg args: Any?)

    /**
     * msg with the place it was logged from, at logLevel (the xlog LogLevel values 2..6).
     */
    fun concatCallerInfo(msg: String, logLevel: Int): String

    fun getLogger(): T
}
