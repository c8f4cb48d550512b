/*
 * Stands in for the meeting service that the app shell calls: the /appapi and /clientapi calls of
 * cn.priridex.bvnext (through OkHttpUtils with UserCache.getBaseUrl()) and the calls of the SDK
 * bridge's Retrofit client (api/sdk/auth, appapi/getSdkLoginInfoByUserId, clientapi/media/join).
 * It runs in-process on 127.0.0.1 at a free port and answers in the envelope the entity classes
 * read (status 100 for success). State lives in memory, seeded from seed.json beside this file.
 *
 * Point the app at it through its own settings: the preferences key_is_cloud = 1 and
 * key_cloud_api_address = getBaseUrl() (read by UserCache.getBaseUrl), and
 * BizVideoService.setCustomerDomain(getBaseUrl() + "/", getBaseUrl()) for the Retrofit client.
 */
package replacement.meeting;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import replacement.meeting.Accounts.User;
import replacement.meeting.Meetings.Meeting;

/**
 * Answers HTTP calls through a JDK HttpServer on the loopback address at a port the system picks,
 * and getBaseUrl stays empty until start runs. The constructor loads the seed into Accounts and
 * Meetings and fills the route table. Each exchange is parsed by MeetingRequest.read and has
 * repeated slashes collapsed, and its path must match a route exactly, except that every
 * /appapi/userLogo/ path shares one route. Routes run one at a time under the single lock, which
 * also guards the lists that the accessors copy. A Refusal becomes a status envelope with HTTP
 * 200, an unknown path gets 404, and other exceptions get 500.
 */
public final class MeetingServer {

    /** Where the seed is read from unless told otherwise: beside this file, under the project dir. */
    public static final String SEED_PATH = "stubs/replacement/meeting/seed.json";

    private interface Route {
        Object answer(MeetingRequest r) throws Exception;
    }

    /** An answer that is not JSON: an image, a page or a redirect. */
    private static final class Raw {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Raw(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Object lock = new Object();
    private final Map<String, Route> routes = new HashMap<>();
    private final Accounts accounts;
    private final Meetings meetings;
    private final JsonObject seed;
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();
    private final List<Map<String, Object>> uploadedLogs = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl = "";

    public MeetingServer() {
        this(defaultSeed(), null, Clock.systemUTC());
    }

    /** grant hands a join to the room service, e.g. roomServer::grant. */
    public MeetingServer(RoomGrant grant) {
        this(defaultSeed(), grant, Clock.systemUTC());
    }

    public MeetingServer(Path seedFile, RoomGrant grant, Clock clock) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the meeting seed " + seedFile, e);
        }
        accounts = new Accounts(clock);
        accounts.load(seed);
        meetings = new Meetings(accounts);
        meetings.load(seed);
        meetings.grant = grant;
        meetings.baseUrl = () -> baseUrl;
        addRoutes();
    }

    /** The seed under the project dir (system property user.dir), or the one named by meeting.seed. */
    public static Path defaultSeed() {
        String named = System.getProperty("meeting.seed");
        return named != null ? Paths.get(named) : Paths.get(System.getProperty("user.dir"), SEED_PATH);
    }

    /** Starts listening on 127.0.0.1 at a free port. */
    public MeetingServer start() throws IOException {
        synchronized (lock) {
            if (server != null) {
                return this;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            executor = Executors.newCachedThreadPool(runnable -> {
                Thread t = new Thread(runnable, "meeting-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.createContext("/", this::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            return this;
        }
    }

    /** "http://127.0.0.1:port", no slash at the end. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        synchronized (lock) {
            if (server != null) {
                server.stop(0);
                executor.shutdownNow();
                server = null;
            }
        }
    }

    /** The last code sent to the phone (what its owner would read in the SMS), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (lock) {
            String code = null;
            for (String[] sent : accounts.smsOutbox) {
                if (sent[0].equals(mobile)) {
                    code = sent[1];
                }
            }
            return code;
        }
    }

    /** The event logs received (saveEventLog), oldest first. */
    public List<Map<String, String>> events() {
        synchronized (lock) {
            return new ArrayList<>(events);
        }
    }

    /** The feedback received (sendFeedBackInfo), oldest first. */
    public List<Map<String, String>> feedback() {
        synchronized (lock) {
            return new ArrayList<>(feedback);
        }
    }

    /** The log files uploaded (uploadUserLog): their form fields, fileName and size. */
    public List<Map<String, Object>> uploadedLogs() {
        synchronized (lock) {
            return new ArrayList<>(uploadedLogs);
        }
    }

    // ---- transport ----

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            MeetingRequest r = MeetingRequest.read(exchange);
            String path = r.path.replaceAll("/{2,}", "/");
            Route route = routes.get(path);
            if (route == null && path.startsWith("/appapi/userLogo/")) {
                route = routes.get("/appapi/userLogo/");
            }
            if (route == null) {
                answer = new Raw(404, "application/json;charset=UTF-8",
                        gson.toJson(fail(404, "No such call: " + path)).getBytes(StandardCharsets.UTF_8), null);
            } else {
                synchronized (lock) {
                    try {
                        answer = route.answer(r);
                    } catch (Refusal refusal) {
                        answer = fail(refusal.status, refusal.getMessage());
                    }
                }
            }
        } catch (Refusal refusal) {
            answer = fail(refusal.status, refusal.getMessage());
        } catch (Exception e) {
            answer = new Raw(500, "application/json;charset=UTF-8",
                    gson.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8), null);
        }
        Raw raw = answer instanceof Raw ? (Raw) answer
                : new Raw(200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8), null);
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        if (raw.location != null) {
            exchange.getResponseHeaders().set("Location", raw.location);
        }
        exchange.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> o = envelope(100, "success");
        o.put("data", data);
        return o;
    }

