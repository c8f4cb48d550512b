/*
 * Single callback for UploadLogPresenter: true on a success status, false on any other status.
 */
package cn.priridex.bvnext.module.login.presenter;

public interface UploadLogView  {
    void uploadLogisSuccessed(boolean successed);
}
