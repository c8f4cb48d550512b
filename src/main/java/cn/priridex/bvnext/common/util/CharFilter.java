/*
 * Validates https addresses in two passes. The pattern checks the shape, then numeric checks bound
 * the port and each IPv4 part, which the pattern alone cannot do.
 */
package cn.priridex.bvnext.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks on text typed into the settings.
 */
public class CharFilter {

    /**
     * "https://" then a host (domain name, IPv4 address or localhost), an optional port and an
     * optional path without blanks.
     */
    private static final Pattern HTTPS_URL = Pattern.compile(
            "^https://"
                    + "(localhost|(\\d{1,3}\\.){3}\\d{1,3}|([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63})"
                    + "(:(\\d{1,5}))?"
                    + "(/[^\\s]*)?$");

    /** True for an https address of the form above with a port, if any, of 1 to 65535. */
    public static boolean isValidHttpsUrl(String url) {
        if (url == null) {
            return false;
        }
        Matcher matcher = HTTPS_URL.matcher(url.trim());
        if (!matcher.matches()) {
            return false;
        }
        // Group 6 is the port digits alone, since groups 2 to 4 lie inside the host. A port of
        // 70000 fits the pattern's five digits but fails here.
        String port = matcher.group(6);
        if (port != null) {
            int value = Integer.parseInt(port);
            if (value < 1 || value > 65535) {
                return false;
            }
        }
        String host = matcher.group(1);
        if (host.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
            for (String part : host.split("\\.")) {
                if (Integer.parseInt(part) > 255) {
                    return false;
                }
            }
        }
        return true;
    }
}
