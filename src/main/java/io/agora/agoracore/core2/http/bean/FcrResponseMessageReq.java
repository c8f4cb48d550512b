/*
 * Plain request data: a target code, target user ids, an optional action and a payload map.
 */
package io.agora.agoracore.core2.http.bean;

import java.util.List;
import java.util.Map;

public class FcrResponseMessageReq {

    public int target;
    public List<String> targetUuids;
    public Integer action;
    public Map<String, Object> payload;
}
