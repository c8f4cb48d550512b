/*
 * Keeps two time-zone maps, keyed by id with display names as values, and flattens whichever one
 * was set last into parallel name and id lists for the view.
 */
package cn.priridex.bvnext.module.appointment.presenter;

import cn.priridex.bvnext.module.base.BasePresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter层
 */
public class ChangeTimeZonePresenter extends BasePresenter {
    private ChangeTimeZoneView view;

    private Map<String, String> timeZoneMap = new LinkedHashMap<>();
    private Map<String, String> timeZoneMapNew = new LinkedHashMap<>();
    private List<String> timeZoneNameList = new ArrayList<>();
    private List<String> timeZoneIdList = new ArrayList<>();


    public ChangeTimeZonePresenter(ChangeTimeZoneView view) {
        this.view = view;
    }

    /**
     * Clears and refills the current list objects rather than replacing them; for a LinkedHashMap
     * both walks follow insertion order, so index i of the name list pairs with index i of the id
     * list.
     */
    public void map2list(Map<String, String> map) {
        timeZoneNameList.clear();
        for (String str : map.values()) {
            timeZoneNameList.add(str);
        }

        timeZoneIdList.clear();
        for (String str : map.keySet()) {
            timeZoneIdList.add(str);
        }
    }

    public Map<String, String> getTimeZoneMap() {
        return timeZoneMap;
    }

    public void setTimeZoneMap(Map<String, String> timeZoneMap) {
        this.timeZoneMap = timeZoneMap;
        map2list(getTimeZoneMap());
    }

    public Map<String, String> getTimeZoneMapNew() {
        return timeZoneMapNew;
    }

    public void setTimeZoneMapNew(Map<String, String> timeZoneMapNew) {
        this.timeZoneMapNew = timeZoneMapNew;
        map2list(getTimeZoneMapNew());
    }

    public List<String> getTimeZoneNameList() {
        return timeZoneNameList;
    }

    /**
     * A list set here is the one the next map setter clears and refills.
     */
    public void setTimeZoneNameList(List<String> timeZoneNameList) {
        this.timeZoneNameList = timeZoneNameList;
    }

    public List<String> getTimeZoneIdList() {
        return timeZoneIdList;
    }

    public void setTimeZoneIdList(List<String> timeZoneIdList) {
        this.timeZoneIdList = timeZoneIdList;
    }
}
