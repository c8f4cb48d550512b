/*
 * Runs the three steps of binding a new mobile number. sendSmsByPhone (id 58) asks for a code and
 * returns its smsCodeId through the view. checkSmsCodeByPhone (id 59) checks the typed code
 * against that id, and bindMobile (id 611) binds the number to the signed-in account. The view
 * drives the order, since the check needs the id the send step delivered. All replies parse into
 * SMSInfoBean and are routed by request id.
 */
package cn.priridex.bvnext.module.setting.presenter;

import android.util.Log;

import cn.priridex.bvnext.common.util.GsonUtil;
import cn.priridex.bvnext.common.util.HttpConnectUtil;
import cn.priridex.bvnext.entity.SMSInfoBean;
import cn.priridex.bvnext.module.base.BasePresenter;
import cn.priridex.bvnextsdk.listener.Constants;

import com.google.gson.Gson;
import com.prj.sdk.algo.MD5Tool;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 更换手机号：向新手机号发送验证码，校验后将其绑定到当前账号
 */
public class ChangeMobileVerificationCodePresenter extends BasePresenter
{
	private ChangeMobileVerificationCodeView view;

	public ChangeMobileVerificationCodePresenter(ChangeMobileVerificationCodeView view)
	{
		this.view = view;
	}

	public void sendSmsByPhone(String mobile)
	{
		Map<String, String> params = new HashMap<String, String>();
		long timeStamp = System.currentTimeMillis();
		params.put("mobile", mobile);
		params.put("bizType", "bind_mobile");
		// The token is the MD5 of the mobile, a fixed string and timeStamp, with the same
		// timeStamp reading also sent on its own.
		params.put("token", MD5Tool.getMD5(mobile + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
		params.put("timeStamp", timeStamp + "");
		params.put("countryCode", "");
		HttpConnectUtil.request(ChangeMobileVerificationCodePresenter.class.getName(), params, 58, new HttpCallback());
	}

	public void checkSmsCodeByPhone(String smsCodeId, String smsCode)
	{
		Map<String, String> params = new HashMap<String, String>();
		long timeStamp = System.currentTimeMillis();
		params.put("smsCodeId", smsCodeId);
		params.put("smsCode", smsCode);
		// Unlike the other requests, this token hashes the typed smsCode, not the mobile, together
		// with the fixed string and timeStamp.
		params.put("token", MD5Tool.getMD5(smsCode + "|TOKEN_SALT_PLACEHOLDER|" + timeStamp));
		params.put("timeStamp", timeStamp + "");
		params.put("countryCode", "");
		HttpConnectUtil.request(ChangeMobileVerificationCodePresenter.class.getName(), params, 59, new HttpCallback());
	}

	/**
	 * 绑定已校验的手机号到当前登录账号
	 */
	public void bindMobile(String mobile)
	{
		// Starts from the map getRequestBasicInfo returns and adds the number to it.
		Map<String, String> params = getRequestBasicInfo();
		params.put("mobile", mobile);
		params.put("countryCode", "");
		Log.e("God", "pamrms值++++" + params.keySet());
		HttpConnectUtil.request(ChangeMobileVerificationCodePresenter.class.getName(), params, 611, new HttpCallback());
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

			// Parsed once for every request id, since all three replies share the SMSInfoBean
			// shape.
			SMSInfoBean sMSInfoBean = new Gson().fromJson(response, SMSInfoBean.class);
			if (id == 58)
			{
				if (sMSInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS)
				{
					// A failed send gets no callback; on success the numeric id is turned into a
					// string for the view.
					view.sendSmsByPhone(sMSInfoBean.getSmsCodeId() + "");
				}
			}
			else if (id == 59)
			{
				view.checkSmsCodeByPhone(sMSInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS);
			}
			else if (id == 611)
			{
				// A password-changed status signs the user out and returns before bindMobile, so
				// in that case the view never hears the bind result.
				if (isPasswordChanged(sMSInfoBean.getStatus()))
				{
					view.loginOut();
					return;
				}
				view.bindMobile(sMSInfoBean.getStatus() == Constants.JSON_RESULT_SUCCESS);
			}
		}
	}
}
