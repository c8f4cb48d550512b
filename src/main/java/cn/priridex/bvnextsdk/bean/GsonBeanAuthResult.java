/*
 * The fields have getters but no setters, so only reflection, as Gson uses, fills them. status
 * stays 0 when the JSON lacks it.
 */
package cn.priridex.bvnextsdk.bean;

/**
 * Answer of api/sdk/auth: status 100 is success, 101 and 109 are the refusals AudioServers tells
 * apart.
 */
public class GsonBeanAuthResult {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
