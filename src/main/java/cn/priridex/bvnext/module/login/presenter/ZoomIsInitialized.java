/*
 * Callbacks reporting whether an authentication step succeeded or failed.
 */
package cn.priridex.bvnext.module.login.presenter;

public interface ZoomIsInitialized {
    void zoomAuthSuccess();
    void zoomAuthFail();
}
