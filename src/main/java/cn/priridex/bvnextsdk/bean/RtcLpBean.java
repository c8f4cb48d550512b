/*
 * Wraps a single String array, rtclpList, which is null until setRtclpList stores the given array.
 */
package cn.priridex.bvnextsdk.bean;

public class RtcLpBean {
    private String[] rtclpList;

    public String[] getRtclpList() {
        return rtclpList;
    }

    public void setRtclpList(String[] rtclpList) {
        this.rtclpList = rtclpList;
    }
}
