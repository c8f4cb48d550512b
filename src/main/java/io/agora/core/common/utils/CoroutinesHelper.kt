/*
 * Runs blocks on one shared scope, using the main or IO dispatcher, without tying them to any
 * lifecycle.
 */
package io.agora.core.common.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CoroutinesHelper {

    companion object {
        /**
         * SupervisorJob keeps one failing block from cancelling the others.
         */
        val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        fun runMainThread(run: () -> Unit) {
            mainScope.launch(Dispatchers.Main) {
                run()
            }
        }

        fun runThread(run: () -> Unit) {
            mainScope.launch(Dispatchers.IO) {
                run()
            }
        }

        /**
         * Once cancelled, the scope starts no further blocks.
         */
        fun cancel() {
            mainScope.cancel()
        }
    }
}
