/*
 * Declares the two lookups that every provider gives: the hosting activity and the core engine.
 */
package cn.jalvilia.common

import androidx.fragment.app.FragmentActivity
import io.agora.agoracore.core2.FcrCoreEngine

interface IBaseProvider {
    fun getActivityPage(): FragmentActivity
    fun getEngine(): FcrCoreEngine
}
