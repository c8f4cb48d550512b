// Stand-in for the service side of the IM client library com.netease.nimlib (the served build
// lacks called classes and needs native libraries): a small in-process IM service.
// - login with an account and a token: the first login of an account fixes its token, a later
//   one with another token is refused; several accounts can be logged in at once in the process,
//   the last one to log in is the current one, which sends and registers observers;
// - a text message goes to the observers of its receiving account, on the main thread; one for
//   an account that is not logged in waits until it logs in.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocalImService implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve, MiscService {

    /** Code of a refused login. */
    public static final int CODE_LOGIN_REFUSED = 302;

    /** Code of a message sent with no account logged in. */
    public static final int CODE_NOT_LOGGED_IN = 1000;

    static final LocalImService INSTANCE = new LocalImService();

    private final Map<String, String> tokens = new HashMap<>();
    private final LinkedHashSet<String> online = new LinkedHashSet<>();
    private String current;

    private final Map<String, List<Observer<List<IMMessage>>>> messageObservers = new HashMap<>();
    private final List<Observer<List<IMMessage>>> pendingMessageObservers = new ArrayList<>();
    private final Map<String, List<Observer<StatusCode>>> statusObservers = new HashMap<>();
    private final List<Observer<StatusCode>> pendingStatusObservers = new ArrayList<>();
    private final Map<String, List<IMMessage>> waiting = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    private LocalImService() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new TextMessage(UUID.randomUUID().toString(), sessionId, null, text, MsgStatusEnum.sending, System.currentTimeMillis());
    }

    private static <T> void add(Map<String, List<T>> map, String key, T value) {
        List<T> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    private <T> void post(final List<Observer<T>> observers, final T event) {
        if (observers == null || observers.isEmpty()) {
            return;
        }
        final List<Observer<T>> copy = new ArrayList<>(observers);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : copy) {
                    observer.onEvent(event);
                }
            }
        });
    }

    // ---- AuthService ----

    @Override
    public synchronized InvocationFuture<LoginInfo> login(LoginInfo info) {
        String account = info == null ? null : info.getAccount();
        String token = info == null ? null : info.getToken();
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            return InvocationFuture.failed(CODE_LOGIN_REFUSED);
        }
        String known = tokens.get(account);
        if (known != null && !known.equals(token)) {
            post(statusObservers.get(account), StatusCode.PWD_ERROR);
            return InvocationFuture.failed(CODE_LOGIN_REFUSED);
        }
        tokens.put(account, token);
        online.remove(account);
        online.add(account);
        current = account;
        for (Observer<List<IMMessage>> observer : pendingMessageObservers) {
            add(messageObservers, account, observer);
        }
        pendingMessageObservers.clear();
        for (Observer<StatusCode> observer : pendingStatusObservers) {
            add(statusObservers, account, observer);
        }
        pendingStatusObservers.clear();
        post(statusObservers.get(account), StatusCode.LOGINED);
        deliverWaiting(account);
        return InvocationFuture.success(info);
    }

    @Override
    public synchronized void logout() {
        if (current == null) {
            return;
        }
        String account = current;
        online.remove(account);
        // After a logout, the latest other logged-in account becomes current. In the library a
        // logout leaves the client with no account.
        current = online.isEmpty() ? null : new ArrayList<>(online).get(online.size() - 1);
        post(statusObservers.get(account), StatusCode.LOGOUT);
    }

    // ---- observers ----

    @Override
    public synchronized void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        if (!register) {
            pendingStatusObservers.remove(observer);
            for (List<Observer<StatusCode>> list : statusObservers.values()) {
                list.remove(observer);
            }
        } else if (current == null) {
            if (!pendingStatusObservers.contains(observer)) {
                pendingStatusObservers.add(observer);
            }
        } else {
            add(statusObservers, current, observer);
        }
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (!register) {
            pendingMessageObservers.remove(observer);
            for (List<Observer<List<IMMessage>>> list : messageObservers.values()) {
                list.remove(observer);
            }
        } else if (current == null) {
            if (!pendingMessageObservers.contains(observer)) {
                pendingMessageObservers.add(observer);
            }
        } else {
            add(messageObservers, current, observer);
            deliverWaiting(current);
        }
    }

    // ---- MsgService ----

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // A message not built by createTextMessage fails this cast, while the library accepts any
        // IMMessage.
        TextMessage sent = (TextMessage) message;
        if (current == null) {
            sent.status = MsgStatusEnum.fail;
            return InvocationFuture.failed(CODE_NOT_LOGGED_IN);
        }
        sent.fromAccount = current;
        sent.status = MsgStatusEnum.success;
        // The receiver is always the account named by the session id. There is no team delivery as
        // in the library.
        String to = sent.getSessionId();
        TextMessage received = new TextMessage(sent.getUuid(), current, current, sent.getContent(), MsgStatusEnum.unread, sent.getTime());
        add(waiting, to, received);
        deliverWaiting(to);
        return InvocationFuture.success(null);
    }

    /** Hands the waiting messages of account to its observers when it is online and observed. */
    private void deliverWaiting(String account) {
        List<Observer<List<IMMessage>>> observers = messageObservers.get(account);
        List<IMMessage> messages = waiting.get(account);
        if (!online.contains(account) || observers == null || observers.isEmpty() || messages == null) {
            return;
        }
        waiting.remove(account);
        for (IMMessage message : messages) {
            post(observers, Collections.singletonList(message));
        }
    }

    // ---- MiscService ----

    @Override
    public InvocationFuture<Long> getServerTime() {
        return InvocationFuture.success(System.currentTimeMillis());
    }

    /** A text message. */
    static class TextMessage implements IMMessage {

        private final String uuid;
        private final String sessionId;
        private String fromAccount;
        private final String content;
        private MsgStatusEnum status;
        private final long time;
        private CustomMessageConfig config;
        private String pushContent;
        private Map<String, Object> pushPayload;

        TextMessage(String uuid, String sessionId, String fromAccount, String content, MsgStatusEnum status, long time) {
            this.uuid = uuid;
            this.sessionId = sessionId;
            this.fromAccount = fromAccount;
            this.content = content;
            this.status = status;
            this.time = time;
        }

        @Override
        public String getUuid() {
            return uuid;
        }

        @Override
        public String getSessionId() {
            return sessionId;
        }

        @Override
        public String getFromAccount() {
            return fromAccount;
        }

        /**
         * Gives the sender's account, not a nickname as the library does.
         */
        @Override
        public String getFromNick() {
            return fromAccount;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return MsgTypeEnum.text;
        }

        @Override
        public MsgStatusEnum getStatus() {
            return status;
        }

        @Override
        public long getTime() {
            return time;
        }

        /**
         * The config and the push settings are stored but never read, so they change nothing here.
         */
        @Override
        public void setConfig(CustomMessageConfig config) {
            this.config = config;
        }

        @Override
        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        @Override
        public void setPushPayload(Map<String, Object> pushPayload) {
            this.pushPayload = pushPayload;
        }

        @Override
        public String toString() {
            return "IMMessage{from=" + fromAccount + ", session=" + sessionId + ", content=" + content + "}";
        }
    }
}
