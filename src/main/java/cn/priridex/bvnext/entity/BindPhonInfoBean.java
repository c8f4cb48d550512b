/*
 * status is filled from the JSON; there is no setter.
 */
package cn.priridex.bvnext.entity;

/**
 * Answer of getBindUserByMobile: status 100 when an account is bound to the phone number.
 */
public class BindPhonInfoBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
