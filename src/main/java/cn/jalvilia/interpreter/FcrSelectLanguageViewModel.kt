/*
 * Holds the tab list in LiveData, so the dialog's component and the dialog's observer read one
 * shared list.
 */
package cn.jalvilia.interpreter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.agora.agoracore.core2.bean.FcrLanguage

class FcrSelectLanguageViewModel : ViewModel() {
    private var _tabListLiveData = MutableLiveData<ArrayList<Triple<FcrLanguage, String, Boolean>>>()
    var tabListLiveData: MutableLiveData<ArrayList<Triple<FcrLanguage, String, Boolean>>> = _tabListLiveData


    fun setTabData(triples: ArrayList<Triple<FcrLanguage, String, Boolean>>) {
        // Assigning value is synchronous and must happen on the main thread.
        _tabListLiveData.value = triples
    }
}
