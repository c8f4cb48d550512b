/*
 * Generic holder that pairs a name and a first_login_time, both set by the constructor, with a
 * payload of type T; no field is validated.
 */
package cn.priridex.bvnextsdk.bean;

public class DataBean<T> {
    private String name;
    private String first_login_time;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * data is declared after its accessors, but as an instance field it is still null until
     * setData runs.
     */
    private T data;

    public DataBean(String name, String first_login_time) {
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