    private static Map<String, Object> fail(int status, String message) {
        return envelope(status, message);
    }

    private static Map<String, Object> envelope(int status, String message) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("status", status);
        o.put("message", message);
        o.put("messageCH", message);
        o.put("messageEN", message);
        return o;
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    // ---- the calls ----

    private void addRoutes() {
        addAccountRoutes();
        addMeetingRoutes();
        addRoomRoutes();
        addContactRoutes();
        addServiceRoutes();
        addSdkRoutes();
    }

    private void addAccountRoutes() {
        on("/appapi/login", r -> ok(userJson(accounts.login(r.get("loginName"), r.get("loginPass"), null))));
        on("/appapi/authlogin", r -> ok(userJson(accounts.login(r.get("loginName"), r.get("loginPass"), null))));
        on("/appapi/loginforAD", r -> {
            String site = r.first("siteSign", "adSiteSign");
            if (site == null) {
                throw new Refusal(101, "The AD site is missing");
            }
            return ok(userJson(accounts.login(adLoginName(site, r.get("loginName")), r.first("loginPass", "password"), site)));
        });
        on("/appapi/checkSiteSignAD", r -> {
            Accounts.Site site = accounts.sites.get(r.get("siteSign"));
            return site != null && !site.adMailSuffixes.isEmpty() ? ok(null) : fail(101, "The site has no AD sign-in");
        });
        on("/appapi/loginforADMailSuffix", r -> {
            Accounts.Site site = accounts.sites.get(r.get("siteSign"));
            if (site == null || site.adMailSuffixes.isEmpty()) {
                Map<String, Object> o = fail(101, "The site has no AD sign-in");
                o.put("data", new ArrayList<>());
                return o;
            }
            return ok(new ArrayList<>(site.adMailSuffixes));
        });
        on("/appapi/getLoginInfoByUserAndSite", r -> {
            User u = accounts.byLoginName(r.first("loginName", "user", "userName"));
            if (u == null) {
                u = accounts.users.get(r.first("userId", "user"));
            }
            String site = r.first("siteSign", "site");
            if (u == null || (site != null && !site.equals(u.site))) {
                return fail(107, "Unknown user on this site");
            }
            Map<String, Object> o = envelope(100, "success");
            o.put("pass", aes(Accounts.str(seed, "loginInfoKey", ""), u.passHash));
            return o;
        });
        on("/appapi/modifyUserInfo", r -> ok(userJson(modifyUser(accounts.basic(r), r, false))));
        on("/appapi/modifyUserInfoStrict", r -> ok(userJson(modifyUser(accounts.basic(r), r, true))));
        on("/appapi/uploadUserLogo", r -> {
            User u = accounts.basic(r);
            MeetingRequest.Upload file = r.files.get("imgFile");
            if (file == null || file.bytes.length == 0) {
                throw new Refusal(101, "No picture was sent");
            }
            u.logo = file.bytes;
            u.logoType = file.contentType;
            u.logoVersion++;
            return ok(userJson(u));
        });
        on("/appapi/userLogo/", r -> {
            User u = accounts.users.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            if (u == null || u.logo == null) {
                return new Raw(404, "text/plain", new byte[0], null);
            }
            return new Raw(200, u.logoType == null ? "application/octet-stream" : u.logoType, u.logo, null);
        });
        on("/appapi/getBindUserByMobile", r -> accounts.byMobile(r.get("mobile")) != null
                ? ok(null) : fail(105, "The phone number is not bound to an account"));
        on("/appapi/sendSmsByPhone", r -> {
            Accounts.Sms s = accounts.sendSms(r.get("mobile"), r.get("bizType"));
            Map<String, Object> o = ok(null);
            o.put("smsCodeId", s.id);
            return o;
        });
        on("/appapi/checkSmsCodeByPhone", r -> {
            accounts.checkSms(r.get("smsCodeId"), r.get("smsCode"));
            return ok(null);
        });
        on("/appapi/resetPassword", r -> {
            accounts.resetPassword(r.get("mobile"), r.get("loginPass"));
            return ok(null);
        });
        on("/appapi/bindMobile", r -> {
            User u = r.has("token") ? accounts.basic(r)
                    : accounts.login(r.get("loginName"), r.first("loginPass", "password", "passWord"), null);
            accounts.bindMobile(u, r.get("mobile"), r.get("countryCode"), r.get("smsCodeId"), r.get("smsCode"));
            return ok(userJson(u));
        });
        on("/ssoapi/v1/authconfig", r -> {
            String domain = r.get("domain");
            String ts = r.get("timeStamp");
            Accounts.Site site = domain == null ? null : accounts.sites.get(domain.split("\\.")[0]);
            if (site == null || !site.sso || ts == null || !Accounts.md5(domain + "|" + ts).equalsIgnoreCase(r.get("token"))) {
                return page(403, "Single sign-on is not available for this site.", null);
            }
            return page(200, null, site.sign);
        });
        on("/ssoapi/v1/login", r -> {
            String domain = r.get("domain");
            try {
                User u = accounts.login(r.get("loginName"), r.get("password"), null);
                if (!u.site.equals(domain)) {
                    throw new Refusal(107, "Wrong login name or password");
                }
                String token = ssoToken(u.passHash + "." + accounts.now());
                String target = "bizconfvc://sso/ssologin?ssologinname=" + enc(u.loginName)
                        + "&ssositesign=" + enc(domain) + "&ssotoken=" + enc(enc(token));
                return new Raw(302, "text/plain", new byte[0], target);
            } catch (Refusal refusal) {
                return page(200, refusal.getMessage(), domain);
            }
        });
    }

