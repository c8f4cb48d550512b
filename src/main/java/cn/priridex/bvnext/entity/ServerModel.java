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

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String mediaServerAddr;

        public String getMediaServerAddr() {
            return mediaServerAddr;
        }

        public void setMediaServerAddr(String mediaServerAddr) {
            this.mediaServerAddr = mediaServerAddr;
        }
    }
}
