// Stand-in for the message-service SDK's private-deployment settings (io.agora.rtm.RtmPrivateConfig).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.EnumSet;

public class RtmPrivateConfig {
    /**
     * Both setters ignore their argument here, unlike the SDK's, which keep it.
     */
    public void setServiceType(EnumSet<RtmConstants.RtmServiceType> serviceType) {
    }

    public void setAccessPointHosts(ArrayList<String> hosts) {
    }
}
