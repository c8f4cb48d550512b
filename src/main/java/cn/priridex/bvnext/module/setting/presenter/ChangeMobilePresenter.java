/*
 * Backs the change-mobile screen with two requests that share one callback type.
 * getBindUserByMobile (id 57) asks whether a number is already bound, and getAllCountryCode (id
 * 65) fetches the country code list. Each call gets its own HttpCallback, whose onResponse picks
 * the branch by the request id and hands the parsed bean to the view. Network errors and
 * unparseable replies go to showError instead.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.BindPhonInfoBean;
import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 更换手机号：查询国家区号，检查新手机号是否已被绑定
 */
public class ChangeMobilePresenter extends BasePresenter
{
	private ChangeMobileView view;

	public ChangeMobilePresenter(ChangeMobileView view)
	{
		this.view = view;
	}

	/**
	 * 检查手机号是否绑定
	 */
	public void getBindUserByMobile(String mobile, String countryCode)
	{
		Map<String, String> params = new HashMap<String, String>();
		long timeStamp = System.currentTimeMillis();
		params.put("mobile", mobile);
		// The token is the MD5 of the mobile, a fixed string and timeStamp. The same timeStamp
		// reading is also sent as its own parameter, so both must come from this one variable.
		params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
		params.put("timeStamp", timeStamp + "");
		// A null country code is sent as an empty value rather than left out.
		params.put("countryCode", countryCode == null ? "" : countryCode);
		Log.e("God", "pamrms值++++" + params.keySet());
		HttpConnectUtil.request(ChangeMobilePresenter.class.getName(), params, 57, new HttpCallback());
	}

	/**
	 * 获取国家码
	 */
	public void getAllCountryCode()
	{
		Map<String, String> params = new HashMap<String, String>();
		HttpConnectUtil.request(ChangeMobilePresenter.class.getName(), params, 65, new HttpCallback());
	}

	public class HttpCallback extends StringCallback
	{
		@Override
		public void onError(Call call, Exception e, int id)
		{
			view.showError(401, null, e);
		}

		@Override
		public void onResponse(String response, int id)
		{
			if (GsonUtil.isInvalidJson(response))
			{
				view.showError(403, null, null);
				return;
			}

			if (id == 57)
			{
				BindPhonInfoBean bindPhonInfoBean = new Gson().fromJson(response, BindPhonInfoBean.class);
				// Only the success status gives true; any other status, including a failed lookup,
				// reaches the view as false.
				view.isBindPhone(bindPhonInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS);
			}
			else if (id == 65)
			{
				CountryCodeBean countryCodeBean = new Gson().fromJson(response, CountryCodeBean.class);
				// A failing status gets no callback at all, so the view is not called.
				if (countryCodeBean.getStatus() == Constants.JSON_RESULT_SUCCESS)
				{
					view.getAllCountryCode(countryCodeBean.getData());
				}
			}
		}
	}
}
