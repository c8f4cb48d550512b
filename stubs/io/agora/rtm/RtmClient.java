// Stand-in for the message-service SDK's client (io.agora.rtm.RtmClient): a small in-process message
// service. Clients created in one process see each other: login/logout with link-state events,
// subscribe/unsubscribe with presence, publish to a channel (every other subscriber receives it) or to a
// user (every client logged in as that user receives it). RtmHub lets a server in the process publish too.
// Callbacks and events run on the calling thread.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import io.agora.rtm.RtmConstants.RtmChannelType;
import io.agora.rtm.RtmConstants.RtmErrorCode;
import io.agora.rtm.RtmConstants.RtmLinkState;
import io.agora.rtm.RtmConstants.RtmPresenceEventType;

public class RtmClient {
    private static final Object LOCK = new Object();
    private static final List<RtmClient> CLIENTS = new ArrayList<>();

    private final RtmConfig config;
    private final List<RtmEventListener> listeners = new CopyOnWriteArrayList<>();
    /** Guarded by LOCK. */
    private final Map<String, SubscribeOptions> subscriptions = new LinkedHashMap<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private RtmLinkState linkState = RtmLinkState.IDLE;
    private boolean released;

    private RtmClient(RtmConfig config) {
        this.config = config;
        if (config.getEventListener() != null) {
            listeners.add(config.getEventListener());
        }
    }

    public static RtmClient create(RtmConfig config) {
        if (config == null || isEmpty(config.getAppId()) || isEmpty(config.getUserId())) {
            throw new IllegalArgumentException("RtmConfig needs an app id and a user id");
        }
        RtmClient client = new RtmClient(config);
        synchronized (LOCK) {
            CLIENTS.add(client);
        }
        return client;
    }

    /** Releases every client of the process: each leaves its channels and stops receiving events. */
    public static void release() {
        List<RtmClient> all;
        synchronized (LOCK) {
            all = new ArrayList<>(CLIENTS);
            CLIENTS.clear();
        }
        for (RtmClient client : all) {
            List<String> left;
            synchronized (LOCK) {
                left = new ArrayList<>(client.subscriptions.keySet());
                client.subscriptions.clear();
                client.linkState = RtmLinkState.IDLE;
                client.released = true;
            }
            for (String channel : left) {
                presenceToOthers(client, channel, RtmPresenceEventType.REMOTE_LEAVE);
            }
            client.listeners.clear();
        }
    }

    public String getUserId() {
        return config.getUserId();
    }

