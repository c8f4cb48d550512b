/*
 * Asks the server how many rooms of each party size are free for a start time and duration, and
 * hands the per-size list to the nested RoomsPartiesView. getAvailableRooms shows a loading
 * dialog, and every reply path dismisses it before anything else. A successful reply with no list
 * still reaches the view, as an empty list.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import android.text.TextUtils;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.AvailableRoomsBean;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.prj.sdk.util.DateUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 会议方数选择：查询指定时段内各方数会议室的空闲数量
 */
public class RoomsPartiesPresenter extends BasePresenter {

    public interface RoomsPartiesView extends cn.priridex.bvnext.module.base.BaseView {
        void showRoomsParties(List<AvailableRoomsBean.NumPartiesBean> numParties);
    }

    private final RoomsPartiesView view;

    public RoomsPartiesPresenter(RoomsPartiesView view) {
        this.view = view;
    }

    /**
     * @param startTime  本地时间 yyyy-MM-dd HH:mm:ss
     * @param duration   时长（分钟）
     * @param beforeTime 提前入会分钟数
     */
    public void getAvailableRooms(String startTime, String duration, String beforeTime) {
        Map<String, String> params = getRequestBasicInfo();
        params.put("startTime", DateUtil.convert2GMTTime(startTime));
        // An empty duration sends 60 minutes.
        params.put("duration", TextUtils.isEmpty(duration) ? "60" : duration);
        // beforeTime must be all digits; an empty value or a value such as "-5" or "10m" sends 0.
        params.put("beforeTime", TextUtils.isEmpty(beforeTime) || !TextUtils.isDigitsOnly(beforeTime) ? "0" : beforeTime);
        view.showLoadingDialog();
        HttpConnectUtil.request(RoomsPartiesPresenter.class.getName(), params, 37, new HttpCallback());
    }

    private class HttpCallback extends StringCallback {

        @Override
        public void onError(Call call, Exception e, int id) {
            view.dismissLoadingDialog();
            view.showError(401, null, e);
        }

        @Override
        public void onResponse(String response, int id) {
            view.dismissLoadingDialog();
            if (GsonUtil.isInvalidJson(response)) {
                view.showError(403, null, null);
                return;
            }
            CommonResponse<AvailableRoomsBean> result = new GsonResponseParser<AvailableRoomsBean>() {
            }.parse(response);
            // A success status with null data does not count as success here and falls through to
            // the branches below.
            if (isResponseCodeSuccess(result.getStatus()) && result.getData() != null) {
                List<AvailableRoomsBean.NumPartiesBean> list = result.getData().getNumParties();
                view.showRoomsParties(list == null ? new ArrayList<AvailableRoomsBean.NumPartiesBean>() : list);
            } else if (isPasswordChanged(result.getStatus())) {
                view.loginOut();
            } else {
                // Other failures show the server's own message rather than a fixed error text.
                view.showInfo(400, result.getMessage());
            }
        }
    }
}
