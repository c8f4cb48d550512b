/*
 * Response holder filled by reflection. Callers read status first and look into data, and from
 * there into the media access points, only on success. The nested types have getters only and
 * return their fields as held.
 */
package cn.priridex.bvnextsdk.bean;

import java.util.Map;

/**
 * Answer of clientapi/media/join. On status 100, data holds what the room needs: the app and room
 * ids, the user's id, role (1 host, 2 co-host, 3 participant) and room token, and the media
 * access points; other statuses (661-668) are the refusals the screens explain.
 */
public class SWJoinBeanData {
    private int status;
    private String message;
    /**
     * Null when the JSON has no data field, which can be the case on a refusal.
     */
    private JoinData data;

    public int getStatus() {
        return status;
    }

    public JoinData getData() {
        return data;
    }

    /**
     * Room credentials and settings for the joined user, all read-only.
     */
    public static class JoinData {
        private String appID;
        private String roomUserToken;
        private String roomID;
        private String userID;
        /**
         * A primitive, so a missing role reads as 0, which is none of the roles 1 to 3.
         */
        private int userRole;
        private String inviteLink;
        private String roomPwd;
        private String rtcVerifyDomainName;
        /**
         * Null unless the JSON carries it.
         */
        private MixedDeployAp mixedDeployAp;
        private Map<String, String> userProperties;

        public String getAppID() {
            return appID;
        }

        public String getRoomUserToken() {
            return roomUserToken;
        }

        public String getRoomID() {
            return roomID;
        }

        public String getUserID() {
            return userID;
        }

        public int getUserRole() {
            return userRole;
        }

        public String getInviteLink() {
            return inviteLink;
        }

        public String getRoomPwd() {
            return roomPwd;
        }

        public String getRtcVerifyDomainName() {
            return rtcVerifyDomainName;
        }

        public MixedDeployAp getMixedDeployAp() {
            return mixedDeployAp;
        }

        public Map<String, String> getUserProperties() {
            return userProperties;
        }
    }

    /**
     * Media access points of a mixed deployment: the public and the private server lists.
     */
    public static class MixedDeployAp {
        /**
         * The getters return these arrays themselves, not copies, so changing one changes what
         * this object holds.
         */
        private String[] rtcpublic;
        private String[] rtcprivate;

        public String[] getRtcpublic() {
            return rtcpublic;
        }

        public String[] getRtcprivate() {
            return rtcprivate;
        }
    }
}
