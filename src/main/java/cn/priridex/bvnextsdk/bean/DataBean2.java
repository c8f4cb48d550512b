/*
 * Same name and first_login_time pair set by the constructor, but the payload is fixed to a
 * List<String>, which stays null until setData assigns one.
 */
package cn.priridex.bvnextsdk.bean;

import java.util.List;

public class DataBean2 {
    private String name;
    private String first_login_time;

    public List<String> getData() {
        return data;
    }

    /**
     * The list reference is stored as given, so later changes made through the caller's reference
     * also show up in getData.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    private List<String> data;
    public DataBean2(String name, String first_login_time) {
        this.name = name;
        this.first_login_time = first_login_time;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_login_time() {
        return first_login_time;
    }

    public void setFirst_login_time(String first_login_time) {
        this.first_login_time = first_login_time;
    }
}
