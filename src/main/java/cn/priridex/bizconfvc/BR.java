/*
 * Declares one integer constant, _all, with the value zero.
 */
package cn.priridex.bizconfvc;

public class BR {
  public static final int _all = 0;
}