    public void addEventListener(RtmEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeEventListener(RtmEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * This stub never checks the token, unlike the SDK, which authenticates the login with it.
     */
    public void login(String token, ResultCallback<Void> callback) {
        RtmLinkState previous = null;
        ErrorInfo error;
        synchronized (LOCK) {
            error = released ? error(RtmErrorCode.RELEASED, "client released", "login")
                    : linkState == RtmLinkState.CONNECTED
                    ? error(RtmErrorCode.DUPLICATE_OPERATION, "already logged in", "login") : null;
            if (error == null) {
                previous = linkState;
                linkState = RtmLinkState.CONNECTED;
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        linkEvent(previous, RtmLinkState.CONNECTING, "login");
        linkEvent(RtmLinkState.CONNECTING, RtmLinkState.CONNECTED, "login success");
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        List<String> left = null;
        RtmLinkState state;
        synchronized (LOCK) {
            state = linkState;
            if (!released && linkState == RtmLinkState.CONNECTED) {
                left = new ArrayList<>(subscriptions.keySet());
                subscriptions.clear();
                linkState = RtmLinkState.DISCONNECTED;
            }
        }
        if (left == null) {
            // Logging out again after a logout repeats it; a client that never logged in is not logged in.
            fail(callback, !released && state == RtmLinkState.DISCONNECTED
                    ? error(RtmErrorCode.DUPLICATE_OPERATION, "already logged out", "logout")
                    : error(RtmErrorCode.NOT_LOGIN, "not logged in", "logout"));
            return;
        }
        for (String channel : left) {
            presenceToOthers(this, channel, RtmPresenceEventType.REMOTE_LEAVE);
        }
        linkEvent(RtmLinkState.CONNECTED, RtmLinkState.DISCONNECTED, "logout");
        succeed(callback);
    }

    public void subscribe(String channelName, SubscribeOptions options, ResultCallback<Void> callback) {
        SubscribeOptions opts = options == null ? new SubscribeOptions() : options;
        List<String> present = null;
        ErrorInfo error;
        synchronized (LOCK) {
            error = loginError("subscribe");
            // Only an empty name is refused in this stub; the SDK also rejects names with
            // characters it does not allow or names beyond its length limit.
            if (error == null && isEmpty(channelName)) {
                error = error(RtmErrorCode.INVALID_CHANNEL_NAME, "empty channel name", "subscribe");
            }
            if (error == null && subscriptions.containsKey(channelName)) {
                error = error(RtmErrorCode.DUPLICATE_OPERATION, "already subscribed: " + channelName, "subscribe");
            }
            if (error == null) {
                subscriptions.put(channelName, opts);
                LinkedHashSet<String> users = new LinkedHashSet<>();
                for (RtmClient c : CLIENTS) {
                    if (c.subscriptions.containsKey(channelName)) {
                        users.add(c.getUserId());
                    }
                }
                present = new ArrayList<>(users);
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        succeed(callback);
        if (opts.withPresence) {
            PresenceEvent snapshot = new PresenceEvent(RtmPresenceEventType.SNAPSHOT, channelName, getUserId(), present);
            for (RtmEventListener l : listeners) {
                l.onPresenceEvent(snapshot);
            }
        }
        presenceToOthers(this, channelName, RtmPresenceEventType.REMOTE_JOIN);
    }

    public void unsubscribe(String channelName, ResultCallback<Void> callback) {
        ErrorInfo error;
        synchronized (LOCK) {
            error = loginError("unsubscribe");
            if (error == null && !subscriptions.containsKey(channelName)) {
                error = error(RtmErrorCode.CHANNEL_NOT_SUBSCRIBED, "not subscribed: " + channelName, "unsubscribe");
            }
            if (error == null) {
                subscriptions.remove(channelName);
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        presenceToOthers(this, channelName, RtmPresenceEventType.REMOTE_LEAVE);
        succeed(callback);
    }

    public void publish(String channelName, String message, PublishOptions options, ResultCallback<Void> callback) {
        publishData(channelName, message, options, callback);
    }

    public void publish(String channelName, byte[] message, PublishOptions options, ResultCallback<Void> callback) {
        publishData(channelName, message, options, callback);
    }

    /** Takes a JSON object of settings; anything else is refused. */
    public RtmErrorCode setParameters(String parameters) {
        if (released) {
            return RtmErrorCode.RELEASED;
        }
        try {
            JSONObject json = new JSONObject(parameters);
            Iterator<String> keys = json.keys();
            synchronized (LOCK) {
                while (keys.hasNext()) {
                    String key = keys.next();
                    this.parameters.put(key, json.get(key));
                }
            }
            return RtmErrorCode.OK;
        } catch (JSONException | NullPointerException e) {
            return RtmErrorCode.INVALID_PARAMETER;
        }
    }

    private void publishData(String channelName, Object data, PublishOptions options, ResultCallback<Void> callback) {
        PublishOptions opts = options == null ? new PublishOptions() : options;
        boolean toUser = opts.getChannelType() == RtmChannelType.USER;
        ErrorInfo error;
        synchronized (LOCK) {
            error = loginError("publish");
            if (error == null && isEmpty(channelName)) {
                error = error(toUser ? RtmErrorCode.INVALID_USER_ID : RtmErrorCode.INVALID_CHANNEL_NAME,
                        "empty target", "publish");
            }
            // Only null data is refused in this stub; it sets no size limit, unlike the SDK, which
            // rejects messages over its maximum payload size.
            if (error == null && data == null) {
                error = error(RtmErrorCode.INVALID_PARAMETER, "empty message", "publish");
            }
            if (error == null && toUser && usersClients(channelName, this).isEmpty()) {
                error = error(RtmErrorCode.USER_OFFLINE, "user offline: " + channelName, "publish");
            }
        }
        if (error != null) {
            fail(callback, error);
            return;
        }
        if (toUser) {
            deliverToUser(channelName, getUserId(), data, opts.getCustomType(), this);
        } else {
            deliverToChannel(channelName, getUserId(), data, opts.getCustomType(), this);
        }
        succeed(callback);
    }

    /** Hands a channel message to every subscriber of the channel except {@code sender}. */
    static void deliverToChannel(String channelName, String publisherId, Object data, String customType,
                                 RtmClient sender) {
        List<RtmClient> targets = new ArrayList<>();
        synchronized (LOCK) {
            for (RtmClient c : CLIENTS) {
                SubscribeOptions o = c.subscriptions.get(channelName);
                if (c != sender && o != null && o.withMessage) {
                    targets.add(c);
                }
            }
        }
        MessageEvent event = new MessageEvent(RtmChannelType.MESSAGE, channelName, publisherId, data, customType);
        for (RtmClient c : targets) {
            for (RtmEventListener l : c.listeners) {
                l.onMessageEvent(event);
            }
        }
    }

    /** Hands a user message to every client logged in as {@code userId} except {@code sender}. */
    static void deliverToUser(String userId, String publisherId, Object data, String customType, RtmClient sender) {
        List<RtmClient> targets;
        synchronized (LOCK) {
            targets = usersClients(userId, sender);
        }
        MessageEvent event = new MessageEvent(RtmChannelType.USER, publisherId, publisherId, data, customType);
        for (RtmClient c : targets) {
            for (RtmEventListener l : c.listeners) {
                l.onMessageEvent(event);
            }
        }
    }

    /** Caller holds LOCK. */
    private static List<RtmClient> usersClients(String userId, RtmClient except) {
        List<RtmClient> found = new ArrayList<>();
        for (RtmClient c : CLIENTS) {
            if (c != except && c.linkState == RtmLinkState.CONNECTED && c.getUserId().equals(userId)) {
                found.add(c);
            }
        }
        return found;
    }

    private static void presenceToOthers(RtmClient who, String channelName, RtmPresenceEventType type) {
        List<RtmClient> targets = new ArrayList<>();
        synchronized (LOCK) {
            for (RtmClient c : CLIENTS) {
                SubscribeOptions o = c.subscriptions.get(channelName);
                if (c != who && o != null && o.withPresence) {
                    targets.add(c);
                }
            }
        }
        PresenceEvent event = new PresenceEvent(type, channelName, who.getUserId(), null);
        for (RtmClient c : targets) {
            for (RtmEventListener l : c.listeners) {
                l.onPresenceEvent(event);
            }
        }
    }

    private ErrorInfo loginError(String operation) {
        if (released) {
            return error(RtmErrorCode.RELEASED, "client released", operation);
        }
        if (linkState != RtmLinkState.CONNECTED) {
            return error(RtmErrorCode.NOT_LOGIN, "not logged in", operation);
        }
        return null;
    }

    private void linkEvent(RtmLinkState previous, RtmLinkState current, String reason) {
        LinkStateEvent event = new LinkStateEvent(previous, current, reason);
        for (RtmEventListener l : listeners) {
            l.onLinkStateEvent(event);
        }
    }

    private static ErrorInfo error(RtmErrorCode code, String reason, String operation) {
        return new ErrorInfo(code, reason, operation);
    }

    private static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    private static void fail(ResultCallback<Void> callback, ErrorInfo error) {
        if (callback != null) {
            callback.onFailure(error);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
