/*
 * Creates one shared SafeTools on the first getInstance call, under the class lock.
 */
package cn.priridex.bvnext.common.util;

public class SafeTools {

    /**
     * Singleton
     */
    private static SafeTools safeTools;

    public synchronized static SafeTools getInstance() {
        if (safeTools == null) {
            safeTools = new SafeTools();
        }

        return safeTools;
    }


}
