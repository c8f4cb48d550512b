package cn.jalvilia.ui.foundation.common

import androidx.fragment.app.Fragment

/**
 * Fcr fragment.
 *
 */
abstract class FcrCommonFragment : Fragment() {

}
