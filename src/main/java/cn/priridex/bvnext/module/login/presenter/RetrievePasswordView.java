/*
 * Receives whether a mobile number is bound and, only on success, the parsed country-code entries.
 */
package cn.priridex.bvnext.module.login.presenter;

import cn.priridex.bvnext.entity.CountryCodeBean;
import cn.priridex.bvnext.module.base.BaseView;

import java.util.List;

public interface RetrievePasswordView extends BaseView {
    void isBindPhone(Boolean isBindPhone);
    void getAllCountryCode(List<CountryCodeBean.DataBean> data);

}
