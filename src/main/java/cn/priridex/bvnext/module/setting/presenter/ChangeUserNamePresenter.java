/*
 * Saves a changed nickname or email for the signed-in account on request id 14 and, on success,
 * copies the new values into UserCache. serverChangeUserName keeps the submitted values in fields,
 * so the callback applies exactly what was sent. The callback wraps the call in a loading dialog.
 * It then maps the status to success, sign-out, a coded field error or the server's own message.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.text.TextUtils;
import android.util.Log;

import cn.priridex.bvnext.application.UserCache;
import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.User;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务逻辑处理类
 * 修改用户昵称或邮箱，成功后更新缓存的用户信息
 */
public class ChangeUserNamePresenter extends BasePresenter
{
	private ChangUserNameView view;
	/**
	 * Hold the values of the last submit. setNickName also writes nickName, but
	 * serverChangeUserName overwrites it before each request.
	 */
	private String nickName;
	private String userEmail;

	/**
	 * @param view
	 */
	public ChangeUserNamePresenter(ChangUserNameView view)
	{
		this.view = view;
	}

	/**
	 * 记录输入框中的昵称
	 */
	public void setNickName(String nickName)
	{
		this.nickName = nickName;
	}

	/**
	 * 向服务端提交修改，为空的项不提交
	 * @param loginName 登录名
	 * @param nickName 新昵称
	 * @param phone 手机号
	 * @param email 新邮箱
	 */
	public void serverChangeUserName(String loginName, String nickName, String phone, String email)
	{
		Map<String, String> params = getRequestBasicInfo();
		params.put("loginName", loginName);
		this.nickName = nickName;
		this.userEmail = email;
		// loginName always goes out; each optional field is sent only when non-empty, so passing
		// an empty value omits that key entirely.
		if (!TextUtils.isEmpty(nickName))
		{
			params.put("nickName", nickName);
		}
		if (!TextUtils.isEmpty(phone))
		{
			params.put("phone", phone);
		}
		if (!TextUtils.isEmpty(email))
		{
			params.put("userEmail", email);
		}
		Log.e("God", "传递信息" + params.keySet());
		HttpConnectUtil.request(ChangeUserNamePresenter.class.getName(), params, 14, new HttpCallback());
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

			if (requestId == 14) // 修改用户信息
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				int status = commonResponse.getStatus();
				if (isResponseSuccess(status, commonResponse.getMessage()))
				{
					// Empty values were not sent, so they are not written to the cache either. For
					// example, an email-only change leaves the cached nickname as it was.
					if (!TextUtils.isEmpty(nickName))
					{
						UserCache.getInstance().setNickName(nickName);
					}
					if (!TextUtils.isEmpty(userEmail))
					{
						UserCache.getInstance().setUserEmail(userEmail);
					}
					view.showChangeNameSuccess();
				}
				else if (isPasswordChanged(status))
				{
					view.loginOut();
				}
				else if (status >= 601 && status <= 605)
				{
					view.getRequest_modify_userinfo_error(status);
				}
				else
				{
					view.showError(402, commonResponse.getMessage(), null);
				}
			}
		}
	}
}
