package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BaseView;

/**
 * View/Activity层
 */
public interface ChangeTimeZoneView extends BaseView {
}
