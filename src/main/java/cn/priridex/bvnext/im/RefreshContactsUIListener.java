/*
 * Callback with a single method, invoked to make an implementer redraw the contacts screen.
 */
package cn.priridex.bvnext.im;

/**
 * 刷新联系人界面接口
 */
public interface RefreshContactsUIListener {

    void refreshContactsUI();

}
