/*
 * Submits a password change for the signed-in account and maps the server's answer onto the view.
 * changePassword sends both passwords as MD5 hashes on request id 70. The HttpCallback shows a
 * loading dialog around the call and routes the parsed CommonResponse to success, sign-out, a
 * wrong-old-password message or a generic error.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务逻辑处理类
 * 修改登录密码，原密码和新密码都以MD5发送
 */
public class ChangePasswordPresenter extends BasePresenter
{
	private ChangPasswordView view;

	/**
	 * @param view
	 */
	public ChangePasswordPresenter(ChangPasswordView view)
	{
		this.view = view;
	}

	/**
	 * 向服务端提交新密码
	 * @param oldPassword 原密码
	 * @param password 新密码
	 */
	public void changePassword(String oldPassword, String password)
	{
		Map<String, String> params = getRequestBasicInfo();
		// Both values are hashed here, so the view supplies plain text and only the digests are
		// sent.
		params.put("oldPass", MD5Tool.getMD5(oldPassword));
		params.put("newPass", MD5Tool.getMD5(password));
		Log.e("God", "传递信息" + params.keySet());
		HttpConnectUtil.request(ChangePasswordPresenter.class.getName(), params, 70, new HttpCallback());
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
			// Paired with onAfter, so the dialog is up exactly while the request runs.
			view.showLoadingDialog();
		}

		@Override
		public void onAfter(int requestId)
		{
			view.dismissLoadingDialog();
		}

		@Override
		public void onError(Call call, Exception e, int requestId)
		{
			// Dismissed here as well as in onAfter, so the dialog is already closed when showError
			// runs.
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

			if (requestId == 70) // 修改密码
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				// The checks run in this order and the first match decides. A password-changed
				// status signs the user out before the login-failed test is reached. A
				// login-failed status shows the wrong-old-password text, and anything else gets
				// the generic error text.
				if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage()))
				{
					view.showChangePasswordSuccess();
				}
				else if (isPasswordChanged(commonResponse.getStatus()))
				{
					view.loginOut();
				}
				else if (isLoginFalied(commonResponse.getStatus()))
				{
					// 原密码不正确
					view.showError(402, view.getRequest_oldpassword_error(), null);
				}
				else
				{
					view.showError(402, view.getRequest_modify_password_error(), null);
				}
			}
		}
	}
}
