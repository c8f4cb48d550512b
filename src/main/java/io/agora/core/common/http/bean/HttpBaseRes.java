/*
 * Generic response envelope whose getters reconcile alternative message and code fields.
 */
package io.agora.core.common.http.bean;

import android.text.TextUtils;

public class HttpBaseRes<T> {
    public String error;
    public int status;
    public int code;
    public String msg;
    public String message;
    public Long ts;
    public T data;

    public String getMessage(){
        if(!TextUtils.isEmpty(msg)) return msg;
        if(!TextUtils.isEmpty(message)) return message;
        return error;
    }

    public int getCode(){
        // A nonzero status takes precedence over code.
        if(status != 0)
            return status;

        return code;
    }
    public void setCode(int code){
        // With status 401, setCode(200) is ignored and getCode() still returns 401.
        if(status==0 || code==0){
            this.code = code;
        }
    }
}
