/*
 * check returns either the format itself, for xlog to fill in, or escaped text that formats to
 * itself.
 */
package io.agora.core.common.log

import java.util.IllegalFormatException

/**
 * Makes a log message safe to hand to xlog, which runs String.format(message, args). A message
 * without args is taken as plain text, so a "%" in it is kept; a message whose format does not
 * fit its args is kept as text with the args appended.
 */
class CheckUtil {
    fun check(msg: String, vararg args: Any?): String {
        if (args.isEmpty()) {
            return escape(msg)
        }
        return try {
            // Formatting here only tests that the args fit; msg is returned unformatted, since
            // xlog formats it.
            String.format(msg, *args)
            msg
        } catch (e: IllegalFormatException) {
            // E.g. "%d" with "x" fails and gives "%%d [x]", which prints as "%d [x]".
            escape(msg + " " + args.joinToString(prefix = "[", postfix = "]"))
        }
    }

    private fun escape(text: String): String = text.replace("%", "%%")
}
