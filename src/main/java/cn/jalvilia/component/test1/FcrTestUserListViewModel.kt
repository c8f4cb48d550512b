/*
 * Holds the user name list as LiveData. Each method sets the value through setValue, which must
 * run on the main thread, and observers are notified. insert and delete do nothing while no list
 * has been set.
 */
package cn.jalvilia.component.test1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class FcrTestUserListViewModel : ViewModel() {

    var userList: MutableLiveData<ArrayList<String>> = MutableLiveData()

    fun setList(list: ArrayList<String>) {
        userList.value = list
    }

    fun insert(name: String) {
        userList.value?.let { it.add(name); userList.value = it }
    }

    fun delete(name: String) {
        userList.value?.let { it.remove(name); userList.value = it }
    }

}
