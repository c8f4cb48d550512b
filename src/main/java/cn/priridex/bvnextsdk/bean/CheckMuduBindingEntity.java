/*
 * Both fields are private with no accessors, so only reflection can set or read them.
 */
package cn.priridex.bvnextsdk.bean;

/**
 * Answer of appapi/webinarApi/checkMudubinding: the status and message of the envelope.
 */
public class CheckMuduBindingEntity {
    private int status;
    private String message;
}
