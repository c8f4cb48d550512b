/*
 * Plain request data: a target code, target user ids, an optional duration and a payload map.
 */
package io.agora.agoracore.core2.http.bean;

import java.util.List;
import java.util.Map;

public class FcrSendMessageReq {

    public int target;
    public List<String> targetUuids;
    public Integer duration;
    public Map<String, Object> payload;
}
