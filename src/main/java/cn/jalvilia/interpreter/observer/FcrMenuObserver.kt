/*
 * Keeps the switch menu entries for one room and hands the list to a FcrRoomMenuSwitchComponent
 * whenever it changes. On ON_CREATE it subscribes to full-screen changes and to the room's message
 * bus; on ON_DESTROY it unsubscribes and empties the list. Bus messages toggle the component's
 * visibility, add or drop the subtitle-history, whiteboard and language entries, or set the
 * page-index and pin flags, which buildPinData combines to decide whether the unpin entry is
 * present. Each add path first looks for an entry of the same type, so repeated show events add
 * nothing.
 */
package cn.jalvilia.interpreter.observer

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.jalvilia.component.details.FcrRoomFullScreenManager
import cn.jalvilia.interpreter.component.FcrRoomMenuSwitchComponent
import cn.jalvilia.interpreter.constant.FcrInterpreterConstants
import cn.jalvilia.interpreter.entity.FcrBaseRoomSwitchMenu
import cn.jalvilia.interpreter.entity.FcrLanguageMenu
import cn.jalvilia.interpreter.entity.FcrMenuEventEnum
import cn.jalvilia.interpreter.entity.FcrMenuTypeIconEnum
import cn.jalvilia.interpreter.entity.FcrNormalMenu
import cn.jalvilia.scene.FcrUILanguage

import io.agora.agoracore.core2.FcrCoreEngine
import io.agora.core.common.bus.FcrMessageBus
import io.agora.core.common.bus.FcrMessageObserver
import io.agora.core.common.log.LogX

