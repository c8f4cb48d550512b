package io.agora.board.yjs

import com.hippo.quickjs.android.JSValue

/**
 * The Yjs transaction an update came from.
 */
class YTransaction internal constructor(val jsValue: JSValue)