    private void addMeetingRoutes() {
        on("/appapi/getConfBymeetingNumber", r -> {
            User u = accounts.basic(r);
            Meeting m = r.has("meetingNumber") ? meetings.find(r.get("meetingNumber")) : meetings.personalOf(u);
            return ok(meetings.json(m, m.personal ? m.start : meetings.current(m), u));
        });
        on("/appapi/getConfsByLoginNameAndTime", r -> {
            User u = accounts.basic(r);
            long from = from(r, "startTime");
            long to = to(r, "endTime");
            Map<String, Object> o = ok(meetings.list(u, from, to, false));
            o.put("meetingsToJoin", meetings.list(u, from, to, true));
            return o;
        });
        on("/appapi/getConfsByLoginNameAndTime2", r -> {
            User u = accounts.basic(r);
            List<Map<String, Object>> rows = meetings.list(u, from(r, "startTime"), to(r, "endTime"), false);
            rows.addAll(meetings.list(u, from(r, "startTime"), to(r, "endTime"), true));
            rows.sort((a, b) -> ((String) a.get("startTime")).compareTo((String) b.get("startTime")));
            int skip = Math.max(0, Math.min(rows.size(), r.getInt("skip", 0)));
            return ok(new ArrayList<>(rows.subList(skip, rows.size())));
        });
        on("/appapi/confReservation", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.reserve(u, r, false);
            return ok(meetings.json(m, m.start, u));
        });
        on("/appapi/shareUserconfReservation", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.reserve(u, r, "1".equals(r.get("isInstantMeeting")));
            return ok(meetings.json(m, m.start, u));
        });
        Route modify = r -> {
            meetings.modify(accounts.basic(r), r);
            return ok(null);
        };
        on("/appapi/confModify", modify);
        on("/appapi/shareconfModify", modify);
        on("/appapi/zsconfModify", r -> {
            meetings.modifyPersonal(accounts.basic(r), r);
            return ok(null);
        });
        on("/appapi/shareOpeningconfModify", r -> {
            Meeting m = meetings.extend(accounts.named(r), r);
            Map<String, Object> o = ok(null);
            o.put("data1", Meetings.obj("confNumParties", String.valueOf(m.numParties), "duration", m.duration));
            return o;
        });
        on("/appapi/cancelConf", r -> {
            meetings.cancel(accounts.basic(r), r.get("meetingNumber"));
            return ok(null);
        });
        on("/appapi/getSMSInfo", r -> invitation(r, "sms"));
        on("/appapi/getEmailInfo", r -> invitation(r, "email"));
        on("/appapi/getEmailInfoandAccountAbility", r -> ok(meetings.info(meetings.find(r.get("meetingNumber")), null)));
        on("/appapi/getConfInfoBymeetingNumber", r -> {
            String number = r.get("meetingNumber");
            Meeting m = number == null ? null : meetings.byNumber.get(number);
            if (m == null) {
                return fail(402, "The meeting does not exist");
            }
            Map<String, Object> o = envelope(100, "success");
            o.putAll(meetings.info(m, r.get("hostId")));
            return o;
        });
        on("/appapi/checkIstimeOn", r -> {
            String number = r.get("meetingNumber");
            Meeting m = number == null ? null : meetings.byNumber.get(number);
            Refusal refusal = m == null ? (meetings.cancelled.contains(number) ? new Refusal(668, "The host has ended the meeting")
                    : new Refusal(402, "The meeting does not exist")) : meetings.closed(m);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("status", refusal == null ? 100 : refusal.status);
            o.put("message_cn", refusal == null ? "success" : refusal.getMessage());
            o.put("message_en", refusal == null ? "success" : refusal.getMessage());
            return o;
        });
        on("/appapi/getConfRemaindTime", r -> {
            Meeting m = meetings.find(r.get("meetingNumber"));
            if ("true".equals(r.get("isStart"))) {
                meetings.start(m, true);
            }
            long end = m.personal ? -1 : meetings.current(m) + m.duration * Times.MINUTE;
            long now = accounts.now();
            Map<String, Object> o = envelope(100, "success");
            o.put("remaind_time", end < 0 ? 0 : Math.max(0, (end - now) / Times.MINUTE));
            o.put("excess_time", end < 0 ? 0 : Math.max(0, (now - end) / Times.MINUTE));
            return o;
        });
        on("/appapi/getConfRemaindTimeBf", r -> {
            Meeting m = meetings.find(r.get("meetingNumber"));
            Map<String, Object> o = envelope(100, "success");
            o.put("remaind_time", m.personal ? 0 : Math.max(0, (meetings.current(m) - accounts.now()) / Times.MINUTE));
            return o;
        });
        on("/appapi/addInviters", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.byConfId(r.get("virConfId"));
            List<User> people = new ArrayList<>();
            for (String id : split(r.get("inviters"))) {
                User p = accounts.users.get(id);
                if (p == null) {
                    throw new Refusal(101, "Unknown user " + id);
                }
                people.add(p);
            }
            meetings.invite(u, m, people);
            return ok(null);
        });
        on("/appapi/getAttendeeList", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.byConfId(r.get("virConfId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : m.invitees) {
                list.add(accounts.contact(accounts.users.get(id), u, baseUrl));
            }
            return ok(list);
        });
    }

    private void addRoomRoutes() {
        on("/appapi/getRoomNumParties", r -> ok(Meetings.obj("numParties", meetings.partyChoices(accounts.basic(r)))));
        on("/appapi/creatRoom", r -> {
            User u = accounts.basic(r);
            return ok(meetings.roomJson(meetings.createRoom(u, r.getInt("roomParties", 0)), new ArrayList<>()));
        });
        on("/appapi/getRoomsByLoginName", r -> {
            User u = accounts.basic(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meetings.Room room : roomsOf(u)) {
                list.add(meetings.roomJson(room, new ArrayList<>()));
            }
            return ok(list);
        });
        on("/appapi/getConfsByRoomId", r -> {
            User u = accounts.basic(r);
            String roomId = r.has("roomId") ? r.get("roomId") : u.personalRoom;
            Meetings.Room room = roomId.equals(u.personalRoom) ? personalRoom(u) : meetings.rooms.get(roomId);
            if (room == null || !room.site.equals(u.site)) {
                throw new Refusal(101, "Unknown room " + roomId);
            }
            return ok(Meetings.obj("room", meetings.roomJson(room, new ArrayList<>()),
                    "confs", meetings.roomMeetings(roomId, from(r, "startTime"), to(r, "endTime"), u)));
        });
        on("/appapi/getRoomsAndConfs", r -> {
            User u = accounts.basic(r);
            int wanted = r.getInt("numberParticipant", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Meetings.Room room : roomsOf(u)) {
                if (room.parties >= wanted) {
                    all.add(meetings.roomJson(room, meetings.roomMeetings(room.roomId, from(r, "startTime"), to(r, "endTime"), u)));
                }
            }
            int size = Math.max(1, r.getInt("pageSize", 20));
            int page = Math.max(1, r.getInt("pageNo", 1));
            int first = Math.min(all.size(), (page - 1) * size);
            Map<String, Object> o = ok(new ArrayList<>(all.subList(first, Math.min(all.size(), first + size))));
            o.put("rowsCount", all.size());
            o.put("pageCount", (all.size() + size - 1) / size);
            o.put("nowPage", page);
            return o;
        });
        on("/appapi/getRecommendRooms", r -> {
            User u = accounts.basic(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meetings.Room room : meetings.freeRooms(u, fromOrNow(r, "startTime"), r.getInt("duration", 60),
                    r.getInt("beforeTime", 0), r.getInt("numberParticipant", 0))) {
                if (list.size() < 3) {
                    list.add(meetings.roomJson(room, new ArrayList<>()));
                }
            }
            return ok(list);
        });
        on("/appapi/getAvailableRooms", r -> {
            User u = accounts.basic(r);
            return ok(Meetings.obj("numParties", meetings.availableParties(u, fromOrNow(r, "startTime"),
                    r.getInt("duration", 60), r.getInt("beforeTime", 0))));
        });
        on("/appapi/getReMainNumPartis", r -> {
            User u = accounts.basic(r);
            Map<String, Object> o = ok(null);
            o.put("remainNumPartis", meetings.remainingParties(u, fromOrNow(r, "startTime"), r.getInt("duration", 60),
                    r.getInt("beforeTime", 0), r.get("confNumber")));
            return o;
        });
        on("/appapi/getConfReMainNumPartis", r -> {
            Meeting m = meetings.find(r.get("meetingNumber"));
            User u = r.has("loginName") ? accounts.basic(r) : accounts.users.get(m.hostUserId);
            long start = m.personal ? accounts.now() : meetings.current(m);
            int left = meetings.remainingParties(u, start, Math.max(1, m.duration), m.beforeTime, m.number) - m.numParties;
            Map<String, Object> o = ok(null);
            o.put("remainNumPartis", Math.max(0, left));
            return o;
        });
        on("/appapi/getAvailableTimePoints", r -> {
            User u = accounts.basic(r);
            long from = fromOrNow(r, "queryStartTime");
            long to = Times.parse(r.get("queryEndTime"));
            return ok(meetings.timePoints(u, from, to < 0 ? from + 24 * 60 * Times.MINUTE : to, r.getInt("duration", 30),
                    r.getInt("numPartis", 0), r.getInt("beforeTime", 0)));
        });
        on("/appapi/hasBVRooms", r -> {
            User u = accounts.basic(r);
            int has = meetings.siteBvRooms(u.site).isEmpty() ? 0 : 1;
            Map<String, Object> o = ok(Meetings.obj("hasBVRooms", has));
            o.put("hasBVRooms", has);
            return o;
        });
        on("/appapi/getBVRoomsByConfNo", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.find(r.get("confNo"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meetings.BvRoom b : meetings.siteBvRooms(u.site)) {
                if (!m.bvInvites.containsKey(b.code) && !meetings.bvBusy(b.code, m)) {
                    list.add(Meetings.obj("terminalName", b.name, "registrationCode", b.code));
                }
            }
            return ok(list);
        });
        on("/appapi/getInvitedBvRooms", r -> {
            accounts.basic(r);
            Meeting m = meetings.find(r.get("confNo"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : m.bvInvites.entrySet()) {
                Meetings.BvRoom b = meetings.bvRooms.get(e.getKey());
                list.add(Meetings.obj("registrationCode", e.getKey(), "terminalName", b == null ? e.getKey() : b.name,
                        "autoCall", e.getValue()));
            }
            return ok(list);
        });
        on("/appapi/getAllBVRoomsByRoomid", r -> {
            User u = accounts.basic(r);
            Meeting m = r.has("confNo") ? meetings.find(r.get("confNo")) : null;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meetings.BvRoom b : meetings.siteBvRooms(u.site)) {
                list.add(Meetings.obj("registrationCode", b.code, "terminalName", b.name,
                        "status", m != null && meetings.bvBusy(b.code, m) ? 1 : 0));
            }
            return ok(list);
        });
        on("/appapi/inviteBvRooms", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.find(r.get("confNo"));
            List<String[]> codes = new ArrayList<>();
            JsonElement data = JsonParser.parseString(r.get("data") == null ? "[]" : r.get("data"));
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                codes.add(new String[]{Accounts.str(o, "code", ""), Accounts.str(o, "autoCall", "1")});
            }
            if (codes.isEmpty()) {
                throw new Refusal(101, "No room was chosen");
            }
            meetings.inviteBv(u, m, codes);
            return ok(null);
        });
        on("/appapi/deleteBvRooms", r -> {
            User u = accounts.basic(r);
            Meeting m = meetings.find(r.get("confNo"));
            if (!m.hostUserId.equals(u.userId)) {
                throw new Refusal(104, "Only the host can change this meeting");
            }
            boolean removed = false;
            for (String code : split(r.get("registrationcodes"))) {
                removed |= m.bvInvites.remove(code) != null;
            }
            return removed ? ok(null) : fail(101, "The room is not invited to this meeting");
        });
    }

    private void addContactRoutes() {
        on("/appapi/getImContacts", r -> {
            User u = accounts.basic(r);
            return ok(contacts(accounts.siteUsers(u.site), u));
        });
        on("/appapi/getChildDeptList", r -> ok(accounts.deptTree(accounts.basic(r).site)));
        on("/appapi/getImContactsByPage", r -> {
            User u = accounts.basic(r);
            List<User> all = accounts.deptUsers(u.site, r.get("deptId") == null ? u.deptId : r.get("deptId"));
            int page = Math.max(1, r.getInt("page", 1));
            int first = Math.min(all.size(), (page - 1) * Accounts.PAGE_SIZE);
            Map<String, Object> o = ok(contacts(all.subList(first, Math.min(all.size(), first + Accounts.PAGE_SIZE)), u));
            o.put("pageCount", (all.size() + Accounts.PAGE_SIZE - 1) / Accounts.PAGE_SIZE);
            o.put("rowsCount", all.size());
            o.put("nowPage", page);
            return o;
        });
        on("/appapi/searchContacts", r -> {
            User u = accounts.basic(r);
            return ok(contacts(accounts.search(u.site, r.get("keyWords")), u));
        });
        on("/appapi/getImIcon", r -> {
            User u = accounts.byImAccid(r.first("account", "accid", "imAccid"));
            if (u == null) {
                throw new Refusal(101, "Unknown account");
            }
            Map<String, Object> icon = Meetings.obj("nickName", u.displayName(), "imgFile", accounts.logoUrl(u, baseUrl));
            Map<String, Object> o = ok(icon);
            o.putAll(icon);
            return o;
        });
    }

    private void addServiceRoutes() {
        on("/clientapi/checkVersion", r -> {
            for (JsonElement e : Accounts.array(seed, "versions")) {
                JsonObject v = e.getAsJsonObject();
                if (Accounts.str(v, "systemName", "").equalsIgnoreCase(r.get("systemName"))
                        && Accounts.str(v, "productName", "").equals(r.get("productName"))) {
                    boolean newer = compareVersions(Accounts.str(v, "newVersionId", ""), r.get("versionId")) > 0;
                    Map<String, Object> o = ok(newer ? gson.fromJson(v, new TypeToken<Map<String, Object>>() { }.getType()) : null);
                    o.put("result", String.valueOf(newer));
                    return o;
                }
            }
            Map<String, Object> o = ok(null);
            o.put("result", "false");
            return o;
        });
        on("/appapi/getAppConfiguration", r -> ok(Meetings.obj("mediaServerAddr", baseUrl)));
        on("/appapi/getAllCountryCode", r -> ok(gson.fromJson(Accounts.array(seed, "countryCodes"),
                new TypeToken<List<Map<String, Object>>>() { }.getType())));
        on("/appapi/sendFeedBackInfo", r -> {
            User u = accounts.basic(r);
            if (!r.has("feedbackInfo")) {
                throw new Refusal(101, "The feedback is empty");
            }
            feedback.add(record(r, "loginName", u.loginName, "moblie", "operatingSystem", "feedbackInfo", "equipmentInfo"));
            return ok(null);
        });
        on("/appapi/saveEventLog", r -> {
            if (!r.has("eventType") || !r.has("eventDetail")) {
                throw new Refusal(101, "The event is empty");
            }
            events.add(record(r, "loginName", r.get("loginName"), "appName", "appVersion", "eventType", "eventDetail",
                    "device", "system"));
            return ok(null);
        });
        on("/appapi/uploadUserLog", r -> {
            MeetingRequest.Upload file = r.files.get("logFile");
            if (file == null || file.bytes.length == 0) {
                throw new Refusal(101, "No log file was sent");
            }
            Map<String, Object> log = new LinkedHashMap<>(record(r, "loginName", r.get("loginName"), "content", "occTime", "contact"));
            log.put("fileName", file.fileName);
            log.put("size", file.bytes.length);
            uploadedLogs.add(log);
            return ok(null);
        });
    }

    private void addSdkRoutes() {
        on("/api/sdk/auth", r -> {
            String key = accounts.sdkChannels.get(r.get("channelId"));
            if (key == null || !Accounts.md5(r.get("channelId") + "|" + key).equalsIgnoreCase(r.get("token"))) {
                return fail(101, "The SDK channel is not authorized");
            }
            return ok(null);
        });
        on("/appapi/getSdkLoginInfoByUserId", r -> {
            String key = accounts.sdkChannels.get(r.get("channelId"));
            String user = r.first("loginName", "userId");
            if (key == null || !Accounts.md5(key + "|" + r.get("timeStamp") + "|" + user + "|" + r.get("siteSign"))
                    .equalsIgnoreCase(r.get("token"))) {
                return fail(101, "The SDK channel is not authorized");
            }
            User u = accounts.byLoginName(user);
            if (u == null || !u.site.equals(r.get("siteSign"))) {
                return fail(107, "Unknown user on this site");
            }
            Map<String, Object> o = envelope(100, "success");
            o.put("zak", u.zak);
            return o;
        });
        on("/clientapi/media/join", r -> ok(meetings.join(r)));
    }

    // ---- helpers of the calls ----

    private Map<String, Object> invitation(MeetingRequest r, String kind) {
        User u = accounts.basic(r);
        Meeting m = meetings.find(r.get("meetingNumber"));
        Map<String, Object> data = meetings.json(m, m.personal ? m.start : meetings.current(m), u);
        data.put("content", meetings.invitation(m, kind));
        return ok(data);
    }

    private User modifyUser(User u, MeetingRequest r, boolean strict) {
        String newPass = r.first("newPass", "newPassword", "newLoginPass");
        if (newPass != null) {
            String oldPass = r.first("oldPass", "oldPassword", "oldLoginPass");
            if ((strict || oldPass != null) && (oldPass == null || !Accounts.hashOf(oldPass).equals(u.passHash))) {
                throw new Refusal(107, "The old password is wrong");
            }
            accounts.setPassword(u, newPass);
        }
        // 601-605 are the codes the name and e-mail screens tell apart.
        if (r.has("nickName")) {
            String nickName = r.get("nickName").trim();
            if (nickName.isEmpty()) {
                throw new Refusal(604, "The name is not valid");
            }
            if (nickName.equals(u.displayName())) {
                throw new Refusal(605, "The new name is the same as the old one");
            }
            u.nickName = nickName;
        }
        String email = r.first("userEmail", "email");
        if (email != null) {
            email = email.trim();
            if (!email.contains("@")) {
                throw new Refusal(601, "The e-mail address is not valid");
            }
            if (email.equalsIgnoreCase(u.email)) {
                throw new Refusal(602, "The new e-mail address is the same as the old one");
            }
            for (User other : accounts.users.values()) {
                if (other != u && email.equalsIgnoreCase(other.email)) {
                    throw new Refusal(603, "The e-mail address is used by another account");
                }
            }
            u.email = email;
        }
        u.muteWhenJoining = r.getInt("muteWhenJoining", u.muteWhenJoining);
        u.optionJbh = r.getInt("optionJbh", u.optionJbh);
        u.optionVideoParticipants = r.getInt("optionVideoParticipants", u.optionVideoParticipants);
        return u;
    }

    private Map<String, Object> userJson(User u) {
        Accounts.Site site = accounts.sites.get(u.site);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("userId", u.userId);
        o.put("loginName", u.loginName);
        o.put("loginPass", u.passHash);
        o.put("nickName", u.displayName());
        o.put("imgFile", accounts.logoUrl(u, baseUrl));
        o.put("userEmail", u.email);
        o.put("phone", u.phone);
        o.put("isBindPhone", u.phone.isEmpty() ? 0 : 1);
        o.put("deptId", u.deptId);
        o.put("site_url", site == null ? "" : site.sign);
        // The app treats a concurrency account as a shared one (quick start and booking ask its parties).
        o.put("isShareUser", u.isShare() || u.isConcurrency());
        o.put("isConcurrency", u.isConcurrency() ? 1 : 0);
        o.put("ccCapacity", site == null ? 0 : site.ccCapacity);
        o.put("numParties", u.numParties);
        o.put("maxCapacity", Math.max(u.features.getOrDefault("maxCapacity", 0), u.numParties));
        o.put("initCapacity", Math.max(u.features.getOrDefault("initCapacity", 0), u.numParties));
        o.put("pmiId", u.pmiId);
        o.put("personalRoom", u.personalRoom);
        o.put("zak", u.zak);
        o.put("imAccid", u.imAccid);
        o.put("imToken", u.imToken);
        o.put("isFirst", u.firstLogin ? "1" : "0");
        o.put("isModifyPwd", u.passwordChanges > 0 ? 1 : 0);
        o.put("isSupportCreateNewUser", false);
        o.put("optionJbh", u.optionJbh);
        o.put("muteWhenJoining", u.muteWhenJoining);
        o.put("optionVideoParticipants", u.optionVideoParticipants);
        for (Map.Entry<String, Integer> f : u.features.entrySet()) {
            if (!o.containsKey(f.getKey())) {
                o.put(f.getKey(), f.getValue());
            }
        }
        return o;
    }

    private List<Map<String, Object>> contacts(List<User> users, User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (User p : users) {
            list.add(accounts.contact(p, viewer, baseUrl));
        }
        return list;
    }

    private List<Meetings.Room> roomsOf(User u) {
        if (u.isShare()) {
            return meetings.siteRooms(u.site);
        }
        List<Meetings.Room> list = new ArrayList<>();
        list.add(personalRoom(u));
        return list;
    }

    private Meetings.Room personalRoom(User u) {
        Meetings.Room room = new Meetings.Room();
        room.roomId = u.personalRoom;
        room.roomName = u.displayName();
        room.site = u.site;
        room.parties = u.numParties;
        return room;
    }

    private String adLoginName(String siteSign, String name) {
        Accounts.Site site = accounts.sites.get(siteSign);
        if (name == null || name.contains("@") || site == null) {
            return name;
        }
        for (String suffix : site.adMailSuffixes) {
            if (accounts.byLoginName(name + "@" + suffix) != null) {
                return name + "@" + suffix;
            }
        }
        return name;
    }

    /** The sign-on token the app's login screen decrypts: AES (ECB, PKCS5) with the seed's key, Base64. */
    private String ssoToken(String text) throws Exception {
        return aes(accounts.ssoAesKey, text);
    }

    /** AES (ECB, PKCS5) of the text with the key's UTF-8 bytes, Base64 without line breaks. */
    private static String aes(String keyText, String text) throws Exception {
        byte[] key = keyText.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The sign-on page: a login form for the site, with an error line when given. */
    private Raw page(int code, String error, String domain) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Sign in</title></head><body>");
        if (error != null) {
            html.append("<p>").append(escape(error)).append("</p>");
        }
        if (domain != null) {
            html.append("<form method=\"post\" action=\"").append(baseUrl).append("/ssoapi/v1/login\">")
                    .append("<input type=\"hidden\" name=\"domain\" value=\"").append(escape(domain)).append("\">")
                    .append("<p><input name=\"loginName\" placeholder=\"Login name\"></p>")
                    .append("<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>")
                    .append("<p><button type=\"submit\">Sign in</button></p></form>");
        }
        html.append("</body></html>");
        return new Raw(code, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> record(MeetingRequest r, String nameKey, String name, String... keys) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put(nameKey, name);
        for (String k : keys) {
            o.put(k, r.get(k));
        }
        return o;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static long from(MeetingRequest r, String name) {
        long t = Times.parse(r.get(name));
        return t < 0 ? Long.MIN_VALUE / 2 : t;
    }

    private static long to(MeetingRequest r, String name) {
        long t = Times.parse(r.get(name));
        return t < 0 ? Long.MAX_VALUE / 2 : t;
    }

    private long fromOrNow(MeetingRequest r, String name) {
        long t = Times.parse(r.get(name));
        return t < 0 ? accounts.now() : t;
    }

    /** Dotted versions compared number by number ("1.10" is after "1.9"); a missing one is oldest. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("[^0-9]+");
        String[] y = b == null ? new String[0] : b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }
}
