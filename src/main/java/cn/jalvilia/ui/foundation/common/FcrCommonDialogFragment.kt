package cn.jalvilia.ui.foundation.common

import androidx.fragment.app.DialogFragment

/**
 * Fcr dialog fragment.
 *
 */
abstract class FcrCommonDialogFragment : DialogFragment() {

}
