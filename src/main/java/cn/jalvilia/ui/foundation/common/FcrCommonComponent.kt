/*
 * Abstract FrameLayout base that owns a coroutine scope on the main dispatcher. runMainThread()
 * launches each block in that scope, so the block is posted to the main thread rather than run
 * inline. The SupervisorJob stops one failing block from cancelling the others.
 */
package cn.jalvilia.ui.foundation.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class FcrCommonComponent : FrameLayout {

    val mainScope: CoroutineScope

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    init {
        mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    fun runMainThread(run: () -> Unit) {
        mainScope.launch {
            run.invoke()
        }
    }
}
