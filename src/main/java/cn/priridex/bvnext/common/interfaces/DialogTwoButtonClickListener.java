/*
 * Both callbacks carry the same type, so one listener can handle several dialogs.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Dialog with a confirm and a cancel button.
 */
public interface DialogTwoButtonClickListener {

    void clickYes(int type);

    void clickNo(int type);
}
