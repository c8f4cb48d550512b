package cn.jalvilia.component.members

/**
 * Stateless click action, shared as one object, that does nothing.
 */
internal object FcrUIMemberSettingToOtherFragmentOnClickVideoAction : () -> Unit {
    override fun invoke() {}
}
