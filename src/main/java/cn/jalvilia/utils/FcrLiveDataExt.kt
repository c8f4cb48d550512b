/*
 * Removes the observer before observing again, so it can move to a new owner without being
 * attached twice.
 */
package cn.jalvilia.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observe2(owner: LifecycleOwner, observer: Observer<in T>) {
  this.removeObserver(observer)
  this.observe(owner, observer)
}
