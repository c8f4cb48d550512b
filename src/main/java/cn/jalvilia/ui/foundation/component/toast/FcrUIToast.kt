/*
 * Queues toast messages from any thread and feeds them into an observable list that the UI shows,
 * a few at a time. The info, normal and alarm methods each wrap text or a string resource in an
 * item of the matching subtype and only add it to a concurrent queue. Nothing appears until
 * startProcessingMessages runs a loop that moves one queued item into data every messagePeriod,
 * evicting the oldest once maxCount is reached. Each moved item gets its own timer coroutine that
 * removes it after its duration, and both the loop and the timers post data to
 * notificationMessages.
 */
package cn.jalvilia.ui.foundation.component.toast

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FcrUIToast private constructor(){
    /**
     * Cap on shown items: when data already holds 3, the loop drops index 0 before adding, so a
     * fourth message evicts the first.
     */
    private var maxCount = 3
    private var notificationDuration: Long = 2000L // 自动消失时间（毫秒）
    /**
     * Only one item moves per tick, so a burst of 10 calls takes about 5 s to drain at 500 ms.
     */
    private var messagePeriod: Long = 500L  // 消息检测的时间间隔
    /**
     * The add methods write here from any thread while the loop coroutine polls it, which is why
     * it is a concurrent queue.
     */
    private val notificationQueue: Queue<FcrUIToastItemData> = ConcurrentLinkedQueue()
    /**
     * It is posted as is, so observers receive this same list instance rather than a snapshot.
     */
    internal val data = CopyOnWriteArrayList<FcrUIToastItemData>() // 使用线程安全的列表

    private val _notificationMessages = MutableLiveData<List<FcrUIToastItemData>>()
    val notificationMessages: LiveData<List<FcrUIToastItemData>> = _notificationMessages

    private var job: Job? = null // 用于存储协程任务引用
    /**
     * No dispatcher is given, so coroutines here run on Dispatchers.Default, which is why updates
     * use postValue rather than setValue.
     */
    private val scope = CoroutineScope(Job())
    // 协程中的异常被忽略
    private val handler = CoroutineExceptionHandler { _, _ -> }

    companion object {
        /**
         * The constructor is private, so this lazily built instance is the only one and is reached
         * through getInstance.
         */
        private val sharedInstance: FcrUIToast by lazy { FcrUIToast() }
        fun getInstance(): FcrUIToast = sharedInstance
    }

    /**
     * Only enqueues; the message shows once the processing loop is running and reaches it.
     */
    fun info(text: String) {
        val toastData = createFcrUIToastItemData(text = text, type = FcrUIToastType.INFO)
        notificationQueue.add(toastData)
    }

    /**
     * params travel unchanged into the item along with resId; the text is not resolved here.
     */
    fun info(@StringRes resId: Int, params: List<Any>? = null) {
        val toastData = createFcrUIToastItemData(resId = resId, type = FcrUIToastType.INFO, params = params)
        notificationQueue.add(toastData)
    }

    fun normal(text: String) {
        val toastData = createFcrUIToastItemData(text = text, type = FcrUIToastType.NORMAL)
        notificationQueue.add(toastData)
    }

    fun normal(@StringRes resId: Int, params: List<Any>? = null) {
        val toastData = createFcrUIToastItemData(resId = resId, type = FcrUIToastType.NORMAL, params = params)
        notificationQueue.add(toastData)
    }

    fun alarm(text: String) {
        val toastData = createFcrUIToastItemData(text = text, type = FcrUIToastType.ALARM)
        notificationQueue.add(toastData)
    }

    fun alarm(@StringRes resId: Int, params: List<Any>? = null) {
        val toastData = createFcrUIToastItemData(resId = resId, type = FcrUIToastType.ALARM, params = params)
        notificationQueue.add(toastData)
    }

    private fun createFcrUIToastItemData(
        text: String? = null,
        @StringRes resId: Int? = null,
        type: FcrUIToastType,
        params: List<Any>? = null
    ): FcrUIToastItemData {
        // The duration is copied from notificationDuration when the item is created.
        return when (type) {
            FcrUIToastType.NORMAL -> FcrUIToastItemData.FcrUIToastNormalData(text, resId, params, notificationDuration)
            FcrUIToastType.INFO -> FcrUIToastItemData.FcrUIToastInfoData(text, resId, params, notificationDuration)
            FcrUIToastType.ALARM -> FcrUIToastItemData.FcrUIToastAlarmData(text, resId, params, notificationDuration)
        }
    }

    /**
     * Each message gets an independent coroutine in scope, not a child of job, so cancelling the
     * loop does not stop it.
     */
    private fun autoDismissMessage(message: FcrUIToastItemData) {
        scope.launch(handler) {
            delay(message.duration)
            // Removes the first element equal to message; if the item was already evicted by the
            // maxCount rule, nothing is removed but the list is still posted again.
            data.remove(message)
            _notificationMessages.postValue(data)
        }
    }

    /**
     * 开始处理消息队列的任务
     */
    fun startProcessingMessages() {
        job?.cancel() // 取消之前的任务（如果存在）
        // The earlier loop is cancelled first so repeated calls never leave two loops draining the
        // same queue.
        job = scope.launch(handler) {
            while (isActive) { // 使用 isActive 检查协程状态
                if (notificationQueue.isNotEmpty()) {
                    // Eviction happens before the poll, so it runs whenever the queue is
                    // non-empty.
                    if (data.size >= maxCount) {
                        data.removeAt(0)
                    }

                    // 安全地从队列中获取并移除消息
                    val newMessage = notificationQueue.poll() // 取到队列头部的消息
                    if (newMessage != null) {
                        data.add(newMessage)
                        autoDismissMessage(newMessage)
                    }

                    // Posted on every tick that found a non-empty queue, even when poll returned
                    // null.
                    _notificationMessages.postValue(data) // 更新可观察数据
                }
                delay(messagePeriod)
            }
        }
    }

    /**
     * 停止处理消息队列的任务
     */
    fun stopProcessingMessages() {
        // Items already in data stay visible until their own timers remove them; a later start
        // resumes with an empty queue.
        job?.cancel()
        notificationQueue.clear()
    }
}
