/*
 * Wraps the process-wide EMClient singleton to configure it, log in and out, renew its token, and
 * relay its connection events. init must run first: it builds EMOptions from
 * FcrChatConnectionOptions, initializes the client, stores the options and registers the listener.
 * login and renewToken then read the stored options, and deInit removes the listener again.
 * Connection changes update connectionState and reach every registered FcrChatConnectionObserver,
 * while token-expiry events go only to the errorOccurred lambda given by the owner.
 */
package io.agora.agoracore.core2.control.chat.easemob

import android.content.Context
import com.hyphenate.EMCallBack
import com.hyphenate.EMConnectionListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import io.agora.agoracore.core2.control.chat.FcrChatConnectionOptions
import io.agora.agoracore.core2.control.chat.FcrValueCallback
import io.agora.agoracore.core2.control.observer.FcrChatConnectionObserver
import io.agora.agoracore.rte2.internal.bean.AgoraRteConnectionState
import io.agora.core.common.error.AgoraRteError
import io.agora.core.common.log.LogX
import io.agora.core.common.obs.FcrCallback
import io.agora.core.common.obs.FcrObserver
import io.agora.core.common.obs.IAgoraObserver

/**
 * Observer registration is delegated to an FcrObserver, and forEachObserver in the listener walks
 * that same set.
 */
