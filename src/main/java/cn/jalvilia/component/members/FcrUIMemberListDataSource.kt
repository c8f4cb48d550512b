/*
 * Keeps an ordered member list for one room's UI, built from each user's info and media streams.
 * resetList rebuilds the whole list at once and notifies the listener right away. The add, update,
 * delete and white-board methods only change memberMap and queue a cache item. A main-thread
 * Handler drains that queue every 500 ms, up to ten items per round, on a background coroutine
 * that edits mutableDataList under its lock and then calls onListReset on the main thread. Every
 * placed item first gets its flags and sortingPriority recomputed by processMemberData, which
 * keeps the list in descending priority order.
 */
package cn.jalvilia.component.members

import android.content.Context
import android.os.Handler
import android.os.Looper
import cn.jalvilia.ui.room.FcrRoomControlManager
import cn.jalvilia.utils.generateAvatar
import cn.jalvilia.utils.generateAvatarColor
import cn.jalvilia.utils.getLocalUserId
import io.agora.agoracore.core2.control.api.FcrMainRoomControl
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteMediaSourceState
import io.agora.agoracore.rte2.pub.bean.AgoraRteRole
import io.agora.agoracore.rte2.pub.bean.AgoraRteRoomConnectorType
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteVideoSourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.streams.toList

