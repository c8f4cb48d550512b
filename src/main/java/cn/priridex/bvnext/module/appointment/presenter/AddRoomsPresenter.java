/*
 * Fills a view's list with meeting party-count options and sends the chosen count to the server.
 * gentRoomsParties passes a fixed array of six options through getRoomParties, which copies it
 * into a list for the view. serverAddrooms builds the request from the base presenter's basic info
 * plus the view's value and sends it with request id 7. The inner HttpCallback receives that id
 * back and branches on it to drive the loading dialog and the response handling.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.Room;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class AddRoomsPresenter extends BasePresenter{
    private AddRoomsView view;
    public AddRoomsPresenter(AddRoomsView view){
        this.view=view;
    }
    /**
     * 生成会议方数集合
     */
    public void gentRoomsParties(){
        // Six fixed options in ascending order, passed to the list unchanged.
        String[] roomsParties={"10","25","50","100","200","500"};
        getRoomParties(roomsParties);
    }

    /**
     * 加roomsparties
     */
    public void serverAddrooms(){
        Map<String,String> tempMap=getRequestBasicInfo();
        tempMap.put("roomParties",view.getRoomParties());
        // Id 7 comes back to every HttpCallback method and selects the CommonResponse<Object>
        // branch in onResponse.
        HttpConnectUtil.request(AddRoomsPresenter.class.getName(),tempMap,7,new HttpCallback());
    }

    /**
     * 赋值listview
     * @param roomsParties
     */
    public void getRoomParties(String[] roomsParties){
        // Copies each entry in order; an empty array still hands an empty list to the view.
        List<String> listRoomsparties=new ArrayList<String>();
        for (String s:roomsParties) {
            listRoomsparties.add(s);
        }
        view.setListView(listRoomsparties);
    }

    /**
     * A non-static inner class, so it reaches this presenter's view and the BasePresenter helpers.
     */
    public class HttpCallback extends StringCallback{
        @Override
        public void onBefore(Request request, int id) {
            // Only ids 7 and 8 show the dialog; any other id does nothing here.
            if(id==7){
                view.showLoadingDialog();
            }else if (id==8){
                view.showLoadingDialog();
            }
        }

        @Override
        public void onAfter(int id) {
            if(id==7){
                view.dismissLoadingDialog();
            }else if (id==8){
                view.dismissLoadingDialog();
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Dismisses for every id, then reports code 401 with the exception.
            view.dismissLoadingDialog();
            view.showError(401,null,e);
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("God","RESPONSE_ERROR_EMPTY:"+response);
            // Unparseable text is reported as 403 before any id branch runs.
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403,null,null);
            }else{
                if(id==7){
                    // The empty braces create an anonymous subclass, which records the type
                    // argument in the class's generic superclass at runtime.
                    GsonResponseParser<Object> responseParser=new GsonResponseParser<Object>(){};
                    CommonResponse<Object> commonResponse=   responseParser.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(),commonResponse.getMessage())) {
                        Log.e("God","回调"+response);
                        view.addRoomsSuccess();
                    }else{
                        // A changed password logs out instead of showing the add error.
                        if (isPasswordChanged(commonResponse.getStatus())) {
                            view.loginOut();
                        }else {
                            view.addRoomsError();
                        }
                    }
                }else if (id==8){
                    // Id 8 replaces the list with the Room's party counts; a failure that is not a
                    // password change shows nothing.
                    GsonResponseParser<Room> responseParser=new GsonResponseParser<Room>(){};

                    CommonResponse<Room> commonResponse= responseParser.parse(response);
                    if (isResponseSuccess(commonResponse.getStatus(),commonResponse.getMessage())) {
                        Log.e("God","获取会议室方数"+response);
                        Room room=commonResponse.getData();
                        getRoomParties(room.getNumParties());
                    }else if (isPasswordChanged(commonResponse.getStatus())) {
                        view.loginOut();
                        return;
                    }
                }

            }
        }
    }

}
