/*
 * Holds a status code, a message and a zak string, each unset (0 or null) until its setter runs.
 */
package cn.priridex.bvnextsdk.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class's shape.
 */
public class ZakBean implements Serializable {

    private int status;
    private String message;
    private String zak;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getZak() {
        return zak;
    }

    public void setZak(String zak) {
        this.zak = zak;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