class FcrUIMemberListDataSource constructor(
  private val context: Context,
  private val roomId: String,
  internal var listener: FcrUIMemberDataSourceObserver? = null
) {
  /**
   * Returns a copy, so callers cannot change the internal list and see only the state at the time
   * of the read.
   */
  val dataList get() = mutableDataList.toList()

  /**
   * Non-null while a drain is scheduled, so at most one delayed post is pending at a time.
   */
  private var expendCacheHandler: Handler? = null

  /**
   * processStreamInfo compares each member's id with this value, and a match marks that member as
   * sharing the screen.
   */
  private var whiteBoardUserId: String? = null

  /**
   * Kept in descending sortingPriority order. Structural edits run inside
   * synchronized(mutableDataList).
   */
  private var mutableDataList = CopyOnWriteArrayList<FcrUIMemberData>()

  /**
   * Maps userId to the latest data. The public methods change it directly, without any lock.
   */
  private val memberMap: MutableMap<String, FcrUIMemberData> = mutableMapOf()

  /**
   * Pending list edits, applied in the order they were queued by expendCache.
   */
  private val cache = CopyOnWriteArrayList<FcrUIMemberCacheItem>()

  fun clean() {
    // Only drops the listener. Items already queued are still applied, just without a
    // notification.
    listener = null
  }

  fun resetList(
    users: List<AgoraBaseUserInfo>,
    streams: Map<String, List<AgoraRteStreamInfo>>,
    whiteBoardUserId: String?
  ): Boolean {
    this.whiteBoardUserId = whiteBoardUserId

    // memberMap is cleared first, so only the given users are included in the sorted result.
    memberMap.clear()
    for (userInfo in users) {
      val userStreams = streams[userInfo.userId] ?: emptyList()
      val memberData = FcrUIMemberData(userInfo, userStreams.toMutableList())
      memberMap[userInfo.userId] = memberData
      processMemberData(memberData)
    }

    // Higher intValue comes first. The sort is stable, so users with equal priority keep
    // memberMap's insertion order, which is the order of users.
    val resultList = memberMap.values
      .sortedByDescending { it.sortingPriority.intValue }
      .toMutableList()

    // Cache items queued before this reset are not discarded, so they are applied on top of the
    // new list.
    synchronized(mutableDataList) {
      mutableDataList.clear()
      mutableDataList.addAll(resultList)
    }

    listener?.onListReset()
    return true
  }

  /**
   * Replaces any existing map entry for the user. If the user already has a row, the queued Add
   * replaces that row in place.
   */
  fun add(user: AgoraBaseUserInfo, streams: List<AgoraRteStreamInfo>): Boolean {
    val memberData = FcrUIMemberData(user, streams.toMutableList())
    memberMap[user.userId] = memberData
    addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Add))
    return true
  }

  /**
   * Returns false and queues nothing when the stream's owner is not in memberMap.
   */
  fun update(stream: AgoraRteStreamInfo): Boolean {
    val memberData = memberMap[stream.owner.userId] ?: return false
    memberData.updateStream(stream)
    addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Update))
    return true
  }

  fun updateWithStreamAdd(stream: AgoraRteStreamInfo): Boolean {
    val memberData = memberMap[stream.owner.userId] ?: return false
    memberData.updateStream(stream)
    addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Update))
    return true
  }

  /**
   * The stream is taken out of the member's list now. The flags change only when the queued Update
   * is handled.
   */
  fun updateWithStreamRemove(stream: AgoraRteStreamInfo): Boolean {
    val memberData = memberMap[stream.owner.userId] ?: return false
    memberData.removeStream(stream)
    addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Update))
    return true
  }

  /**
   * Only the user info is swapped. Flags and priority are recomputed later, when the queued Update
   * is handled.
   */
  fun update(user: AgoraBaseUserInfo): Boolean {
    val memberData = memberMap[user.userId] ?: return false
    memberData.userInfo = user
    addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Update))
    return true
  }

  fun updateWhiteBoardUserId(userId: String?): Boolean {
    if (this.whiteBoardUserId != userId) {
      val oldWhiteBoardUserId = this.whiteBoardUserId
      // The field is updated before the lookups. If the old user is missing, it is skipped and
      // the new user's update is still queued.
      this.whiteBoardUserId = userId
      // 更新原先白板用户数据
      if (oldWhiteBoardUserId != null) {
        memberMap[oldWhiteBoardUserId]?.let {
          addCacheItem(FcrUIMemberCacheItem(it, FcrUIMemberCacheOperationType.Update))
        }
      }
      // 更新当前白板用户数据
      if (userId != null) {
        val memberData = memberMap[userId] ?: return false
        addCacheItem(FcrUIMemberCacheItem(memberData, FcrUIMemberCacheOperationType.Update))
      }
    }
    return true
  }

  /**
   * Queues a new, stream-less FcrUIMemberData because the user is already gone from memberMap.
   * Removal matches by userId only.
   */
  fun delete(user: AgoraBaseUserInfo): Boolean {
    memberMap.remove(user.userId)
    addCacheItem(
      FcrUIMemberCacheItem(
        FcrUIMemberData(user, mutableListOf()),
        FcrUIMemberCacheOperationType.Remove
      )
    )
    return true
  }

  /**
   * Places the item after every entry whose priority is equal or higher, so it joins the end of
   * its priority group.
   */
  private fun insertEndByPriority(action: FcrUIMemberData): Boolean {
    val insertEndIndex = findInsertEndIndex(action.sortingPriority)
    mutableDataList.add(insertEndIndex, action)
    return true
  }

  /**
   * Example with intValues [5,3,3,1]: inserting 3 stops at the first lower value, 1 at index 3, so
   * it returns 3. If nothing is lower, it returns size. None goes straight to the end.
   */
  private fun findInsertEndIndex(priority: FcrUIMemberSortingPriority): Int {
    var insertIndex: Int = mutableDataList.size
    if (priority == FcrUIMemberSortingPriority.None) {
      return insertIndex
    }
    for (i in 0 until mutableDataList.size) {
      val item = mutableDataList[i]
      if (priority.intValue > item.sortingPriority.intValue) {
        insertIndex = i
        break
      }
    }
    return insertIndex
  }

  private fun addCacheItem(value: FcrUIMemberCacheItem) {
    cache.add(value)
    checkToPreparingExpendCache()
  }

  private fun checkToPreparingExpendCache() {
    // Runs after every queued item and again after each drain, so rounds repeat every 500 ms until
    // the cache is empty.
    if (expendCacheHandler == null && cache.size > 0) {
      val handler = Handler(Looper.getMainLooper())
      expendCacheHandler = handler
      handler.postDelayed({
        expendCache()
        // Cleared as soon as expendCache has launched its coroutine, so the next round can be
        // scheduled while that coroutine is still running.
        expendCacheHandler = null
        checkToPreparingExpendCache()
      }, 500);
    }
  }

  private fun expendCache() {
    val coroutineScope = CoroutineScope(Dispatchers.Default)
    coroutineScope.launch {
      // Takes at most ten items from the front. With 25 queued, the rounds drain 10, 10, then 5.
      val readyExpendList = (if (cache.size > 10) {
        val subList = cache.subList(0, 10) // 取前10
        ArrayList(subList)
      } else cache.toList()).also { cache.removeAll(it) }

      // resetList holds the same lock, so a reset and a drain do not interleave their list edits.
      synchronized(mutableDataList) {
        readyExpendList.forEach { item ->
          handleCacheItem(item)
        }
      }

      withContext(Dispatchers.Main) {
        listener?.onListReset()
      }

      // Each round creates its own scope and cancels it once the listener has been notified.
      coroutineScope.cancel()
    }
  }

  private fun handleCacheItem(value: FcrUIMemberCacheItem) {
    when (value.operationType) {
      FcrUIMemberCacheOperationType.Add -> {
        processMemberData(value.memberData)
        // A user who already has a row is replaced in place without re-sorting.
        val indexWithoutPop = mutableDataList.indexOfFirst { it.userInfo.userId == value.memberData.userInfo.userId }
        if (indexWithoutPop != -1) {
          mutableDataList[indexWithoutPop] = value.memberData
        } else {
          insertEndByPriority(value.memberData)
        }
      }
      FcrUIMemberCacheOperationType.Remove -> {
        mutableDataList.removeAll { it.userInfo.userId == value.memberData.userInfo.userId }
      }
      FcrUIMemberCacheOperationType.Update -> {
        // An Update for a user who is not in the list yet is dropped.
        val memberData = mutableDataList.firstOrNull { it.userInfo.userId == value.memberData.userInfo.userId }
          ?: return

        // Read before processing, because value.memberData can be the same object as the list
        // entry, and processing would overwrite the value.
        val originPriority = memberData.sortingPriority

        processMemberData(value.memberData)

        if (originPriority == value.memberData.sortingPriority) {
          // 优先级没有更新，只需要替换对应元素即可
          val indexWithoutRemove = mutableDataList.indexOfFirst { it.userInfo.userId == value.memberData.userInfo.userId }
          if (indexWithoutRemove != -1) {
            mutableDataList[indexWithoutRemove] = value.memberData
          }
        } else {
          // 优先级有更新，需要在list中移除，再重新计算位置
          mutableDataList.removeAll { it.userInfo.userId == value.memberData.userInfo.userId }
          insertEndByPriority(value.memberData)
        }
      }
    }
  }

  private fun processMemberData(memberData: FcrUIMemberData) {
    processUserInfo(memberData) // 必须第一个，排序优先级依赖于isLocalUser
    processStreamInfo(memberData)
    processSortPriority(memberData)
  }

  private fun processUserInfo(memberData: FcrUIMemberData) {
    // isLocalUser is true only when the id matches the local user id stored for this room.
    val localUserId = getLocalUserId(roomId)
    memberData.apply {
      isLocalUser = localUserId == userInfo.userId
      avatarColorStr = userInfo.userName.generateAvatarColor(context.resources)
      avatarStr = userInfo.userName.generateAvatar()
    }
  }

  private fun processStreamInfo(memberData: FcrUIMemberData) {
    memberData.apply {
      // All flags are reset first so that values from an earlier pass do not survive a stream
      // being removed.
      isAudioOn = false
      isVideoOn = false
      isShareScreen = false
      audioDevice = MediaDeviceType.SOFT_WARE
      videoDevice = MediaDeviceType.SOFT_WARE
    }

    // Any stream with mic audio enabled, or an interpreter stream, turns isAudioOn on. ERROR
    // checks come after the connector checks, so ERROR wins over HARD_WARE.
    for (stream in memberData.streams) {
      // When this member is the white-board user, isShareScreen is set even if the member has no
      // screen stream.
      if (stream.videoSourceType == AgoraRteVideoSourceType.SCREEN ||
          whiteBoardUserId == memberData.userInfo.userId) {
        memberData.isShareScreen = true
      }

      when (stream.connectorType) {
        AgoraRteRoomConnectorType.H323,
        AgoraRteRoomConnectorType.SIP -> {
          memberData.audioDevice = MediaDeviceType.HARD_WARE
          memberData.videoDevice = MediaDeviceType.HARD_WARE
        }
        AgoraRteRoomConnectorType.PSTN -> {
          memberData.audioDevice = MediaDeviceType.HARD_WARE
        }
        else -> {}
      }

      if (stream.videoSourceState == AgoraRteMediaSourceState.ERROR) {
        memberData.videoDevice = MediaDeviceType.ERROR
      }

      if (stream.audioSourceState == AgoraRteMediaSourceState.ERROR) {
        memberData.audioDevice = MediaDeviceType.ERROR
      }

      if (stream.isMicAudioEnable()) {
        memberData.isAudioOn = true
      }

      val uid = stream.owner.userId
      // The room control is looked up again for every stream. Interpreter handling applies only
      // when it is an FcrMainRoomControl with an interpreter control.
      val roomControl = FcrRoomControlManager.getRoomControl(roomId)
      if (roomControl != null && roomControl is FcrMainRoomControl) {
        val interpreterControl = roomControl.getInterpreterControl()
        if (interpreterControl != null) {
          val uidList = interpreterControl.getInterpreterUserList().stream()
            .map { it.userId }.toList()
          val localAudioDeviceOpen = stream.isOpenMicAudioDevice()
          if (uidList.contains(uid) && localAudioDeviceOpen) {
            memberData.isAudioOn = true
          }
        }
      }

      if (stream.isCameraVideoEnable()) {
        memberData.isVideoOn = true
      }
    }

    // PSTN streams decide isAudioOn last, which overrides the loop above. With several PSTN
    // streams, the last one wins. For example, a mic-enabled app stream followed by a PSTN stream
    // that is not OPEN ends with isAudioOn false.
    val pstnStreams = memberData.streams.filter { it.connectorType == AgoraRteRoomConnectorType.PSTN }
    for (stream in pstnStreams) {
      memberData.isAudioOn = stream.audioSourceState == AgoraRteMediaSourceState.OPEN
    }
  }

  /**
   * The checks run in a fixed order and the first match wins: local user, then host, then co-host,
   * then media state. So a host with camera and mic off still gets Host.
   */
  private fun processSortPriority(memberData: FcrUIMemberData) {
    memberData.apply {
      if (isLocalUser) {
        sortingPriority = FcrUIMemberSortingPriority.MySelf
      } else if (userInfo.role == AgoraRteRole.HOST) {
        sortingPriority = FcrUIMemberSortingPriority.Host
      } else if (userInfo.role == AgoraRteRole.COHOST) {
        sortingPriority = FcrUIMemberSortingPriority.CoHost
      } else if (isAudioOn && isVideoOn) {
        sortingPriority = FcrUIMemberSortingPriority.BothOpen
      } else if (isVideoOn) {
        sortingPriority = FcrUIMemberSortingPriority.CameraOpen
      } else if (isAudioOn) {
        sortingPriority = FcrUIMemberSortingPriority.MicrophoneOpen
      } else {
        sortingPriority = FcrUIMemberSortingPriority.None
      }
    }
  }
}
