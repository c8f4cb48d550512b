/*
 * Holds one room entry with a registration code, a terminal name and an integer status, through
 * getters and setters only. There are no defaults or checks, so unset strings are null and status
 * is 0.
 */
package cn.priridex.bvnext.entity;

public class AllBvRoomsBean {

    private String registrationCode;
    private String terminalName;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
