/*
 * Asks the server whether a newer release exists for the installed version and tells the view when
 * one does. checkUpdate sends the request with id 23. The inner HttpCallback routes the reply by
 * that id, parses it, and records the outcome with checkedUpdate. On success it keeps the new
 * version in versionModel for getVersionModel and hands it to the view.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonResponseParser;
import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.CommonResponse;
import cn.priridex.bvnext.entity.VersionModel;
import cn.priridex.bvnext.module.base.BasePresenter;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 业务处理逻辑类
 * 检查软件是否有新版本
 */
public class AboutPresenter extends BasePresenter
{
	private AboutView view;
	/**
	 * Set only when a check succeeds and never cleared. It is null until the first success, and
	 * after a later failed check it still holds the earlier result.
	 */
	private VersionModel versionModel;

	/**
	 * @param view
	 */
	public AboutPresenter(AboutView view)
	{
		this.view = view;
	}

	/**
	 * 检验软件更新
	 * @param versionId 当前版本号，不带“V”
	 */
	public void checkUpdate(String versionId)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("systemName", SYSTEMNAME);
		params.put("productName", appName);
		params.put("versionId", versionId);
		Log.e("God", "pamrms值" + params.keySet());
		HttpConnectUtil.request(AboutPresenter.class.getName(), params, 23, new HttpCallback());
	}

	/**
	 * 最近一次检查到的新版本，没有时为空
	 */
	public VersionModel getVersionModel()
	{
		return versionModel;
	}

	/**
	 * 网络请求回调类
	 * 回调方法中完成响应数据提取工作
	 */
	public class HttpCallback extends StringCallback
	{
		/**
		 * A network failure is only logged: the view gets no callback and checkedUpdate is not
		 * called.
		 */
		@Override
		public void onError(Call call, Exception e, int requestId)
		{
			Log.e("God", "检查更新失败" + e);
		}

		@Override
		public void onResponse(String response, int requestId)
		{
			if (GsonUtil.isInvalidJson(response) || GsonUtil.isEmptyData(response))
			{
				checkedUpdate(false);
				return;
			}

			if (requestId == 23) // 检查更新
			{
				CommonResponse<VersionModel> result = new GsonResponseParser<VersionModel>(){}.parse(response);
				if (isUpdateSuccess(result.getStatus(), result.getResult()) && result.getData() != null)
				{
					checkedUpdate(true);
					// Stored before showUpdateSuccess runs, so getVersionModel already returns the
					// new version inside that callback.
					versionModel = result.getData();
					view.showUpdateSuccess(versionModel);
				}
				else
				{
					checkedUpdate(false);
				}
			}
		}
	}
}
