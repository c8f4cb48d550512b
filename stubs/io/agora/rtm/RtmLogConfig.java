// Stand-in for the message-service SDK's log settings (io.agora.rtm.RtmLogConfig).
package io.agora.rtm;

public class RtmLogConfig {
    private String filePath = "";

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
