/*
 * pass is kept as the service sent it, and nothing here decrypts it; message carries the reason
 * when status is not success.
 */
package cn.priridex.bvnext.entity;

/**
 * Answer of getLoginInfoByUserAndSite: the login password, encrypted (see cn.priridex.bvnextsdk.utils.EncryptionDecryption).
 */
public class LoginInfoMode {

    private int status;
    private String message;
    private String pass;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getPass() {
        return pass;
    }
}
