/*
 * Collects feedback text from the help page, posts it to the server and reports the outcome back
 * to the HelpView. sendMsgInfo checks the text, serverChangeUserName builds the parameter map and
 * sends request id 20, and HttpCallback turns the reply into a success notice, a logout or an
 * error message on the same view. getEquipmentInformation is a separate helper that packs login
 * and device details into a JSON string.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.content.Context;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.google.gson.Gson;
import com.prj.sdk.util.DateUtil;
import com.prj.sdk.util.DeviceUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务处理逻辑类
 * 完成页面数据的网络拉取和数据填充
 */
public class HelpPresenter extends BasePresenter
{

	private HelpView	view;

	/**
	 * @param view
	 */
	public HelpPresenter(HelpView view)
	{
		this.view = view;
	}

	public void sendMsgInfo(String phone, String info, String userId,
			String equipmentId)
	{
		// info must not be null; an empty string sends nothing and shows code 407 with the view's
		// empty-input text.
		if (info.isEmpty())
		{
			view.showInfo(407, view.getData_edit_null());
		}
		else
		{
			serverChangeUserName(phone, info, userId, equipmentId);
		}
	}

	/**
	 * 向服务端提交用户反馈
	 * @param phone 手机号，为空时不提交
	 * @param info 反馈内容
	 * @param userId 操作系统信息
	 * @param equipment 设备信息
	 */
	private void serverChangeUserName(String phone, String info, String userId,
			String equipment)
	{
		// Starts from the base request parameters and adds the feedback fields. The mobile key is
		// added only when phone is non-empty, and phone must not be null.
		Map<String, String> headerMap = getRequestBasicInfo();
		if (!phone.isEmpty())
		{
			headerMap.put("moblie", phone);
		}
		headerMap.put("operatingSystem", userId);
		headerMap.put("feedbackInfo", info);
		headerMap.put("equipmentInfo", equipment);
		Log.e("God", "传递信息" + headerMap.keySet());
		// Id 20 links this request to the branches in HttpCallback, and each callback below checks
		// it.
		HttpConnectUtil.request(HelpPresenter.class.getName(), headerMap, 20,
				new HttpCallback());
	}

	/**
	 * 网络请求回调类
	 * 回调方法中完成响应数据提取工作
	 */
	public class HttpCallback extends StringCallback
	{
		@Override
		public void onBefore(Request request, int requestId)
		{
			if (requestId == 20)
			{
				view.showLoadingDialog();
			}
		}

		@Override
		public void onAfter(int requestId)
		{
			if (requestId == 20)
			{
				view.dismissLoadingDialog();
			}
		}

		@Override
		public void onError(Call call, Exception e, int requestId)
		{
			// Runs for any request id: it closes the dialog, then reports code 401 with the
			// exception.
			view.dismissLoadingDialog();
			view.showError(401, null, e);
		}

		@Override
		public void onResponse(String response, int requestId)
		{
			// Malformed JSON stops handling with code 403 before any parsing.
			if (GsonUtil.isInvalidJson(response))
			{
				view.showError(403, null, null);
				return;
			}

			if (requestId == 20) // 用户反馈请求
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				Log.e("God", "反馈获取信息" + commonResponse.getStatus());
				// On success the confirmation is shown, a password-changed status logs the user
				// out, and any other status shows the view's feedback-error text with code 407.
				if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage()))
				{
					view.showHelpFeedbackSuccess();
				}
				else if (isPasswordChanged(commonResponse.getStatus()))
				{
					view.loginOut();
				}
				else
				{
					view.showError(407, view.getRequest_seeBackInfo_error(), null);
				}
			}
		}
	}

	/**
	 * 获取手机的设备信息，ip，网络类型
	 */
	public String getEquipmentInformation(Context context)
	{
		// Key order in the resulting JSON follows HashMap iteration, which is not fixed.
		// commitTime is formatted to the second as year-month-day hour:minute:second.
		Map<String, String> map = new HashMap<String, String>();
		map.put("commitTime", DateUtil.date2Str(new Date(), "yyyy-MM-dd HH:mm:ss"));
		map.put("loginName", UserCache.getInstance().getLoginName());
		map.put("ip", DeviceUtil.getIP());
		map.put("network", DeviceUtil.getAPNInfo(context));
		map.put("deviceType", "mobile");
		String json = new Gson().toJson(map);
		return json;
	}
}