class FcrMenuObserver(
    var component: FcrRoomMenuSwitchComponent,
    var roomId: String,
    var coreEngine: FcrCoreEngine,
    var activity: FragmentActivity,
) : LifecycleEventObserver {
    private var mIsFullScreen = false
    private var isPin = false
    /**
     * Set by the page-index bus events; the unpin entry can only appear while this is true.
     */
    private var pageIndexIsZero = false
    /**
     * Entries are matched by their type field, and this same list is passed to the component on
     * every change.
     */
    private val switchMenuList = ArrayList<FcrBaseRoomSwitchMenu>()

    /**
     * Full-screen changes re-run buildPinData, so the unpin entry goes away while in full screen
     * and can return when it ends.
     */
    private val roomFullScreenListener = object : FcrRoomFullScreenManager.OnRoomFullScreenListener {
        override fun onRoomFullScreenChanged(isFullScreen: Boolean) {
            mIsFullScreen = isFullScreen
            buildPinData()
        }
    }

    /**
     * 构造菜单-event
     */
    private val buildMenuMenuObserver = FcrMessageObserver { busMessage ->
        when (busMessage.dataMap?.get("key_build_menu_map")) {
            // The event kind is read from the dataMap entry named key_build_menu_map; a missing
            // map or entry matches no branch and the message is ignored.
            FcrMenuEventEnum.KEY_ROOM_PAGE_INDEX_ZERO -> {
                pageIndexIsZero = true
                buildPinData()
            }

            FcrMenuEventEnum.KEY_ROOM_PAGE_INDEX_NO_ZERO -> {
                pageIndexIsZero = false
                buildPinData()
            }

            // SHOW sets the component GONE and HIDDEN below makes it VISIBLE; the logged value is
            // the resulting visibility.
            FcrMenuEventEnum.KEY_SWITCH_MENU_SHOW -> {
                component.visibility = View.GONE
                LogX.d("menu_status_show", "false")
            }

            FcrMenuEventEnum.KEY_SWITCH_MENU_HIDDEN -> {
                component.visibility = View.VISIBLE
                LogX.d("menu_status_show", "true")
            }

            FcrMenuEventEnum.KEY_PIN_SHOW -> {
                isPin = true
                buildPinData()
            }

            FcrMenuEventEnum.KEY_PIN_HIDDEN -> {
                isPin = false
                buildPinData()
            }
            FcrMenuEventEnum.KEY_SETTING_GLOBAL_SHOW -> {
                // dataObj has to be a FcrUILanguage here; any other type makes the cast throw
                // inside the observer.
                newOrUpdateSubscribedLanguage(busMessage.dataObj as FcrUILanguage)
            }

            FcrMenuEventEnum.KEY_SETTING_GLOBAL_HIDDEN -> {
                removeSubscribedLanguage()
            }

            // The subtitle-history entry is added only when none of that type is present, and only
            // then is the component refreshed; the whiteboard branches follow the same pattern.
            FcrMenuEventEnum.KEY_SUBTITIESHISTORY_LINE_SHOW -> {
                val language = FcrNormalMenu(
                    FcrMenuTypeIconEnum.SUBTITIESHISTORY,
                    false
                )
                val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.SUBTITIESHISTORY }
                if (old == null) {
                    switchMenuList.add(language)
                    setData(switchMenuList)
                }
            }

            FcrMenuEventEnum.KEY_SUBTITIESHISTORY_LINE_HIDDEN -> {
                val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.SUBTITIESHISTORY }
                if (old != null) {
                    switchMenuList.remove(old)
                    setData(switchMenuList)
                }
            }

            FcrMenuEventEnum.KEY_WHITEBOARDEDIT_SHOW -> {
                val languagx = FcrNormalMenu(
                    FcrMenuTypeIconEnum.WRITEBOARD,
                    false
                )
                val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.WRITEBOARD }
                if (old == null) {
                    switchMenuList.add(languagx)
                    setData(switchMenuList)
                }
            }

            FcrMenuEventEnum.KEY_WHITEBOARDEDIT_HIDDEN -> {
                val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.WRITEBOARD }
                if (old != null) {
                    switchMenuList.remove(old)
                    setData(switchMenuList)
                }
            }
        }
    }

    /**
     * ORIGIN gives a null label, and any other language gets its abbreviation from
     * FcrInterpreterConstants. A SETTING_GLOBAL entry that is a FcrLanguageMenu has its label
     * changed in place; otherwise a new entry is appended. The component is refreshed in both
     * cases.
     */
    private fun newOrUpdateSubscribedLanguage(language: FcrUILanguage) {
        val langName: String? = if (language == FcrUILanguage.ORIGIN) {
            null
        } else {
            FcrInterpreterConstants.fetchLanguageAbbreviation(language, activity.resources)
        }

        val old =
            switchMenuList.find { it.type == FcrMenuTypeIconEnum.SETTING_GLOBAL } as? FcrLanguageMenu
        if (old != null) {
            old.label = langName
        } else {
            val langMenu = FcrLanguageMenu(
                langName,
                FcrMenuTypeIconEnum.SETTING_GLOBAL,
                false
            )
            switchMenuList.add(langMenu)
        }
        setData(switchMenuList)
    }

    private fun removeSubscribedLanguage() {
        val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.SETTING_GLOBAL }
        if (old != null) {
            switchMenuList.remove(old)
            setData(switchMenuList)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> addEvent()
            Lifecycle.Event.ON_DESTROY -> removeEvent()
            else -> {}
        }
    }


    private fun addEvent() {
        FcrRoomFullScreenManager.register(roomFullScreenListener)
        // Subscribes under key_build_menu_event on this roomId's bus; removeEvent must pass the
        // same key and observer instance to detach it.
        FcrMessageBus.get(roomId).addObserver(
            "key_build_menu_event",
            buildMenuMenuObserver
        )
    }

    private fun removeEvent() {
        FcrRoomFullScreenManager.unRegister(roomFullScreenListener)
        FcrMessageBus.get(roomId).removeObserver(
            "key_build_menu_event",
            buildMenuMenuObserver
        )
        // A later ON_CREATE then starts from an empty menu, while the pin, page-index and
        // full-screen flags keep their values.
        switchMenuList.clear()
    }



    private fun setData(
        data: ArrayList<FcrBaseRoomSwitchMenu>,
    ) {
        component.setData(data)
    }

    /**
     * 构造PIN结果
     */
    private fun buildPinData() {
        // Unpin is shown only on page index zero, outside full screen, while pinned. For example,
        // page zero and pinned, then full screen turns on: pinDelete removes the entry, and
        // turning full screen off adds it back.
        if (pageIndexIsZero) {
            if (mIsFullScreen) {
                pinDelete()
            } else if (isPin) {
                pinAdd()
            } else {
                pinDelete()
            }
        } else {
            pinDelete()
        }
    }

    /**
     * pin删除
     */
    private fun pinDelete() {
        // The component is refreshed only if an entry was actually removed.
        val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.UNPINPAGE }
        if (old != null) {
            switchMenuList.remove(old)
            setData(switchMenuList)
        }
    }

    /**
     * pin添加
     */
    private fun pinAdd() {
        val mewPin = FcrNormalMenu(
            FcrMenuTypeIconEnum.UNPINPAGE,
            false
        )
        // At most one unpin entry is kept; if one already exists, the new object is dropped and no
        // refresh happens.
        val old = switchMenuList.find { it.type == FcrMenuTypeIconEnum.UNPINPAGE }
        if (old == null) {
            switchMenuList.add(mewPin)
            setData(switchMenuList)
        }
    }

}
