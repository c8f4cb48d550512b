// Stand-in for the message-service SDK's private-deployment settings (io.agora.rtm.RtmPrivateConfig).
package io.agora.rtm;

import java.util.ArrayList;
import java.util.EnumSet;

public class RtmPrivateConfig {
    private EnumSet<RtmConstants.RtmServiceType> serviceType = EnumSet.noneOf(RtmConstants.RtmServiceType.class);
    private ArrayList<String> accessPointHosts = new ArrayList<>();

    public void setServiceType(EnumSet<RtmConstants.RtmServiceType> serviceType) {
        this.serviceType = serviceType;
    }

    public EnumSet<RtmConstants.RtmServiceType> getServiceType() {
        return serviceType;
    }

    public void setAccessPointHosts(ArrayList<String> hosts) {
        this.accessPointHosts = hosts;
    }

    public ArrayList<String> getAccessPointHosts() {
        return accessPointHosts;
    }
}
