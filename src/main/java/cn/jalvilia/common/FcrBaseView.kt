/*
 * Abstract view base that adds nothing to FcrCommonView beyond requiring a Context.
 */
package cn.jalvilia.common

import android.content.Context
import cn.jalvilia.ui.foundation.common.FcrCommonView

abstract class FcrBaseView(context: Context): FcrCommonView(context) {

}
