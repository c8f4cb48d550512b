/*
 * Singleton no-argument function object; calling invoke has no effect.
 */
package cn.jalvilia.component.members

internal object FcrUIMemberSettingToOtherFragmentOnClickAudioAction : () -> Unit {
    override fun invoke() {}
}
