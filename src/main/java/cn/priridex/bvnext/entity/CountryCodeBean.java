/*
 * The list comes from the data member of the answer, and each entry gives a code to show and a
 * code to send.
 */
package cn.priridex.bvnext.entity;

import java.util.List;

/**
 * Answer of getAllCountryCode: the country calling codes offered for a phone number.
 */
public class CountryCodeBean {

    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One country: isoCode is the calling code shown after "+", countryCode is the value sent
     * with the phone number.
     */
    public static class DataBean {

        /**
         * Both codes are kept as strings, so leading zeros or a plus sign in the answer come
         * through unchanged.
         */
        private String countryCode;
        private String isoCode;

        public String getCountryCode() {
            return countryCode;
        }

        public String getIsoCode() {
            return isoCode;
        }
    }
}
