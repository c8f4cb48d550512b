/*
 * notifyType codes: the adapter shows 0 as a text row, 1 and 2 as button rows.
 */
@file:JvmName("FcrUiNotifyAdapterKt")

package cn.jalvilia.ui.foundation.component.notify

const val CLOUD_RECORD_NOTIFY = 0

const val WAITING_ROOM_MEMBER_CHANGE_NOTIFY = 1

const val INTERPRETER_NOTIFY = 2
