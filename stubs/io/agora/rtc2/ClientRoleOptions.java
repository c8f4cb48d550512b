// Stand-in for the media engine SDK's role options (io.agora.rtc2.ClientRoleOptions).
package io.agora.rtc2;

public class ClientRoleOptions {
    public int audienceLatencyLevel;

    public ClientRoleOptions() {
    }

    ClientRoleOptions(int audienceLatencyLevel) {
        this.audienceLatencyLevel = audienceLatencyLevel;
    }
}
