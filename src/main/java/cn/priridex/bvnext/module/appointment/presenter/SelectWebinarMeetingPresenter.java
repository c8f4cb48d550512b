/*
 * Sends three room requests for one conference number and routes each reply to the view by the
 * numeric id it was sent with: 32 books rooms, 33 fetches the rooms to query, 34 fetches booked
 * rooms. Every request starts from the base parameter map and adds the login name, a token derived
 * from the same timeStamp that is sent alongside it, and the conference number. A new HttpCallback
 * is made for each request; it shows the loading dialog before the call, hides it afterwards, and
 * turns failures into error codes for the view.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.common.util.TempUtil;
import cn.priridex.bvnext.entity.BvRoomsByConfNo;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class SelectWebinarMeetingPresenter extends BasePresenter {
    /**
     * Receives every loading, error and result callback issued by HttpCallback.
     */
    private SelectWebinarMeetingView view;

    public SelectWebinarMeetingPresenter(SelectWebinarMeetingView view){
        this.view = view;
    }


    /**
     * 获取已预约BVRooms资源封装成wameeting
     * @param confNo
     * @param timeStamp
     */
    public void getInvitedBvRooms(String confNo, String timeStamp){

        // The token is computed from timeStamp, and the same timeStamp is also sent, so both must
        // come from this one argument.
        Map<String,String> param = getRequestBasicInfo();
        param.put("loginName", UserCache.getInstance().getLoginName());
        param.put("token", getToken(timeStamp));
        param.put("timeStamp", timeStamp);
        param.put("confNo", confNo);


        // Id 34 selects the onResponse branch that hands the parsed list to showWebinarMeeting.
        HttpConnectUtil.request(CompileBvRoomsPresenter.class.getName(), param, 34,new HttpCallback());
    }

    /**
     * 查询需要哪些房间的可预约时间
     * @param confNo
     * @param timeStamp
     */
    public void getBVRoomsByConNo(String confNo,String timeStamp){

        Map<String,String> param = getRequestBasicInfo();
        param.put("loginName", UserCache.getInstance().getLoginName());
        param.put("token", getToken(timeStamp));
        param.put("timeStamp", timeStamp);
        param.put("confNo", confNo);
        // Id 33 selects the branch that hands the parsed list to byRoomsByConfNum.
        HttpConnectUtil.request(SelectWebinarMeetingPresenter.class.getName(), param, 33, new HttpCallback());
    }


    /**
     * 预约BvRooms会议室资源
     *
     * @param roomsData
     * @param timeStamp
     */
    public void inviteBvRooms(String confNo,String roomsData, String timeStamp){
        Map<String,String> param = getRequestBasicInfo();
        param.put("loginName", UserCache.getInstance().getLoginName());
        param.put("token", getToken(timeStamp));
        param.put("timeStamp", timeStamp);
        param.put("confNo", confNo);
        // roomsData is sent as given under "data"; id 32 makes the reply show either the success
        // or the fail dialog.
        param.put("data", roomsData);
        HttpConnectUtil.request(SelectWebinarMeetingPresenter.class.getName(), param, 32, new HttpCallback());
    }






    /**
     * The id passed to HttpConnectUtil.request comes back as the id argument of each callback, and
     * onResponse branches on it.
     */
    public class HttpCallback extends StringCallback{

        @Override
        public void onAfter(int id) {
            view.dismissLoadingDialog();
        }

        @Override
        public void onBefore(Request request, int id) {
            view.showLoadingDialog();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            // Type 401 makes BaseActivity and BaseFragment show the stored network error dialog;
            // the exception itself is not shown.
            view.showError(401,null,e);
        }

        @Override
        public void onResponse(String response, int id) {

            // An unparsable body is reported as 403, which BaseActivity and BaseFragment ignore,
            // so the user sees only the loading dialog close.
            if(GsonUtil.isInvalidJson(response)){
                view.showError(403,null,null);
                return;
            }
            switch (id){
                case 32:
                    // Each branch passes the body through replaceStrangeStrings before parsing it.
                    response = TempUtil.replaceStrangeStrings(response);
                    CommonResponse commonResponse = new GsonResponseParser<String>(){}.parse(response);
                    // Only success or failure matters here; unlike ids 33 and 34, a
                    // changed-password status is not checked, so it shows the fail dialog.
                    if(isResponseCodeSuccess(commonResponse.getStatus())){
                        view.showSuccessDialog();

                    }else{
                        if(id==32)
                            view.showFailDialog();
                    }

                    break;
                case 33:

                    response = TempUtil.replaceStrangeStrings(response);
                    CommonResponse response1 = new GsonResponseParser<List<BvRoomsByConfNo>>(){
                    }.parse(response);
                    if (isResponseCodeSuccess(response1.getStatus())){
                        Log.e("God","根据会议号获取可预约的BvRooms会议室资源"+response);
                        // A successful status with null data ends here, and the view gets no
                        // callback.
                        if(response1.getData() != null){
                            List<BvRoomsByConfNo> roomsByConfNo = (List<BvRoomsByConfNo>) response1.getData();
                            view.byRoomsByConfNum(roomsByConfNo);
                        }
                    }else{
                        // A changed-password status logs out and returns before any error is
                        // shown.
                        if(isPasswordChanged(response1.getStatus())){
                            view.loginOut();
                            return;
                        }
                        view.showError(403,response1.getMessage(),null);
                    }
                    break;
                case 34:
                    // Same parsing and status handling as id 33; only the view method receiving
                    // the list differs.
                    response = TempUtil.replaceStrangeStrings(response);
                    CommonResponse response2 = new GsonResponseParser<List<BvRoomsByConfNo>>(){
                    }.parse(response);
                    if (isResponseCodeSuccess(response2.getStatus())){
                        Log.e("God","根据会议号获取可预约的BvRooms会议室资源"+response);
                        if(response2.getData() != null){
                            List<BvRoomsByConfNo> roomsByConfNo = (List<BvRoomsByConfNo>) response2.getData();
                            view.showWebinarMeeting(roomsByConfNo);
                        }
                    }else{
                        if(isPasswordChanged(response2.getStatus())){
                            view.loginOut();
                            return;
                        }
                        view.showError(403,response2.getMessage(),null);
                    }
                    break;
            }

        }
    }



}
