/*
 * One parameterless callback per option, so the chosen way is known only by which method is
 * called.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * The ways of sending a meeting invitation offered by the invitation dialog.
 */
public interface DialogInvitationListener {

    void invitation_Message();

    void invitation_CopyMsgToClipBoard();

    void invitation_addCalendar();

    void invitation_WX();

    void invitation_Email();

    void invitation_Cancel();
}
