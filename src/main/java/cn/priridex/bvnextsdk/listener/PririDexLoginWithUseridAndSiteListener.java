/*
 * Success and failure callbacks for login and logout. The login callbacks carry a long code plus a
 * message, and the logout callbacks carry only a message.
 */
package cn.priridex.bvnextsdk.listener;

public interface PririDexLoginWithUseridAndSiteListener {

    public  void loginWithUserAndSiteFail(long code, String msg);

    public void loginWithUserAndSiteSuccess(long code, String msg);

    public  void logoutWithUserAndSiteFail(String msg);

    public void logoutWithUserAndSiteSuccess(String msg);
}
