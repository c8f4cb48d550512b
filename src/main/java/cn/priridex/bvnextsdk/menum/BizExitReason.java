/*
 * Maps an FcrUIExitReason onto this enum by matching constant names, using a map filled once in
 * the static block.
 */
package cn.priridex.bvnextsdk.menum;

import cn.jalvilia.scene.FcrUIExitReason;

import java.util.HashMap;
import java.util.Map;

public enum BizExitReason {
    LEAVEROOM,
    CLOSEROOM,
    KICKEDOUT,
    ABORTED;

    private static final Map<String, BizExitReason> exitReasonMap = new HashMap<String, BizExitReason>();

    static {
        for (BizExitReason reason : BizExitReason.values()) {
            exitReasonMap.put(reason.name(), reason);
        }
    }

    public static BizExitReason getmValue(FcrUIExitReason reason) {

        if (reason == null) {
            return null;
        }

        // A name with no matching constant returns null, as does a null input, so callers must
        // null-check the result.
        return exitReasonMap.get(reason.name());
    }
}
