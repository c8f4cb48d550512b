/*
 * Supplies fixed title and list strings by invoking the given callback at once; a null callback
 * does nothing.
 */
package cn.jalvilia.component.test2

class FcrTitleModel {

    fun fetchTitle(callback: ((String) -> Unit)?) {
        callback?.invoke("Title from FcrTitleModel")
    }

    fun fetchList(callback: ((String) -> Unit)?) {
        callback?.invoke("List data from FcrTitleModel")
    }
}
