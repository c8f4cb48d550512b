/*
 * Room to invite: registration code, terminal name and an integer autoCall value, through getters
 * and setters only. Unlike the BaseModel subclasses it is not Serializable, and autoCall defaults
 * to 0.
 */
package cn.priridex.bvnext.entity;

public class InviteBvroomsBean {

    private String registrationCode;
    private String terminalName;
    private int autoCall;

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public int getAutoCall() {
        return autoCall;
    }

    public void setAutoCall(int autoCall) {
        this.autoCall = autoCall;
    }
}
