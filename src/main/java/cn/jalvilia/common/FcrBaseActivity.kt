/*
 * Base activity that applies the app's chosen language to each activity and provides a shared
 * loading dialog. attachBaseContext runs before onCreate and wraps the context in a configuration
 * with the FcrLanguageUtil locale. onCreate then builds loadingDialog, so showLoading and
 * hideLoading need onCreate to have run first.
 */
package cn.jalvilia.common

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.ui.foundation.common.FcrCommonActivity
import cn.jalvilia.ui.foundation.component.loading.FcrLoadingDialog
import cn.jalvilia.utils.FcrLanguageUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class FcrBaseActivity : FcrCommonActivity() {
    lateinit var loadingDialog: FcrLoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loadingDialog = FcrLoadingDialog(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        val resources = newBase?.resources
        // A copy, so the base context's own configuration is left unchanged while the locale is
        // replaced.
        val configuration = Configuration(resources?.configuration)
        configuration.setLocale(Locale(FcrLanguageUtil.getCurrentLanguage()))
        super.attachBaseContext(newBase?.createConfigurationContext(configuration))
    }

    fun showLoading() {
        // Runs on the main thread whatever the caller's thread, and is dropped once the activity
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.show()
        }
    }

    fun hideLoading() {
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog.dismiss()
        }
    }
}
