// Stand-in for the media engine SDK's private access point settings (io.agora.rtc2.proxy.LocalAccessPointConfiguration).
package io.agora.rtc2.proxy;

import java.util.ArrayList;

public class LocalAccessPointConfiguration {
    public ArrayList<String> ipList;
    public int mode;
    public String verifyDomainName;
}
