/*
 * Process-wide holder for contact-tree data built by the organization screens: a first-level
 * department list, a second-level list, and paging counters. The single instance is reached
 * through getInstance, so every caller shares the same fields. The setters store the caller's list
 * reference as given, and the getters return the stored list itself, so later changes through
 * either reference are seen everywhere. The page numbers and counts are stored without any range
 * checks.
 */
package cn.priridex.bvnext.im;

import cn.priridex.bvnext.entity.ContactsMode;

import java.util.ArrayList;
import java.util.List;

public class OrganizationalSrructureUtil {

    private List<ContactsMode> allDepeData = new ArrayList<>();  // 第二层数据
    private List<ContactsMode> firstDeptData = new ArrayList<>();  // 第一层数据
    private int pageCount;  //  总页数
    private int rowsCount;  //  总条目数
    /**
     * Current page number. It defaults to 0 until setNowPage is called.
     */
    private int nowPage;

    public List<ContactsMode> getAllDepeData() {
        return allDepeData;
    }

    public void setAllDepeData(List<ContactsMode> allDepeData) {
        this.allDepeData = allDepeData;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }



    //私有构造函数
    private OrganizationalSrructureUtil() {
    }

    public static OrganizationalSrructureUtil getInstance() {
        return SingleHodler.instance;
    }

    /**
     * The JVM initializes this nested class only once, the first time getInstance reads it, so the
     * instance is created lazily and exactly once.
     */
    private static class SingleHodler {
        private final static OrganizationalSrructureUtil instance = new OrganizationalSrructureUtil();
    }

    public List<ContactsMode> getFirstDeptData() {
        return firstDeptData;
    }

    public void setFirstDeptData(List<ContactsMode> firstDeptData) {
        this.firstDeptData = firstDeptData;
    }


}
