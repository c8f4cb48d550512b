/*
 * The address sits one level down, in data.mediaServerAddr, so data is null when the answer lacks
 * that member and must be checked before reading it.
 */
package cn.priridex.bvnext.entity;

/**
 * Answer of getAppConfiguration: the media server address of the chosen service.
 */
public class ServerModel {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String mediaServerAddr;

        public String getMediaServerAddr() {
            return mediaServerAddr;
        }
    }
}
