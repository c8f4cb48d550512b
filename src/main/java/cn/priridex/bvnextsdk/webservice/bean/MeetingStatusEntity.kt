/*
 * Immutable Kotlin data class carrying a meeting status reply; equality, hashing, copy and
 * toString are generated from every constructor property.
 */
package cn.priridex.bvnextsdk.webservice.bean

/**
 * Fields named like yes/no flags are typed Int rather than Boolean, and times are String, so
 * callers compare numeric codes and parse text themselves.
 */
data class MeetingStatusEntity(
        val status:Int,
        val message:String,
        val message_en:String,
        val watermark:Int,
        val isBingfa:Int,
        val isHost:Int,
        val numPartis:Int,
        val isPstn:Int,
        val callOut:Int,
        val isShareUser:Int,
        val siteSign:String,
        val userEmail:String,
        val loginName:String,
        val confName:String,
        val startTime:String,
        val endTime:String,
        val duration:String,
        val beforeTime:Int,
        val maxCapacity:Int,
        val accountType:Int,
        val displayClaimHostButton:Int
)
