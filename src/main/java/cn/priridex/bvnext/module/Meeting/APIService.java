/*
 * Retrofit service declaring one form-encoded POST to appapi/getConfRemaindTime that sends
 * meetingNumber and isStart as string fields and emits the parsed ConfRemainedTimeEntity through
 * an RxJava Observable.
 */
package cn.priridex.bvnext.module.Meeting;

import cn.priridex.bvnextsdk.bean.ConfRemainedTimeEntity;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIService {

    /**
     * 获取会议剩余时间
     */
    @FormUrlEncoded
    @POST("appapi/getConfRemaindTime")
    Observable<ConfRemainedTimeEntity> getConfRemaindTime(@Field("meetingNumber") String meetingNumber,
                                                          @Field("isStart") String isStart);



}
