package cn.priridex.bvnextsdk.listener;

/**
 * One callback; code, userID and args arrive together.
 */
public interface ActionListener {

    /**
     * Action response.
     *
     * @param code   The responded code
     * @param userID user id
     * @param args   param
     */
    void onAction(int code, long userID, String args);
}
