/*
 * Map event whose target is exposed as a YMap wrapper when present.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSValue

class YMapEvent internal constructor(jsValue: JSValue) : YEvent(jsValue) {
    override val target
    get() = if (super.target != null) {
        YMap(jsValue.getKeyedValue("target"))
    } else null
}