internal class EasemobChatConnection(
    private val context: Context,
    private val errorOccurred: (errorCode: Int) -> Unit,
) : IAgoraObserver<FcrChatConnectionObserver> by FcrObserver() {

    companion object {
        private const val TAG = "EasemobChatConnection"
    }

    /**
     * Set by init; before that, login sends an empty user id and a null token.
     */
    private var options: FcrChatConnectionOptions? = null

    /**
     * Only the connection listener changes this, so it stays DISCONNECTED until the SDK reports a
     * connection.
     */
    var connectionState: AgoraRteConnectionState = AgoraRteConnectionState.DISCONNECTED
        private set

    /**
     * Calling this again re-initializes the client and adds the listener again.
     */
    fun init(options: FcrChatConnectionOptions) {
        LogX.i(TAG, "init easemob chat room")

        val emOptions = EMOptions().apply {
            setAppKey(options.appKey)
            setAutoLogin(options.autoLogin)
            setRequireDeliveryAck(options.requireDeliveryAck)
            setDeleteMessagesAsExitChatRoom(options.isDeleteMessagesAsExitChatRoom)
            initPrivateEmOptions(this, options)
            allowChatroomOwnerLeave(options.allowChatroomOwnerLeave)
        }

        // If the client was already initialized with another app key, this init may keep the old
        // key, so the key is checked and switched explicitly below.
        EMClient.getInstance().init(context, emOptions)
        if (EMClient.getInstance().options.appKey != options.appKey) {
            try {
                LogX.i(TAG, "changeAppkey ${options.appKey}")
                EMClient.getInstance().changeAppkey(options.appKey)
                val originOpts = EMClient.getInstance().options
                // The private server settings are applied again on the client's live options after
                // the key change.
                initPrivateEmOptions(originOpts, options)
            } catch (e: Exception) {
                LogX.e(TAG, "failed to changeAppkey ${options.appKey}", e)
            }
        }

        // Stored before the listener is added, so the options are kept even if registration
        // throws.
        this.options = options
        try {
            EMClient.getInstance().addConnectionListener(connectionListener)
        } catch (e: Exception) {
            LogX.e(TAG, "failed to add connection listener", e)
        }
    }

    /**
     * Public setup is used unless both lists have a first entry that is non-empty; in that case
     * DNS config is disabled and the REST and IM servers are set by hand.
     */
    private fun initPrivateEmOptions(emOptions: EMOptions, options: FcrChatConnectionOptions) {

        val privateChatIp = options.chatIpList.firstOrNull()
        val privateRestIp = options.restIpList.firstOrNull()

        LogX.d(TAG, "private parameters privateChatIp：$privateChatIp privateRestIp:$privateRestIp")

        when {
            // An empty or missing entry in either list is enough to fall back to DNS-based public
            // servers.
            privateChatIp.isNullOrEmpty() || privateRestIp.isNullOrEmpty() -> {
                LogX.w("env", "im 是公有环境")
                emOptions.enableDNSConfig(true)
            }
            else -> {
                LogX.w("env", "im 是私有环境 privateChatIp：$privateChatIp privateRestIp:$privateRestIp")
                emOptions.enableDNSConfig(false)
                emOptions.setRestServer(privateRestIp)
                // The chat entry must be host:port; for example host:1234 splits into two parts,
                // so host becomes the IM server and 1234 the port. With no colon or more than one,
                // only the REST server is set.
                val list = privateChatIp.split(":")
                if (list.size == 2) {
                    emOptions.setIMServer(list[0])
                    try {
                        // A non-numeric port is logged and skipped, leaving the IM host set
                        // without a port.
                        emOptions.setImPort(list[1].toInt())
                    } catch (e: Exception) {
                        LogX.e(TAG, e)
                    }
                } else {
                    LogX.e("privateChatIp $privateChatIp is not validate")
                }
            }
        }
    }

    /**
     * Only removes the listener; it neither logs out nor clears options or connectionState.
     */
    fun deInit() {
        LogX.i(TAG, "deInit easemob chat room")
        try {
            EMClient.getInstance().apply {
                if (!isSdkInited) {
                    LogX.e(TAG, "failed to remove connection listener, sdk is not init")
                    // This return leaves deInit itself, not just the apply block.
                    return
                }
                removeConnectionListener(connectionListener)
            }
        } catch (e: Exception) {
            LogX.e(TAG, "failed to remove connection listener", e)
        }
    }

    /**
     * Needs init first so the stored user id and token are available.
     */
    fun login(callback: FcrCallback<Void>) {
        LogX.i(TAG, "exec easemob login ，options= $options")
        EMClient.getInstance().loginWithToken(
            options?.userId ?: "",
            options?.token,
            object : EMCallBack {
                override fun onSuccess() {
                    LogX.i(TAG, "succeed to login easemob")
                    // Local conversations and groups are loaded before the caller hears of
                    // success.
                    EMClient.getInstance().chatManager().loadAllConversations()
                    EMClient.getInstance().groupManager().loadAllGroups()
                    callback.onSuccess(null)
                }

                override fun onError(code: Int, errorMsg: String) {
                    // Error code 200 is reported to the caller as a success, without loading
                    // conversations or groups.
                    if (code == 200) {
                        LogX.i(TAG, "succeed to login easemob, code:$code")
                        callback.onSuccess(null)
                        return
                    }
                    LogX.i(TAG, "failed to login easemob, err:$errorMsg")
                    callback.onFailure(AgoraRteError(code, errorMsg))
                }

                override fun onProgress(progress: Int, status: String?) {
                }
            })
    }

    fun logout() {
        LogX.i(TAG, "exec easemob logout")
        try {
            EMClient.getInstance().apply {
                if (!isSdkInited) {
                    LogX.e(TAG, "failed to logout easemob, sdk is not init")
                    // As in deInit, this returns from logout entirely when the SDK was never
                    // initialized.
                    return
                }
                // The result is only logged; callers get no notice of success or failure.
                logout(true, object : EMCallBack {
                    override fun onSuccess() {
                        LogX.i(TAG, "succeed to logout easemob")
                    }

                    override fun onError(code: Int, message: String) {
                        LogX.e(TAG, "failed to logout easemob, code:${code}, message:$message")
                    }
                })
            }
        } catch (e: Exception) {
            LogX.e(TAG, "failed to logout easemob", e)
        }
    }

    /**
     * The new token is written into the stored options first, so a later login uses it even if
     * this renewal fails.
     */
    fun renewToken(token: String, callback: FcrValueCallback<Void?>?) {
        LogX.i(TAG, "exec renewToken")
        try {
            options?.token = token
            EMClient.getInstance().renewToken(token, object : EMCallBack {
                override fun onSuccess() {
                    LogX.i(TAG, "succeed to renew token")
                    callback?.onSuccess(null)
                }

                override fun onError(code: Int, error: String) {
                    LogX.e(
                        TAG,
                        "failed to renew token, code:${code}, err:$error"
                    )
                    callback?.onFailure(Exception(error), code)
                }

                override fun onProgress(progress: Int, status: String) {
                    callback?.onProgress(progress, status)
                }
            })
        } catch (e: Exception) {
            LogX.e(TAG, "failed to renew token", e)
            // A synchronous exception is reported with DEFAULT_ERROR_CODE, while SDK errors pass
            // their own code.
            callback?.onFailure(e)
        }
    }

    /**
     * Registered in init and removed in deInit; these callbacks are the only place that changes
     * connectionState.
     */
    private val connectionListener = object : EMConnectionListener {
        override fun onConnected() {
            LogX.i(TAG, "connected to easemob")
            // The field is set before observers are told, so observers reading connectionState see
            // the new value.
            connectionState = AgoraRteConnectionState.CONNECTED
            forEachObserver { it.onConnectionStateUpdated(AgoraRteConnectionState.CONNECTED) }
        }

        override fun onDisconnected(errorCode: Int) {
            LogX.w(TAG, "disconnected from easemob, code:$errorCode")
            connectionState = AgoraRteConnectionState.DISCONNECTED
            forEachObserver { it.onConnectionStateUpdated(AgoraRteConnectionState.DISCONNECTED) }
        }

        /**
         * 当前用户的token过期
         */
        override fun onTokenExpired() {
            super.onTokenExpired()
            // Token expiry does not change connectionState; it only passes this code to the owner.
            errorOccurred(108)
        }

        /**
         * 当前登录用户的Token即将过期。以此回调通知。
         */
        override fun onTokenWillExpire() {
            super.onTokenWillExpire()
            // Likewise only forwards this code; refreshing the token is left to whoever handles
            // errorOccurred, for example via renewToken.
            errorOccurred(109)
        }
    }
}
