/*
 * Calendar presenter's view type; it adds nothing to BaseView.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BaseView;

public interface AddToCaledarView extends BaseView{
}
