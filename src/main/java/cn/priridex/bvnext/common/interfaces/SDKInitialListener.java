/*
 * onTick passes the success flag with the name, site domain, email, token id and user id; onFinish
 * passes nothing.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Result of the meeting SDK initialisation: onTick reports whether it succeeded and what it
 * learned about the user, onFinish that it has ended.
 */
public interface SDKInitialListener {

    void onTick(boolean isSuccess, String userName, String siteDomain, String userEmail, String tokenId, String userId);

    void onFinish();
}
