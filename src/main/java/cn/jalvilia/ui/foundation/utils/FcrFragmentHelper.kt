/*
 * Attaches a room id to fragment arguments and shows, replaces or pops fragments, using one
 * transaction per call. All show overloads converge on the FragmentTransaction version, which adds
 * the fragment with optional slide animations and pushes it onto the back stack, so dismiss pops
 * the most recent show. replace commits without touching the back stack.
 */
package cn.jalvilia.ui.foundation.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import cn.jalvilia.ui.foundation.R

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.lang.ref.WeakReference

object FcrFragmentHelper {

    /**
     * bindRoomId stores the id under this argument key, so any code reading the arguments must use
     * the same key.
     */
    const val PAGE_ROOM_ID = "roomId"

    /**
     * Adds the id to any existing arguments rather than replacing them, and a null or empty id
     * throws IllegalArgumentException. Returns the same fragment for chaining.
     */
    fun BottomSheetDialogFragment.bindRoomId(roomId: String?): BottomSheetDialogFragment {
        if (roomId.isNullOrEmpty())
            throw IllegalArgumentException("roomId is empty")

        val arguments = this.arguments ?: Bundle()
        arguments.putString(PAGE_ROOM_ID, roomId)
        this.arguments = arguments
        return this
    }

    /**
     * Behaves like the bottom-sheet version but for any Fragment. The separate overload keeps the
     * BottomSheetDialogFragment return type for that receiver.
     */
    fun Fragment.bindRoomId(roomId: String?): Fragment {
        if (roomId.isNullOrEmpty())
            throw IllegalArgumentException("roomId is empty")

        val arguments = this.arguments ?: Bundle()
        arguments.putString(PAGE_ROOM_ID, roomId)
        this.arguments = arguments
        return this
    }

    // The same two, called as FcrFragmentHelper.bindRoomId(fragment, roomId).
    @JvmName("bindRoomIdOf")
    fun bindRoomId(fragment: BottomSheetDialogFragment, roomId: String?) = fragment.bindRoomId(roomId)

    @JvmName("bindRoomIdOf")
    fun bindRoomId(fragment: Fragment, roomId: String?) = fragment.bindRoomId(roomId)

    /**
     * Show fragment from the bottom of the screen.
     * @param containerViewId android.R.id.content
     */
    fun show(
        activity: FragmentActivity,
        containerViewId: Int,
        fragment: Fragment,
        needAnimation: Boolean = true,
    ) {
        show(activity, null, containerViewId, fragment, needAnimation)
    }

    fun show(
        fragmentTransaction: FragmentTransaction,
        containerViewId: Int,
        fragment: Fragment,
        needAnimation: Boolean = true,
    ) {
        show(fragmentTransaction, null, containerViewId, fragment, needAnimation)
    }

    fun show(
        activity: FragmentActivity,
        tag: String? = null,
        containerViewId: Int,
        fragment: Fragment,
        needAnimation: Boolean = true,
    ) {
        val activityRef = WeakReference(activity)
        show(
            activityRef.get()?.supportFragmentManager?.beginTransaction() ?: return,
            tag,
            containerViewId,
            fragment,
            needAnimation
        )
    }

    fun show(
        fragmentTransaction: FragmentTransaction,
        tag: String? = null,
        containerViewId: Int,
        fragment: Fragment,
        needAnimation: Boolean = true,
    ) {
        // The same bottom in/out pair is used for enter, exit, popEnter and popExit, so popping
        // slides the fragment back down.
        if (needAnimation) {
            fragmentTransaction.setCustomAnimations(
                R.anim.fcr_fragment_bottom_in,
                R.anim.fcr_fragment_bottom_out,
                R.anim.fcr_fragment_bottom_in,
                R.anim.fcr_fragment_bottom_out
            )
        }
        // Uses add rather than replace, so the fragment is layered over whatever is already in the
        // container.
        tag?.let { fragmentTransaction.add(containerViewId, fragment, it) }
            ?: fragmentTransaction.add(containerViewId, fragment)
        // A null back-stack name lets dismiss's popBackStack undo this add.
        // commitAllowingStateLoss lets the commit run after state is saved, but the change may
        // then be lost if the activity is restored.
        fragmentTransaction.addToBackStack(null).commitAllowingStateLoss()
    }

    fun replace(
        fragmentManager: FragmentManager,
        containerViewId: Int,
        fragment: Fragment,
        tag: String
    ) {
        // There is no addToBackStack here, so dismiss does not undo a replace.
        val fragmentTransaction: FragmentTransaction =
            fragmentManager.beginTransaction().replace(containerViewId, fragment, tag)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun dismiss(activity: FragmentActivity) {
        dismiss(activity.supportFragmentManager)
    }

    /**
     * Pops the top back-stack entry asynchronously and does nothing when the back stack is empty.
     */
    fun dismiss(fragmentManager: FragmentManager) {
        fragmentManager.popBackStack()
    }
}
