/*
 * Base callback for HTTP results: subclasses supply onSuccess, and failures show a toast unless
 * onError is overridden.
 */
package io.agora.core.common.http.app;

import io.agora.core.common.helper.ToastManager;
import io.agora.core.common.http.bean.HttpBaseRes;

/**
 * http请求回调类
 */
public abstract class HttpCallback<T extends HttpBaseRes> implements ICallback<T> {
    public HttpCallback() {
        super();
    }

    /**
     * 失败或者错误方法 可根据业务需要自行处理
     */
    @Override
    public void onError(int code, int status, String message) {
        // For example, message "timeout" with code 500 shows "timeout(500)".
        ToastManager.showShort(message+"("+code+")");
    }

    /**
     * 请求完成回调 可根据业务需要自行处理
     */
    public void onComplete() {

    }
}
