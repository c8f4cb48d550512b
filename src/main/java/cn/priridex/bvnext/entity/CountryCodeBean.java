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

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One country: isoCode is the calling code shown after "+", countryCode is the value sent
     * with the phone number.
     */
    public static class DataBean {

        private String countryCode;
        private String isoCode;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getIsoCode() {
            return isoCode;
        }

        public void setIsoCode(String isoCode) {
            this.isoCode = isoCode;
        }
    }
}
