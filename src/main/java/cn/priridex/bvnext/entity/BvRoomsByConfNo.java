/*
 * Serializable room entry with a terminal name and a registration code, plus left and right
 * selection flags that start false and change only through their setters.
 */
package cn.priridex.bvnext.entity;

import java.io.Serializable;

public class BvRoomsByConfNo implements Serializable {
    private String terminalName;
    private String registrationCode;
    /**
     * The two flags are independent: nothing here clears one when the other is set, so both can be
     * true at once.
     */
    private boolean isCheckedLeft = false;
    private boolean isCheckedRight = false;

    public boolean isCheckedLeft() {
        return isCheckedLeft;
    }

    public void setCheckedLeft(boolean checkedLeft) {
        isCheckedLeft = checkedLeft;
    }

    public boolean isCheckedRight() {
        return isCheckedRight;
    }

    public void setCheckedRight(boolean checkedRight) {
        isCheckedRight = checkedRight;
    }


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
}
