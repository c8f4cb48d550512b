/*
 * Runs a runtime permission request inside a fragment that has no visible content, and reports the
 * outcome through one of two callbacks. A caller uses show, which builds the fragment, stores the
 * permission list and both callbacks on it, and hands it to FcrFragmentHelper for the fragment
 * container. When the fragment is created, it checks the permissions. If all are already held it
 * calls onGranted at once; otherwise it launches the system request and the result decides. On
 * every path the fragment then dismisses itself.
 */
package cn.jalvilia.ui.room

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import cn.jalvilia.ui.R
import cn.jalvilia.ui.foundation.common.FcrCommonFragment
import cn.jalvilia.ui.foundation.utils.FcrFragmentHelper

class FcrPermissionsFragment: FcrCommonFragment() {
    /**
     * This is lateinit because it is assigned by show after construction rather than passed in
     * through arguments.
     */
    private lateinit var permissionsRequired: Array<String>
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null

    companion object {
         fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
            return permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        fun show(activity: FragmentActivity, permissions: Array<String>, onGranted: () -> Unit, onDenied: () -> Unit) {
            val f = FcrPermissionsFragment()
            f.permissionsRequired = permissions
            f.onGranted = onGranted
            f.onDenied = onDenied
            FcrFragmentHelper.show(activity, R.id.fragment_container, f)
        }

        fun hasSaveImagePermissions(context: Context): Boolean {
            // Above API level P the write permission is not checked at all and saving is treated
            // as allowed.
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.P || hasPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }

        fun showSaveImagePermission(activity: FragmentActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
            show(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), onGranted, onDenied)
        }
    }

    /**
     * The launcher is registered as a property initializer because registration has to happen
     * before the fragment is created. The first false entry calls onDenied and returns early, so
     * onGranted runs only when no entry is false. An empty result map also reaches onGranted.
     */
    private val activityResultLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        result.forEach {
            if (!it.value) {
                onDenied?.invoke()
                removeFragment()
                return@registerForActivityResult
            }
        }
        onGranted?.invoke()
        removeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fields are set only by show and are not kept in the saved state. A fragment the
        // system recreates therefore has no list, and it closes without calling either callback.
        if (!::permissionsRequired.isInitialized) {
            removeFragment()
            return
        }
        val ctx = requireContext()
        if (!hasPermissions(ctx, permissionsRequired)) {
            activityResultLauncher.launch(permissionsRequired)
        }else{
           onGranted?.invoke()
            removeFragment()
        }
    }

    private fun removeFragment() {
        FcrFragmentHelper.dismiss(this.requireActivity())
    }
}
