// Stand-in for the message-service SDK's log settings (io.agora.rtm.RtmLogConfig).
package io.agora.rtm;

public class RtmLogConfig {
    /**
     * Ignores the path, which the SDK's log config keeps.
     */
    public void setFilePath(String filePath) {
    }
}
