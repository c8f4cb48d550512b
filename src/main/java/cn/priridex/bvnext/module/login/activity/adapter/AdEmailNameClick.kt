/*
 * Callback through which the email list adapter reports the email address a user tapped.
 */
package cn.priridex.bvnext.module.login.activity.adapter

interface AdEmailNameClick {
    fun clickEmailname(emailName:String)
}
