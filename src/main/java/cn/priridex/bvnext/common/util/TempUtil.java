/*
 * replaceStrangeStrings drops the space after every "duration " so the word joins what follows;
 * replacePicString returns its input unchanged.
 */
package cn.priridex.bvnext.common.util;

public class TempUtil {
    //是否替换路径
    private final static boolean replacePic = false;


    public static String replaceStrangeStrings(String msg) {
        String replaceStr = msg.replace("duration ", "duration");
        return replaceStr;
    }

    public static String replacePicString(String msg) {
        return msg;
    }

}
