/*
 * Manages a chat room connection by fetching a chat token over HTTP, then initializing and logging
 * in an EasemobChatConnection with it and reporting each state change to the registered observers.
 * Login and token refresh both run as coroutines in one supervisor scope on Dispatchers.Default,
 * and both use the same retrying token fetch. When the underlying connection reports code 108 or
 * 109, a new token is fetched and passed to renewToken. The latest state is kept in an atomic
 * reference, and release cancels pending work before tearing down the connection and all
 * observers.
 */
package io.agora.agoracore.core2.control.chat

import android.content.Context

import io.agora.agoracore.core2.bean.FcrImToken
import io.agora.agoracore.core2.control.api.FcrChatConnection
import io.agora.agoracore.core2.control.chat.easemob.EasemobChatConnection
import io.agora.agoracore.core2.control.observer.FcrChatConnectionObserver
import io.agora.agoracore.core2.http.FcrCoreRequestManager
import io.agora.agoracore.core2.http.FcrHttpService
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.agoracore.rte2.utils.AgoraRteUtils
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.http.app.HttpCallback
import io.agora.core.common.http.bean.HttpBaseRes
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Agora ChatRoom Connection Implementation
 */
class FcrChatConnectionImpl(context: Context,
                            private val userId: String)
    : FcrChatConnection, IAgoraObserver<FcrChatConnectionObserver> by FcrObserver<FcrChatConnectionObserver>() {

    companion object {
        const val TAG = "FcrChatConnection"
    }

    private var options: FcrChatConnectionOptions? = null

    /**
     * A SupervisorJob keeps one failed login or refresh from cancelling the scope; release only
     * cancels children, so mScope can still launch afterwards.
     */
    private val mJob: CompletableJob = SupervisorJob()
    private val mScope = CoroutineScope(
        Dispatchers.Default + mJob + CoroutineName(TAG))
    /**
     * Starts as DISCONNECTED and can be read from any thread through getConnectionState.
     */
    private val currentConnectionState = AtomicReference(AgoraRteConnectionState.DISCONNECTED)

    private val mChatConnection: EasemobChatConnection =
        EasemobChatConnection(context) { code -> // Token expired (108) or about to expire (109)
            if (code == 108
                || code == 109) {
                updateChatToken()
            }
        }

    /**
     * States raised by the underlying connection are routed through onConnectionStateUpdated, so
     * the stored state and this class's observers stay in step with it.
     */
    init {
        mChatConnection.addObserver(object : FcrChatConnectionObserver {
            override fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
                this@FcrChatConnectionImpl.onConnectionStateUpdated(state)
            }
        })
    }

    override fun login(chatIpList: ArrayList<String>?, restIpList: ArrayList<String>?) {
        // Any uncaught exception, including the RuntimeException thrown when no token is obtained,
        // ends the login as ABORTED.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogX.e(TAG, "unaccounted for exceptions, $throwable")
            onConnectionStateUpdated(AgoraRteConnectionState.ABORTED)
        }
        mScope.launch(exceptionHandler) {
            onConnectionStateUpdated(AgoraRteConnectionState.CONNECTING)
            val appId =  AgoraRteUtils.getAppId()
            // The retry helper returns null instead of throwing after its last failed attempt, so
            // null here means all three attempts failed.
            val tokenInfo = getChatTokenWithRetry(this, appId, userId).await()
                ?: throw RuntimeException("failed to login chat room")

            // A missing appKey or token becomes an empty string rather than stopping the login.
            val options = FcrChatConnectionOptions(tokenInfo.appKey ?: "",
                tokenInfo.token ?: "", userId)
            options.chatIpList = chatIpList ?: arrayListOf()
            options.restIpList = restIpList ?: arrayListOf()
            // Kept so that a later token refresh can update the token in the same options object.
            this@FcrChatConnectionImpl.options = options

            // The connection must be initialized with the options before login is called.
            mChatConnection.init(options)
            mChatConnection.login(object: FcrCallback<Void> {
                override fun onSuccess(res: Void?) {
                    LogX.i(TAG, "login success")
                    onConnectionStateUpdated(AgoraRteConnectionState.CONNECTED)
                }

                override fun onFailure(error: AgoraRteError) {
                    LogX.i(TAG, "login error:${error}")
                    onConnectionStateUpdated(AgoraRteConnectionState.ABORTED)
                }
            })
        }
    }

    /**
     * The state is stored before observers are notified, so an observer that calls
     * getConnectionState sees the new value.
     */
    private fun onConnectionStateUpdated(state: AgoraRteConnectionState) {
        currentConnectionState.set(state)
        forEachObserver {
            it.onConnectionStateUpdated(state)
        }
    }

    // Get Token again to update Chat Connect
    private fun updateChatToken() {
        val handler = CoroutineExceptionHandler { _, throwable ->
            LogX.e(TAG, "unaccounted for exceptions, $throwable")
            onConnectionStateUpdated(AgoraRteConnectionState.ABORTED)
        }
        mScope.launch(handler) {
            LogX.i(TAG, "start to update chat room token")
            val appId = AgoraRteUtils.getAppId()
            val token = getChatTokenWithRetry(this, appId, userId).await()
            // A null result and a null token field both end the refresh without any state change.
            if (token?.token == null) {
                LogX.e(TAG, "failed to get user token for update")
                return@launch
            }

            // If login never stored options, this does nothing and only the renewal below runs.
            options?.token = token.token
            // The renewal result is only logged, and the connection state is left unchanged either
            // way.
            mChatConnection.renewToken(token.token, object : FcrValueCallback<Void?>{
                override fun onSuccess(result: Void?) {

                }

                override fun onFailure(error: Throwable, errorCode: Int) {
                    LogX.e(TAG, "failed to renew token chat room")
                }
            })
        }
    }

    private suspend fun getChatTokenWithRetry(scope: CoroutineScope,
                                              appId: String,
                                              userId: String): Deferred<FcrImToken?> {
        // async runs as a child of the caller's coroutine, so cancelling that coroutine also
        // cancels the fetch and any retries.
        return scope.async {
            executeWithRetry(TAG) {
                getChatToken(appId, userId)
            }
        }
    }

    private suspend fun getChatToken(appId: String, userId: String): FcrImToken {
        // Turns the HTTP callback into a suspend call: null data or an HTTP error resumes with an
        // exception, which executeWithRetry catches.
        return suspendCoroutine { continuation ->
            FcrCoreRequestManager.exc(FcrCoreRequestManager.getService(FcrHttpService::class.java).getChatToken(appId, userId),
                object : HttpCallback<HttpBaseRes<FcrImToken>>() {
                override fun onSuccess(response: HttpBaseRes<FcrImToken>?) {
                    val data = response?.data
                    if(data == null) {
                        continuation.resumeWithException(Throwable("can not get token, data is null"))
                    } else {
                        continuation.resume(data)
                    }
                }

                override fun onError(httpCode: Int, errorCode: Int, errorMessage: String?) {
                    LogX.e(TAG, "failed to get chat token, code:$errorCode, err:$errorMessage")
                    continuation.resumeWithException(Throwable(errorMessage))
                }
            })
        }
    }

    private suspend fun <T> executeWithRetry(
        functionName: String,
        times: Int = 3, // Retry counts
        initialDelay: Long = 100,// Retry delay
        maxDelay: Long = 1000,  // Maximum Retry delay
        factor: Double = 2.0, // Retry coefficient, delay multiplied by this coefficient after each Retry
        block: suspend () -> T): T? {
        // With the defaults, three failures wait 100, 200 and then 400 ms, the last wait coming
        // after the final attempt, and then null is returned; the 1000 ms cap only matters with
        // more attempts.
        var currentDelay = initialDelay
        repeat(times) { index  ->
            try {
                // repeat is inline, so this return leaves executeWithRetry on the first success.
                return block()
            } catch (e: Throwable) {
                LogX.e(TAG, "retrying:${index+1} for func $functionName")
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong()
                    .coerceAtMost(maxDelay)
            }
        }
        return null
    }

    override fun logout() {
        // The stored state is not changed here; it only changes if the underlying connection
        // reports a new state.
        mChatConnection.logout()
    }

    override fun getConnectionState(): AgoraRteConnectionState {
        return currentConnectionState.get()
    }

    /**
     * The underlying connection is returned as Any, so callers have to cast it.
     */
    override fun getConnectionInstance(): Any {
        return mChatConnection
    }

    override fun release() {
        // Pending login and refresh coroutines are cancelled first, then the connection is
        // deinitialized and the observers on both objects are removed.
        mJob.cancelChildren()
        mChatConnection.deInit()
        mChatConnection.deleteObservers()
        deleteObservers()
    }
}
