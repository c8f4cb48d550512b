/*
 * Adds nothing to WelcomeLoginPresenter; the constructor passes the view and the storedPassword
 * flag straight to it.
 */
package cn.priridex.bvnext.module.login.presenter;

/**
 * Presenter of the account login screen: the same login, AD login, site check and version check
 * as WelcomeLoginPresenter, with the password the user typed.
 */
public class WelcomeLoginPresenter2 extends WelcomeLoginPresenter {

    public WelcomeLoginPresenter2(LoginView view, boolean storedPassword) {
        super(view, storedPassword);
    }
}
