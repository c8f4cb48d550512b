/*
 * Provides an abstract activity that keeps the screen on, sets up the status bar for the current
 * orientation, and gets a core engine for a scene. Subclasses call createScene after onCreate. It
 * reads both configs, stores them in the shared FcrUISceneViewModel, then either reuses the engine
 * held by FcrUISceneCreator or creates a new one and logs it in. The result is reported through
 * the given callback. The isReleaseCoreEngine flag is shared by the connection observer, finish
 * and onDestroy so that release steps run only once.
 */
package cn.jalvilia.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.jalvilia.common.FcrBaseActivity
import cn.jalvilia.common.room.FcrRoomProviderManager
import cn.jalvilia.component.beauty.download.FcrVirtualBackgroundManagerFactory
import cn.jalvilia.scene.FcrUIScene
import cn.jalvilia.scene.FcrUISceneConfig
import cn.jalvilia.scene.FcrUISceneCreator
import cn.jalvilia.scene.FcrUISceneCreatorConfig
import cn.jalvilia.ui.foundation.utils.FcrDeviceUtils
import cn.jalvilia.ui.room.presenter.FcrRoomErrorPresenter
import io.agora.agoracore.core2.FcrCoreEngineObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.internal.bean.AgoraRteMessage
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open abstract class FcrUISceneBaseActivity : FcrBaseActivity() {
  /**
   * Set when the connection aborts or on the first release in finish or onDestroy; once true,
   * neither method releases again.
   */
  private var isReleaseCoreEngine = false
  protected lateinit var sceneViewModel: FcrUISceneViewModel
  protected lateinit var sceneConfig: FcrUISceneConfig
  protected lateinit var creatorConfig: FcrUISceneCreatorConfig

  open var TAG = "FcrUISceneBaseActivity"

  protected var errorPresenter = FcrRoomErrorPresenter(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    FcrDeviceUtils.keepScreenLight(window)
    FcrDeviceUtils.setImmersiveStatusBar(window, true) // 沉浸式状态栏
    if (!FcrDeviceUtils.isPortrait(this)) { // 进入房间时非竖屏状态下隐藏状态栏
      FcrDeviceUtils.hiddenStatusBar(window)
    }
    // The ViewModel outlives rotation, so the engine stored in it survives configuration changes;
    // this must run before createScene, which writes into it.
    sceneViewModel = ViewModelProvider(this)[FcrUISceneViewModel::class.java]
  }

  /**
   * Needs onCreate to have run first, because sceneViewModel is lateinit and accessing it earlier
   * throws.
   */
  fun createScene(callback: FcrCallback<Any>) {
    sceneConfig = FcrUIScene.getSceneConfig(this)
    creatorConfig = FcrUIScene.getSceneCreatorConfig(this)
    sceneViewModel.sceneInfo = sceneConfig
    sceneViewModel.sceneCreatorInfo = creatorConfig
    createEngine(creatorConfig, sceneConfig, callback)
  }

  private fun createEngine(
    creatorConfig: FcrUISceneCreatorConfig,
    config: FcrUISceneConfig,
    callback: FcrCallback<Any>,
  ) {
    LogX.i(
      TAG,
      "createEngine config=$config || creatorConfig=$creatorConfig"
    )
    val coreEngine = FcrUISceneCreator.getCoreEngine()
    // With no existing engine, a new one is created and logged in, and the callback fires only
    // after login finishes.
    if (coreEngine == null) {
      val engine = FcrUIScene.createEngine(applicationContext, creatorConfig, config)
      engine.addObserver(coreEngineObserver)
      engine.login(object : FcrCallback<Any> {
        override fun onSuccess(res: Any) {
          LogX.e(TAG, "login rtm success")
          hideLoading()
          // Parameters and the callback are moved to the main thread; because lifecycleScope is
          // cancelled on destroy, the callback may never run if the activity dies first.
          lifecycleScope.launch(Dispatchers.Main) {
            val paramsString = creatorConfig.parameters
            if (paramsString != null) {
              engine.setParameters(paramsString)
            }
            callback.onSuccess(res)
          }
        }

        override fun onFailure(error: AgoraRteError) {
          super.onFailure(error)
          LogX.e(TAG, "login rtm error:" + error.message + " || " + error.code)
          hideLoading()
          lifecycleScope.launch(Dispatchers.Main) {
            errorPresenter.showAlert(
              getString(R.string.fmt_meetingroom_join_fail),
              getString(R.string.fmt_meetingroom_tips_rejoin)
            )
            callback.onFailure(error)
          }
        }
      })
      // The engine is stored at once, before login completes, so the engine getter works while
      // login is still pending.
      sceneViewModel.coreEngine = engine
    } else {
      // When an engine is reused, the observer is attached, the parameters are applied and success
      // is reported synchronously with an empty string.
      coreEngine.addObserver(coreEngineObserver)
      sceneViewModel.coreEngine = coreEngine
      val paramsString = creatorConfig.parameters
      if (paramsString != null) {
        coreEngine.setParameters(paramsString)
      }
      callback.onSuccess("")
    }
  }

  /**
   * Both getters throw until createScene has set the config and the engine.
   */
  val sceneInfo get() = sceneConfig
  val engine get() = sceneViewModel.coreEngine

  private val coreEngineObserver = object : FcrCoreEngineObserver {
    override fun onPeerMessageReceived(message: AgoraRteMessage) {
    }

    override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
      LogX.i(TAG, "onConnectionStateUpdated: ${state}")
      // Only ABORTED sets the flag, so later finish and onDestroy calls skip the manager release
      // and observer removal.
      if (state == AgoraRteConnectionState.ABORTED) {
        isReleaseCoreEngine = true
        errorPresenter.showAlert(
          getString(R.string.fmt_meetingroom_status_abnormal),
          getString(R.string.fmt_meetingroom_tips_disconnected),
        )
      }
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Applies the same rule as onCreate: the status bar is hidden in landscape and shown in
    // portrait.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 竖屏切换到横屏，隐藏状态栏
      FcrDeviceUtils.hiddenStatusBar(window)
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 横屏切换到竖屏，显示状态栏
      FcrDeviceUtils.showStatusBar(window)
    }
  }

  override fun finish() {
    super.finish()
    // The first of finish or onDestroy that runs with the flag clear does the release; finish does
    // not remove the observer.
    if (!isReleaseCoreEngine) {
      errorPresenter.dismissAlert()
      isReleaseCoreEngine = true
      FcrVirtualBackgroundManagerFactory.releaseManager(engine)
      LogX.i(TAG, "release engine")
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    errorPresenter.dismissAlert()
    // Providers are cleared on every destroy, whatever the flag says.
    FcrRoomProviderManager.clear()
    if (!isReleaseCoreEngine) {
      sceneViewModel.coreEngine.removeObserver(coreEngineObserver)
      FcrVirtualBackgroundManagerFactory.releaseManager(engine)
      isReleaseCoreEngine = true
      LogX.i(TAG, "release engine")
    }
  }
}
