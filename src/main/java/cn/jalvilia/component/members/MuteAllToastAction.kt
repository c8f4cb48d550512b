/*
 * A singleton no-argument function that shows a normal toast with the mute-all-on string each time
 * it is invoked.
 */
package cn.jalvilia.component.members

import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.component.FcrToast

object MuteAllToastAction : () -> Unit {

    override fun invoke() {
        FcrToast.normal(R.string.fmt_attendies_tips_send_mute_all_on)
    }
}
