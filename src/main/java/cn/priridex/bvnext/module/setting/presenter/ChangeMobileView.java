/*
 * Callbacks for ChangeMobilePresenter: whether a number is bound, and the country code list, which
 * is delivered only on success.
 */
package cn.priridex.bvnext.module.setting.presenter;

import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

/**
 * 更换手机号页面的视图接口
 */
public interface ChangeMobileView extends BaseView
{
	/**
	 * @param isBindPhone 该手机号是否已绑定其他账号
	 */
	void isBindPhone(Boolean isBindPhone);
	void getAllCountryCode(List<CountryCodeBean.DataBean> data);
}
