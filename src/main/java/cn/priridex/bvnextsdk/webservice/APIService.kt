/*
 * Declares the Retrofit endpoints the SDK calls, each resolved against the base URL set in
 * APITools. All but one send form-encoded fields and return an RxJava Observable that Gson fills
 * from the JSON reply. The peer-to-peer join instead posts a JoinMeetingBean serialized by Gson as
 * the request body.
 */
package cn.priridex.bvnextsdk.webservice

import cn.priridex.bvnextsdk.bean.CheckMuduBindingEntity
import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity
import cn.priridex.bvnextsdk.bean.GsonBeanAuthResult
import cn.priridex.bvnextsdk.bean.JoinMeetingBean
import cn.priridex.bvnextsdk.bean.SWJoinBeanData
import cn.priridex.bvnextsdk.bean.WebinarBean
import cn.priridex.bvnextsdk.webservice.bean.MeetingStatusEntity

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Several Kotlin parameter names differ from the field names sent: siteSign goes out as timeStamp
 * in the two conference checks, and isHost goes out as isStart. timeStamp is a Long in three
 * methods but a String in the two webinar calls. getSdkLoginInfoByUserId reuses
 * ConfRemainedTimeEntity as its response type. With RxJava2CallAdapterFactory.create the
 * Observables are cold, so a request is sent only when something subscribes, and again on each new
 * subscription.
 */
interface APIService {

    /**
     * sdk验证接口
     */
    @FormUrlEncoded
    @POST("api/sdk/auth")
    fun auth(@Field("channelId") channelId: String,
             @Field("token") token: String,
             @Field("sdkVersion") sdkVersion: String,
             @Field("equipmentInfo") equipmentInfo: String
             ): Observable<GsonBeanAuthResult>

    /**
     * 会议状态检测接口
     */
    @FormUrlEncoded
    @POST("appapi/checkConfTimeForSdk")
    fun checkConfTimeForSdk(@Field("meetingNumber")  meetingNumber: String,@Field("token") token:String, @Field("timeStamp")siteSign:Long): Observable<MeetingStatusEntity>


    /**
     * 会议状态检测接口
     */
    @FormUrlEncoded
    @POST("appapi/getConfInfoBymeetingNumber")
    fun getConfInfoBymeetingNumber(@Field("meetingNumber")  meetingNumber: String, @Field("hostId")  hostId: String,@Field("token") token:String, @Field("timeStamp")siteSign:Long): Observable<MeetingStatusEntity>

    /**
     * 获取会议剩余时间
     */
    @FormUrlEncoded
    @POST("appapi/getConfRemaindTime")
    fun getConfRemaindTime(@Field("meetingNumber") meetingNumber: String,@Field("isStart") isHost:String): Observable<ConfRemainedTimeEntity>

    /**
     * 进入会议的前端检查接口（没有进入会议）
     */
    @FormUrlEncoded
    @POST("appapi/getConfRemaindTimeBf")
    fun getConfRemaindTimeBf(@Field("meetingNumber") meetingNumber: String): Observable<ConfRemainedTimeEntity>

    /**
     * 推留
     */
    @FormUrlEncoded
    @POST("appapi/webinarApi/getWebinarTuiliu")
    fun getWebinarTuiliu(@Field("webinarNo") webinarNo: String,
                         @Field("timeStamp") timeStamp:String,
                         @Field("token") token:String ): Observable<WebinarBean>

    /**
     * 直播
     */
    @FormUrlEncoded
    @POST("appapi/webinarApi/checkMudubinding")
    fun checkMudubinding(@Field("webinarNo") webinarNo: String,
                         @Field("timeStamp") timeStamp:String,
                         @Field("token") token:String ): Observable<CheckMuduBindingEntity>

    /**
     * 检测ucenter返回的用户名密码是否可以登录
     */
    @FormUrlEncoded
    @POST("appapi/getSdkLoginInfoByUserId")
    fun getSdkLoginInfoByUserId(@Field("userId") userId: String,
                                @Field("loginName") loginName: String,
                                @Field("channelId") channelId: String,
                                @Field("userName") userName: String,
                                @Field("token") token:String,
                                @Field("siteSign") siteSign: String,
                                @Field("timeStamp") timeStamp: Long): Observable<ConfRemainedTimeEntity>

    /**
     * 点对点入会API
     */
    @POST("clientapi/media/join")
    fun getSwMediaJoin(@Body join:JoinMeetingBean) : Observable<SWJoinBeanData>

}
