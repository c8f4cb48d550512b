package io.agora.board.yjs

import com.hippo.quickjs.android.JSValue

/**
 * A Yjs array, shared through its document.
 */
class YArray internal constructor(jsValue: JSValue) : YAbstractType(jsValue)
