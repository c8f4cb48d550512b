/*
 * Contract for a component that is set up from a provider and later released.
 */
package cn.jalvilia.ui.foundation.common

interface IComponent<T> {

    fun initView(provider: T)

    fun release()
}
