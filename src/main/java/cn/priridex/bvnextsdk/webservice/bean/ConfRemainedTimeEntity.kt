/*
 * Immutable Kotlin data class for a conference time reply; equality, hashing, copy and toString
 * come from all eight properties.
 */
package cn.priridex.bvnextsdk.webservice.bean

/**
 * Both time values are String, so callers parse before any arithmetic.
 */
data class ConfRemainedTimeEntity(val status:Int,
                             val message_en:String,
                             val excess_time:String,
                             val remaind_time:String,
                             val message:String,
                             val loginName:String,
                             val pass:String,
                             val zak:String)
