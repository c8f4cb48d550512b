/*
 * Holds the title in LiveData and sets it from the model's synchronous callback on the caller's
 * thread.
 */
package cn.jalvilia.component.test2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FcrTitleViewModel : ViewModel() {
    var model = FcrTitleModel()
    var title = MutableLiveData<String>()

    fun fetchTitle() {
        model.fetchTitle {
            title.value = it
        }
    }

}
