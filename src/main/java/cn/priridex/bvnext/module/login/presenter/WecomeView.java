/*
 * Two navigation callbacks: one opens the login screen, the other opens home.
 */
package cn.priridex.bvnext.module.login.presenter;

import cn.priridex.bvnext.module.base.BaseView;

public interface WecomeView extends BaseView {
    void toLoginActivity();
    void toHomeActivity();
}
