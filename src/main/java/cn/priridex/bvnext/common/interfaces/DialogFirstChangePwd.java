/*
 * Two choices: immediatelyChange carries an id, while igonre carries nothing.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Dialog shown when the password must be changed at first login.
 */
public interface DialogFirstChangePwd {

    void immediatelyChange(int id);

    void igonre();
}
