/*
 * A mutable message value: key is fixed at construction, and the data fields are set afterwards,
 * except that the two-argument constructor fills dataStr.
 */
package io.agora.core.common.bus;

/**
 * One message on the FcrMessageBus. key picks the observers it goes to; the data fields carry its
 * payload and stay null unless set.
 */
public class FcrMessage {
    private final String key;
    /**
     * Boxed types, so null means not set, distinct from false or 0.
     */
    private Boolean dataBool;
    private Integer dataInt;
    private String dataStr;
    private Object dataObj;
    /**
     * Wildcard values, so any Map<String, X> can be set, but reads give the values only as Object.
     */
    private java.util.Map<String, ?> dataMap;

    public FcrMessage(String key) {
        this.key = key;
    }

    /**
     * Shortcut for a string payload; the other data fields stay null.
     */
    public FcrMessage(String key, String dataStr) {
        this.key = key;
        this.dataStr = dataStr;
    }

    public String getKey() {
        return key;
    }

    public Boolean getDataBool() {
        return dataBool;
    }

    public void setDataBool(Boolean dataBool) {
        this.dataBool = dataBool;
    }

    public Integer getDataInt() {
        return dataInt;
    }

    public void setDataInt(Integer dataInt) {
        this.dataInt = dataInt;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public Object getDataObj() {
        return dataObj;
    }

    public void setDataObj(Object dataObj) {
        this.dataObj = dataObj;
    }

    public java.util.Map<String, ?> getDataMap() {
        return dataMap;
    }

    public void setDataMap(java.util.Map<String, ?> dataMap) {
        this.dataMap = dataMap;
    }

    @Override
    public String toString() {
        // dataMap is not included in this text.
        return "FcrMessage{key=" + key + ", dataBool=" + dataBool + ", dataInt=" + dataInt
                + ", dataStr=" + dataStr + ", dataObj=" + dataObj + "}";
    }
}
