/*
 * Wraps a JS array change event as a YEvent, which YArrayObserver receives.
 */
package io.agora.board.yjs

import com.hippo.quickjs.android.JSValue

class YArrayEvent(private val jsEvent: JSValue) : YEvent(jsEvent)
