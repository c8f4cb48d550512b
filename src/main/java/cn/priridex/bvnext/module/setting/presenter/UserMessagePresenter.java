/*
 * Uploads a new avatar and then refreshes the cached user so the page can show the new picture.
 * changepic reads the chosen path from the view and posts the file as request id 16. On success,
 * changeUserPicSuccess sends a login request with id 1, and that reply stores the new image file
 * in UserCache and tells the view to load it. One callback class serves both requests and branches
 * on the id.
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

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务逻辑处理类
 * 完成页面中业务数据的处理，以及视图层元素的展示工作
 */
public class UserMessagePresenter extends BasePresenter
{
	/**
	 * Holds the last path read from the view; only changepic sets it.
	 */
	private String path;
	private UserMessageView view;

	/**
	 * @param view
	 */
	public UserMessagePresenter(UserMessageView view)
	{
		this.view = view;
	}
	public void changepic()
	{
		// getPic must return a non-null path, because new File throws on null.
		path = view.getPic();
		serverChangepic(new File(path));
	}

	/**
	 * 用户图片修改成功，重新获取用户信息
	 * @param user
	 */
	private void changeUserPicSuccess(User user)
	{
		// Fetches the user again through serverLogin, so the image file comes from the login
		// reply.
		serverLogin();
	}

	/**
	 * 从服务端获取用户信息
	 */
	public void serverLogin()
	{
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("loginName", UserCache.getInstance().getLoginName());
		headerMap.put("loginPass", UserCache.getInstance().getLoginPassword());
		Log.e("God", "登录信息" + UserCache.getInstance().getLoginName());
		HttpConnectUtil.request(UserMessagePresenter.class.getName(), headerMap, 1, new HttpCallback());
	}

	/**
	 * 更新缓存的用户头像并刷新显示
	 */
	private void setImage(User msg)
	{
		UserCache.getInstance().setImgFile(msg.getImgFile());
		view.loadUserPic();
	}

	/**
	 * 上传新的用户头像
	 * @param file 头像文件
	 */
	private void serverChangepic(File file)
	{
		// Uses the shared base parameters and id 16, which both serverRequest and the callback
		// match on.
		serverRequest(getRequestBasicInfo(), 16, file);
	}

	/**
	 * 向服务端发送带文件的请求
	 * @param paramsMap  请求的参数
	 * @param flag 请求id
	 * @param file 上传的文件
	 */
	private void serverRequest(Map<String, String> paramsMap, final int flag, File file)
	{
		String url = UserCache.getInstance().getBaseUrl();
			// Only flag 16 is handled, so any other flag sends nothing. The file goes in the
			// multipart field imgFile to the uploadUserLogo path under the cached base URL, and
			// the base parameters travel as form fields.
			if (flag == 16)
			{
				OkHttpUtils.post().addFile("imgFile",file.getName(), file)
						.url(url + "/appapi/uploadUserLogo")
						.params(paramsMap)
						.id(flag)
						.build()
						.execute(new HttpCallback());
			}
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
			// Only the upload shows a dialog; the follow-up login with id 1 runs without one.
			if (requestId == 16) // 修改头像
			{
				view.showLoadingDialog();
			}
		}

		@Override
		public void onAfter(int requestId)
		{
			if (requestId == 16)
			{
				view.dismissLoadingDialog();
			}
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

			// In the login reply, success stores and shows the new image, a password-changed
			// status logs the user out, and other statuses are ignored.
			if (requestId == 1) // 用户登录请求
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				Log.e("God", "反馈获取信息" + commonResponse.getStatus());
				if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage()))
				{
					setImage((User) commonResponse.getData());
				}
				else if (isPasswordChanged(commonResponse.getStatus()))
				{
					view.loginOut();
				}
			}
			else if (requestId == 16) // 用户修改头像
			{
				CommonResponse<User> commonResponse = new GsonResponseParser<User>(){}.parse(response);
				Log.e("God", "打印信息" + commonResponse.getStatus());
				// On success the follow-up login starts before the success message is shown, so
				// the refresh is still running when the message appears. A password-changed status
				// logs the user out, and any other status shows code 402 with the view's error
				// text.
				if (isResponseSuccess(commonResponse.getStatus(), commonResponse.getMessage()))
				{
					changeUserPicSuccess((User) commonResponse.getData());
					view.showInfo(400, view.getRequest_modify_userPhoto_success());
				}
				else if (isPasswordChanged(commonResponse.getStatus()))
				{
					view.loginOut();
				}
				else
				{
					view.showError(402, view.getRequest_modify_userPhoto_error(), null);
				}
			}
		}
	}
}
