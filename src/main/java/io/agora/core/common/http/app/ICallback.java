package io.agora.core.common.http.app;

/**
 * Result of one request: onSuccess with the parsed body, or onError with code, status and message.
 */
public interface ICallback<T> {
    /**
     * 成功的方法
     *
     * @param t
     */
    void onSuccess(T t);
    /**
     * 失败或者错误 方法
     */
    void onError(int code, int status, String message);
}
