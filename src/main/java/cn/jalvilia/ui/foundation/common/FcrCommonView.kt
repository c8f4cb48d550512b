package cn.jalvilia.ui.foundation.common

import android.content.Context
import android.view.View

/**
 * Fcr view.
 *
 */
abstract class FcrCommonView(context: Context) : View(context) {

}
