/*
 * One call carries both flags: whether to show, and whether searching.
 */
package cn.priridex.bvnext.common.interfaces;

/**
 * Tells the contacts screen whether to show its "no user" hint, and for a search or for the list.
 */
public interface IsShowNoUser {

    void isShowUser(boolean isShow, boolean isSearch);
}
