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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }
}
