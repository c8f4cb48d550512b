/*
 * Holds a single return-code constant, where 100 denotes a successful JSON result.
 */
package cn.priridex.bvnextsdk.listener;

/*
    程序返回码信息
 */
public interface Constants {
    public static final int JSON_RESULT_SUCCESS                      = 100;
}
