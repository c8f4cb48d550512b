/*
 * Fetches the server configuration and hands a successful ServerModel to the ServerSetView.
 * getServerConfig sends request id 73 with no parameters. HttpCallback shows a loading dialog
 * around that request and parses the reply into the model.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.ServerModel;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnext.module.setting.views.ServerSetView;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 业务处理逻辑类
 * 完成页面数据的网络拉取和数据填充
 */
public class ServerSetPresenter extends BasePresenter
{
	private ServerSetView mServerSerView;

	/**
	 * @param view
	 */
	public ServerSetPresenter(ServerSetView view)
	{
		this.mServerSerView = view;
	}

	/* 获取服务器配置*/
	public void getServerConfig()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// Passes AboutPresenter's class name as the first argument together with an empty
		// parameter map. Id 73 is the value every callback checks.
		HttpConnectUtil.request(AboutPresenter.class.getName(),
				params, 73, new HttpCallback());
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
			if (requestId == 73)
			{
				mServerSerView.showLoadingDialog();
			}
		}

		@Override
		public void onAfter(int requestId)
		{
			if (requestId == 73)
			{
				mServerSerView.dismissLoadingDialog();
			}
		}

		@Override
		public void onError(Call call, Exception e, int requestId)
		{
			// Failures are only logged, and nothing is shown to the user here.
			Log.e("God", "失败" + e.getMessage());
		}

		@Override
		public void onResponse(String response, int requestId)
		{
			// Invalid JSON, empty data and any status other than success are all dropped silently.
			// The view therefore hears only of a usable configuration.
			if (GsonUtil.isInvalidJson(response))
			{
				return;
			}

			if (requestId == 73)
			{
				if (GsonUtil.isEmptyData(response))
				{
					return;
				}
				// The whole response body is mapped onto ServerModel, including its status field.
				ServerModel data = new Gson().fromJson(response,
						ServerModel.class);
				if (data.getStatus() == Constants.JSON_RESULT_SUCCESS)
				{
					mServerSerView.getConfigServerData(data);
				}
			}
		}
	}
}
