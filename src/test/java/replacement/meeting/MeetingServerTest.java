package replacement.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meeting replacement server, driven by HTTP calls shaped as the app sends them. */
@RunWith(RobolectricTestRunner.class)
public class MeetingServerTest {

    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String TOMORROW = LocalDate.now(ZoneOffset.UTC).plusDays(1).toString();
    private static final String DAY_AFTER = LocalDate.now(ZoneOffset.UTC).plusDays(2).toString();

    private final OkHttpClient http = new OkHttpClient();
    private final List<String> grants = new ArrayList<>();
    private MeetingServer server;

    @Before
    public void startServer() throws IOException {
        server = new MeetingServer((appId, room, name, password, user, userName, role) -> {
            grants.add(room + " " + user + " " + role);
            return "room-token-" + grants.size();
        }).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void reservedMeetingIsInItsHostsListForItsDayOnly() throws IOException {
        String number = reserve("alice", "Alice#2024", TOMORROW + " 10:00:00", "4321");

        assertTrue(numbers(list("alice", "Alice#2024", TOMORROW, DAY_AFTER)).contains(number));
        assertFalse(numbers(list("alice", "Alice#2024", DAY_AFTER, DAY_AFTER + " 23:59:59")).contains(number));
        assertFalse(numbers(list("bob", "Bob#2024x", TOMORROW, DAY_AFTER)).contains(number));
    }

    @Test
    public void cancelRemovesTheMeetingFromTheList() throws IOException {
        String number = reserve("alice", "Alice#2024", TOMORROW + " 10:00:00", "4321");
        Map<String, String> params = basic("alice", "Alice#2024");
        params.put("meetingNumber", number);

        assertEquals(100, post("/appapi/cancelConf", params).get("status").getAsInt());
        assertFalse(numbers(list("alice", "Alice#2024", TOMORROW, DAY_AFTER)).contains(number));
        assertEquals(668, join(number, "", "4321").get("status").getAsInt());
    }

    @Test
    public void joinWithWrongPasswordIsRefusedAndTheRightOneGetsTheRoom() throws IOException {
        String number = reserve("alice", "Alice#2024", WIRE.format(java.time.LocalDateTime.now(ZoneOffset.UTC)), "4321");
        String bobZak = login("bob", "Bob#2024x").getAsJsonObject("data").get("zak").getAsString();

        assertEquals(666, join(number, bobZak, "1234").get("status").getAsInt());
        assertEquals(665, join(number, bobZak, "").get("status").getAsInt());
        JsonObject granted = join(number, bobZak, "4321");
        assertEquals(100, granted.get("status").getAsInt());
        assertEquals(3, granted.getAsJsonObject("data").get("userRole").getAsInt());
        assertEquals(List.of(number + " 1002 participant"), grants);
    }

    @Test
    public void joinBeforeTheMeetingOpensIsRefusedWith661() throws IOException {
        String number = reserve("alice", "Alice#2024", TOMORROW + " 10:00:00", "");

        assertEquals(661, join(number, "", "").get("status").getAsInt());
    }

    @Test
    public void overlappingReservationOfThePersonalRoomIsRefusedWith202() throws IOException {
        reserve("alice", "Alice#2024", TOMORROW + " 10:00:00", "");

        assertEquals(202, reservation("alice", "Alice#2024", TOMORROW + " 10:30:00", "").get("status").getAsInt());
    }

    @Test
    public void passwordResetBySmsEndsTheOldPassword() throws IOException {
        Map<String, String> oldBasic = basic("alice", "Alice#2024");
        Map<String, String> send = new HashMap<>();
        send.put("mobile", "13800000001");
        send.put("bizType", "reset_password");
        String smsCodeId = post("/appapi/sendSmsByPhone", send).get("smsCodeId").getAsString();
        Map<String, String> check = new HashMap<>();
        check.put("smsCodeId", smsCodeId);
        check.put("smsCode", "x");
        assertEquals(106, post("/appapi/checkSmsCodeByPhone", check).get("status").getAsInt());
        check.put("smsCode", server.lastSmsCode("13800000001"));
        assertEquals(100, post("/appapi/checkSmsCodeByPhone", check).get("status").getAsInt());
        Map<String, String> reset = new HashMap<>();
        reset.put("mobile", "13800000001");
        reset.put("loginPass", "Alice#2025");
        assertEquals(100, post("/appapi/resetPassword", reset).get("status").getAsInt());

        oldBasic.put("startTime", TOMORROW);
        assertEquals(102, get("/appapi/getConfsByLoginNameAndTime", oldBasic).get("status").getAsInt());
        assertEquals(107, login("alice", "Alice#2024").get("status").getAsInt());
        assertEquals(100, login("alice", "Alice#2025").get("status").getAsInt());
    }

    // ---- calls as the app makes them ----

    private JsonObject login(String loginName, String password) throws IOException {
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("loginPass", md5(password));
        return post("/appapi/login", params);
    }

    /** loginName, timeStamp and token = MD5(loginName|MD5(password)|timeStamp), as BasePresenter sends them. */
    private static Map<String, String> basic(String loginName, String password) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("timeStamp", timeStamp);
        params.put("token", md5(loginName + "|" + md5(password) + "|" + timeStamp));
        return params;
    }

