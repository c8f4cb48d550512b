/*
 * Holds a response with an int status, a message and a nested WebinarData payload. The payload
 * carries stream and live URL strings, a stream key and an int flag. The outer object holds one
 * WebinarData reference, which is null until setWebinatData runs.
 */
package cn.priridex.bvnextsdk.bean;

public class WebinarBean {
    private int status;
    private String message;
    private WebinarData data;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * These accessor names differ from the field name data, so code reading or writing the payload
     * must use getWebinatData and setWebinatData.
     */
    public WebinarData getWebinatData() {
        return data;
    }

    public void setWebinatData(WebinarData data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing WebinarBean.
     */
    public static class WebinarData {
        private String streamUrl;
        /**
         * Defaults to 0 until set, and nothing limits which int values it may hold.
         */
        private int isPushVideoSteam;


        private String liveUrl;
        private String streamKey;

        public int getIsPushVideoSteam() {
            return isPushVideoSteam;
        }

        public void setIsPushVideoSteam(int isPushVideoSteam) {
            this.isPushVideoSteam = isPushVideoSteam;
        }

        public String getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getStreamKey() {
            return streamKey;
        }

        public void setStreamKey(String streamKey) {
            this.streamKey = streamKey;
        }
    }
}
