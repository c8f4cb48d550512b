/*
 * Shared helpers for command handling that order two user records by update time, choose who
 * performed a change, and pull a given user's entry out of user or stream event lists. The filter
 * methods change the list they receive, removing and returning only the first match, so callers
 * hold the rest of the list and the matched item apart. No state is kept, and every member sits in
 * the companion.
 */
package io.agora.agoracore.rte2.cmd

import io.agora.agoracore.rte2.cmd.bean.AgoraUserRes
import io.agora.agoracore.rte2.pub.bean.AgoraBaseUserInfo
import io.agora.agoracore.rte2.pub.bean.AgoraRteStreamEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserEvent
import io.agora.agoracore.rte2.pub.bean.AgoraRteUserInfo
import io.agora.agoracore.rte2.utils.AgoraConvert

internal open class AgoraCMDProcessor {
    companion object {
        const val TAG = "CMDProcessor"

        /**
         * Returns -1 when first has no time, first's own time when only second lacks one, and
         * otherwise first minus second; for example 1500 against 1000 gives 500.
         */
        internal fun compareUserInfoTime(first: AgoraRteUserInfo, second: AgoraRteUserInfo): Long {
            return if (first.updateTime == null) {
                -1L
            } else {
                if (second.updateTime == null) {
                    first.updateTime!!
                } else {
                    first.updateTime!! - second.updateTime!!
                }
            }
        }

        internal fun getOperator(sceneId: String, operator: Any?, userInfo: AgoraBaseUserInfo): AgoraBaseUserInfo {
            // Falls back to userInfo when operator is absent, is of another type, or converts to
            // null.
            return if (operator == null || operator !is AgoraUserRes) {
                userInfo
            } else AgoraConvert.convertUserInfo(sceneId, null, operator) ?: userInfo
        }

        internal fun filterLocalUserInfo(
            userInfo: AgoraBaseUserInfo?, userInfos: MutableList<AgoraRteUserInfo>
        ): AgoraRteUserInfo? {
            // A null userInfo leaves the list untouched and returns null; a match needs equality
            // of the whole object.
            userInfo?.let {
                val iter = userInfos.iterator()
                while (iter.hasNext()) {
                    val user = iter.next()
                    if (user == userInfo) {
                        // Removing through the iterator avoids ConcurrentModificationException,
                        // and the early return stops after the first match.
                        iter.remove()
                        return user
                    }
                }
            }
            return null
        }

        internal fun filterLocalUserEvent(userInfo: AgoraBaseUserInfo?, userEvents: MutableList<AgoraRteUserEvent>): AgoraRteUserEvent? {
            userInfo?.let {
                val iterator = userEvents.iterator()
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    val userInfos = user.modifiedUser
                    // Matches on userId alone, so an event whose modifiedUser is null never
                    // matches.
                    if (userInfos?.userId == userInfo.userId) {
                        iterator.remove()
                        return user
                    }
                }
            }
            return null
        }

        internal fun filterLocalStreamInfo(userInfo: AgoraBaseUserInfo?, streamEvents: MutableList<AgoraRteStreamEvent>): AgoraRteStreamEvent? {
            userInfo?.let {
                val streamIterator = streamEvents.iterator()
                while (streamIterator.hasNext()) {
                    val user = streamIterator.next()
                    val streamInfos = user.modifiedStream
                    val streamOwner = streamInfos.owner
                    // Compares the stream owner with userInfo by equality rather than by userId.
                    if (streamOwner == userInfo) {
                        streamIterator.remove()
                        return user
                    }
                }
            }
            return null
        }
    }

}