    private JsonObject reservation(String loginName, String password, String start, String meetingPassword) throws IOException {
        Map<String, String> params = basic(loginName, password);
        params.put("confName", "Design review");
        params.put("password", meetingPassword);
        params.put("beforeTime", "0");
        params.put("startTime", start);
        params.put("duration", "60");
        params.put("optionJbh", "0");
        params.put("isCycle", "false");
        params.put("muteWhenJoining", "0");
        params.put("optionVideoParticipants", "1");
        params.put("cycleEndTime", "");
        params.put("cycleId", "0");
        return post("/appapi/confReservation", params);
    }

    private String reserve(String loginName, String password, String start, String meetingPassword) throws IOException {
        JsonObject answer = reservation(loginName, password, start, meetingPassword);
        assertEquals(answer.toString(), 100, answer.get("status").getAsInt());
        return answer.getAsJsonObject("data").get("meetingNumber").getAsString();
    }

    private JsonObject list(String loginName, String password, String from, String to) throws IOException {
        Map<String, String> params = basic(loginName, password);
        params.put("startTime", from.length() == 10 ? from + " 00:00:00" : from);
        params.put("endTime", to.length() == 10 ? to + " 00:00:00" : to);
        JsonObject answer = get("/appapi/getConfsByLoginNameAndTime", params);
        assertEquals(answer.toString(), 100, answer.get("status").getAsInt());
        return answer;
    }

    private JsonObject join(String number, String zak, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("meetingNumber", number);
        body.addProperty("zak", zak);
        body.addProperty("forceJoin", 0);
        body.addProperty("password", password);
        body.addProperty("productName", "");
        body.addProperty("systemName", "Android");
        body.addProperty("appVersion", "");
        body.addProperty("serialNumber", "device-1");
        Request request = new Request.Builder().url(server.getBaseUrl() + "/clientapi/media/join")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json; charset=UTF-8"))).build();
        return send(request);
    }

    private static List<String> numbers(JsonObject listAnswer) {
        List<String> numbers = new ArrayList<>();
        JsonArray data = listAnswer.getAsJsonArray("data");
        for (JsonElement e : data) {
            numbers.add(e.getAsJsonObject().get("meetingNumber").getAsString());
        }
        return numbers;
    }

    private JsonObject get(String path, Map<String, String> params) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(server.getBaseUrl() + path).newBuilder();
        params.forEach(url::addQueryParameter);
        return send(new Request.Builder().url(url.build()).get().build());
    }

    private JsonObject post(String path, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        return send(new Request.Builder().url(server.getBaseUrl() + path).post(form.build()).build());
    }

    private JsonObject send(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
