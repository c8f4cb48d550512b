/*
 * Logs in again with the cached credentials to refresh the user's avatar on the settings page.
 * serverLogin sends request id 1 with the login name and password taken from UserCache.
 * HttpCallback parses the User reply, stores its image file in the cache and asks the view to
 * redraw it, or logs the user out when the login fails. No loading dialog is shown for this
 * request.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务逻辑处理类
 * 完成页面中业务数据的处理，以及视图层元素的展示工作
 */
public class SettingPresenter extends BasePresenter
{
	private SettingView view;

	/**
	 * @param view
	 */
	public SettingPresenter(SettingView view)
	{
		this.view = view;
	}

	/**
	 * 用缓存的账号重新登录，从服务端获取用户信息
	 */
	public void serverLogin()
	{
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("loginName", UserCache.getInstance().getLoginName());
		headerMap.put("loginPass", UserCache.getInstance().getLoginPassword());
		Log.e("God", "登录信息" + UserCache.getInstance().getLoginName());
		// The map does not start from getRequestBasicInfo, so only the name and password are sent.
		HttpConnectUtil.request(SettingPresenter.class.getName(), headerMap, 1, new HttpCallback());
	}

	/**
	 * 网络请求回调类
	 * 回调方法中完成响应数据提取工作
	 */
	public class HttpCallback extends StringCallback
	{
		/**
		 * These hooks are empty, so the refresh runs without any loading dialog.
		 */
		@Override
		public void onBefore(Request request, int requestId)
		{
		}

		@Override
		public void onAfter(int requestId)
		{
		}

		@Override
		public void onError(Call call, Exception e, int requestId)
		{
			// Errors still dismiss a dialog and report code 401 with the exception.
			view.dismissLoadingDialog();
			view.showError(401, null, e);
		}

		@Override
		public void onResponse(String response, int requestId)
		{
			if (GsonUtil.isInvalidJson(response))
			{
				view.showError(403, null, null);
				return;
			}

			if (requestId == 1) // 用户登录请求
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				Log.e("God", "反馈获取信息" + commonResponse.getStatus());
				// On success the avatar is updated, a failed-login status logs the user out, and
				// any other status is ignored with no message.
				if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage()))
				{
					setImage((User) commonResponse.getData());
				}
				else if (isLoginFalied(commonResponse.getStatus()))
				{
					view.loginOut();
				}
			}
		}
	}

	/**
	 * 更新缓存的用户头像并刷新显示
	 */
	private void setImage(User msg)
	{
		// The cache is updated before resetImage is called, so the view sees the new value if it
		// reads the cache.
		UserCache.getInstance().setImgFile(msg.getImgFile());
		view.resetImage();
	}
}
