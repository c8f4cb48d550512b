package cn.jalvilia.scene.helper

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Private to this file, so only code in this file can read or change it.
 */
private val viewModelOwnerMap = mutableMapOf<String, ViewModelStoreOwner>()
