/*
 * The entered value arrives as one String for every kind of field.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Dialog with one input field (password, user name or number of parties).
 */
public interface DialogInputParties {

    void inputPartiesSure(String inputParties);
}
