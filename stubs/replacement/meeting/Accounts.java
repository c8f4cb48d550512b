/*
 * Part of the stand-in for the meeting service (the /appapi calls of the app shell): the accounts
 * side. Sites, users with their passwords (kept as the app sends them: the MD5 of the typed text),
 * settings, avatars and phone bindings, SMS codes issued and checked, password resets, the
 * department tree for the contacts, and the SDK channels. All of it lives in memory, seeded from
 * seed.json.
 */
package replacement.meeting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Accounts {

    static final int MAX_FAILED_LOGINS = 5;
    static final long LOCK_MILLIS = 10 * 60_000L;
    static final long SMS_VALID_MILLIS = 5 * 60_000L;
    static final long SMS_USE_MILLIS = 10 * 60_000L;
    static final int PAGE_SIZE = 20;

    static final class Site {
        String sign;
        String name;
        int ccCapacity;
        final List<String> adMailSuffixes = new ArrayList<>();
        boolean sso;
    }

    static final class User {
        String userId;
        String loginName;
        /** MD5 hex of the password, the form the app sends and keeps. */
        String passHash;
        /** The password value exactly as the app sent it at its last login. */
        String lastSentPass;
        String nickName;
        String email;
        String phone;
        String countryCode;
        String deptId;
        String site;
        /** "exclusive" (own personal room), "share" (the site's rooms) or "concurrency" (the site's parties). */
        String kind;
        int numParties;
        String pmiId;
        String personalRoom;
        String zak;
        String imAccid;
        String imToken;
        boolean ad;
        long expiresAt;
        int failedLogins;
        long lockedUntil;
        boolean signedInBefore;
        /** Whether the last login was the account's first. */
        boolean firstLogin;
        int passwordChanges;
        int optionJbh;
        int muteWhenJoining;
        int optionVideoParticipants;
        final Map<String, Integer> features = new LinkedHashMap<>();
        byte[] logo;
        String logoType;
        int logoVersion;

        boolean isShare() {
            return "share".equals(kind);
        }

        boolean isConcurrency() {
            return "concurrency".equals(kind);
        }

        String displayName() {
            return nickName == null || nickName.isEmpty() ? loginName : nickName;
        }
    }

    static final class Dept {
        int id;
        int parent;
        String name;
        String site;
    }

    static final class Sms {
        String id;
        String mobile;
        String code;
        String bizType;
        long issuedAt;
        int failures;
        long verifiedAt;
        boolean used;
    }

    private static final String[] FEATURES = {"isseetuiliu", "isseeinterpretation", "isseetuiliuoption",
            "isseediytuiliu", "isSupportIm", "isContacts", "disableInviteBySMS", "mobileVerification",
            "forceModifyPwd", "watermark", "autoIncreaseCapacity", "initCapacity", "maxCapacity"};

    private final Clock clock;
    private final SecureRandom random = new SecureRandom();
    final Map<String, Site> sites = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Dept> depts = new LinkedHashMap<>();
    final Map<String, String> sdkChannels = new HashMap<>();
    final Map<String, Sms> sms = new LinkedHashMap<>();
    /** Every code "sent", as the phone would receive it: mobile, code. */
    final List<String[]> smsOutbox = new ArrayList<>();
    private int nextSmsId = 1;
    String ssoAesKey;

    Accounts(Clock clock) {
        this.clock = clock;
    }

    long now() {
        return clock.millis();
    }

    void load(JsonObject seed) {
        for (JsonElement e : array(seed, "sites")) {
            JsonObject o = e.getAsJsonObject();
            Site s = new Site();
            s.sign = str(o, "siteSign", "");
            s.name = str(o, "name", s.sign);
            s.ccCapacity = num(o, "ccCapacity", 0);
            for (JsonElement m : array(o, "adMailSuffixes")) {
                s.adMailSuffixes.add(m.getAsString());
            }
            s.sso = o.has("sso") && o.get("sso").getAsBoolean();
            sites.put(s.sign, s);
        }
        for (JsonElement e : array(seed, "departments")) {
            JsonObject o = e.getAsJsonObject();
            Dept d = new Dept();
            d.id = num(o, "id", 0);
            d.parent = num(o, "parent", 0);
            d.name = str(o, "name", "");
            d.site = str(o, "site", "");
            depts.put(d.id, d);
        }
        for (JsonElement e : array(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.userId = str(o, "userId", "");
            u.loginName = str(o, "loginName", "");
            u.passHash = md5(str(o, "password", ""));
            u.nickName = str(o, "nickName", u.loginName);
            u.email = str(o, "email", "");
            u.phone = str(o, "phone", "");
            u.countryCode = str(o, "countryCode", "");
            u.deptId = str(o, "deptId", "");
            u.site = str(o, "site", "");
            u.kind = str(o, "kind", "exclusive");
            u.numParties = num(o, "numParties", 10);
            u.pmiId = str(o, "pmiId", "");
            u.personalRoom = str(o, "personalRoom", "P" + u.userId);
            u.ad = o.has("ad") && o.get("ad").getAsBoolean();
            u.expiresAt = o.has("expiresAt") ? Times.parse(str(o, "expiresAt", "")) : 0;
            u.optionJbh = num(o, "optionJbh", 0);
            u.muteWhenJoining = num(o, "muteWhenJoining", 0);
            u.optionVideoParticipants = num(o, "optionVideoParticipants", 1);
            JsonObject features = o.has("features") ? o.getAsJsonObject("features") : new JsonObject();
            for (String f : FEATURES) {
                // Features missing from the seed default to 1 for the isSee/issee names,
                // isSupportIm and isContacts, and to 0 for the rest, such as watermark or
                // maxCapacity.
                u.features.put(f, num(features, f, f.startsWith("isSee") || f.startsWith("issee")
                        || f.equals("isSupportIm") || f.equals("isContacts") ? 1 : 0));
            }
            u.zak = randomHex(16);
            u.imAccid = "im" + u.userId;
            // Fixed per account, as the IM service keeps an account's token for the whole process.
            u.imToken = md5("im-token|" + u.userId).substring(0, 16);
            users.put(u.userId, u);
        }
        for (JsonElement e : array(seed, "sdkChannels")) {
            JsonObject o = e.getAsJsonObject();
            sdkChannels.put(str(o, "channelId", ""), str(o, "key", ""));
        }
        ssoAesKey = str(seed, "ssoAesKey", "");
    }

    // ---- sign-in ----

    User byLoginName(String loginName) {
        if (loginName == null) {
            return null;
        }
        for (User u : users.values()) {
            if (u.loginName.equalsIgnoreCase(loginName)) {
                return u;
            }
        }
        return null;
    }

    User byZak(String zak) {
        for (User u : users.values()) {
            if (u.zak.equals(zak)) {
                return u;
            }
        }
        return null;
    }

    User byImAccid(String accid) {
        for (User u : users.values()) {
            if (u.imAccid.equals(accid)) {
                return u;
            }
        }
        return null;
    }

    User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (mobile.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Checks a login name and password. Five wrong passwords in a row lock the account for ten
     * minutes (108); an expired account gets 301; an unknown name or a wrong password 107.
     */
    User login(String loginName, String loginPass, String adSite) {
        User u = byLoginName(loginName);
        if (u == null || loginPass == null || loginPass.isEmpty()) {
            throw new Refusal(107, "Wrong login name or password");
        }
        if (adSite != null && (!u.ad || !adSite.equals(u.site))) {
            throw new Refusal(107, "Wrong login name or password");
        }
        long now = now();
        // The lock is checked before the password, so even the right password gets 108 until the
        // lock ends.
        if (now < u.lockedUntil) {
            throw new Refusal(108, "The account is locked after too many failed logins; try again later");
        }
        if (u.expiresAt > 0 && now > u.expiresAt) {
            throw new Refusal(301, "The account has expired");
        }
        // Each wrong password counts toward the lock; the fifth in a row resets the counter and
        // locks for LOCK_MILLIS, so that attempt already gets 108 instead of 107.
        if (!hashOf(loginPass).equals(u.passHash)) {
            u.failedLogins++;
            if (u.failedLogins >= MAX_FAILED_LOGINS) {
                u.failedLogins = 0;
                u.lockedUntil = now + LOCK_MILLIS;
                throw new Refusal(108, "The account is locked after too many failed logins; try again later");
            }
            throw new Refusal(107, "Wrong login name or password");
        }
        u.failedLogins = 0;
        u.lastSentPass = loginPass;
        // firstLogin is true only for the first successful login after load.
        u.firstLogin = !u.signedInBefore;
        u.signedInBefore = true;
        return u;
    }

    /**
     * The common parameters of a signed-in call: loginName, timeStamp and
     * token = MD5(loginName|password|timeStamp), the password being the one the app keeps. A token
     * made with any other password (one since changed) gets 102, which signs the app out.
     */
    User basic(MeetingRequest r) {
        User u = named(r);
        String token = r.get("token");
        String ts = r.get("timeStamp");
        if (token == null || ts == null || !tokenMatches(r.get("loginName"), u, token, ts)) {
            throw new Refusal(102, "The password has been changed; sign in again");
        }
        return u;
    }

    /** The caller named by loginName, for calls whose token is made from something else. */
    User named(MeetingRequest r) {
        User u = byLoginName(r.get("loginName"));
        if (u == null) {
            throw new Refusal(107, "Unknown login name");
        }
        return u;
    }

    private boolean tokenMatches(String sentName, User u, String token, String ts) {
        // The token may be built from the lowercase hash, its uppercase form, or the raw value
        // sent at the last login; setPassword clears the last one, so after a change only tokens
        // from the new hash match.
        for (String secret : new String[]{u.passHash, u.passHash.toUpperCase(Locale.ROOT), u.lastSentPass}) {
            if (secret != null && md5(sentName + "|" + secret + "|" + ts).equalsIgnoreCase(token)) {
                return true;
            }
        }
        return false;
    }

    /** Sets a new password: every token made with the old one now gets 102. */
    void setPassword(User u, String sentPass) {
        if (sentPass == null || sentPass.isEmpty()) {
            throw new Refusal(101, "The new password is empty");
        }
        u.passHash = hashOf(sentPass);
        u.lastSentPass = null;
        u.passwordChanges++;
    }

    // ---- SMS codes, phone binding, password reset ----

    /** Issues a six-digit code for the phone; a reset code goes only to a bound phone. */
    Sms sendSms(String mobile, String bizType) {
        if (mobile == null || mobile.isEmpty()) {
            throw new Refusal(101, "The phone number is empty");
        }
        if ("reset_password".equals(bizType) && byMobile(mobile) == null) {
            throw new Refusal(105, "The phone number is not bound to an account");
        }
        Sms s = new Sms();
        s.id = String.valueOf(nextSmsId++);
        s.mobile = mobile;
        s.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        s.bizType = bizType == null ? "" : bizType;
        s.issuedAt = now();
        sms.put(s.id, s);
        smsOutbox.add(new String[]{mobile, s.code});
        return s;
    }

    /** Checks a code; five wrong tries or five minutes end it. */
    void checkSms(String smsCodeId, String code) {
        Sms s = smsCodeId == null ? null : sms.get(smsCodeId);
        // A used code, one with five failures, or one older than five minutes gets 106 before the
        // code itself is compared.
        if (s == null || s.used || s.failures >= 5 || now() - s.issuedAt > SMS_VALID_MILLIS) {
            throw new Refusal(106, "The verification code has expired");
        }
        if (code == null || !code.equals(s.code)) {
            s.failures++;
            throw new Refusal(106, "Wrong verification code");
        }
        s.verifiedAt = now();
    }

    /** Takes a code checked for this phone in the last ten minutes (of the given purpose, when given). */
    private void consumeVerified(String mobile, String bizType) {
        Sms found = null;
        for (Sms s : sms.values()) {
            // Entries are in issue order and the loop does not stop early, so the latest matching
            // verified code is the one taken.
            if (s.mobile.equals(mobile) && !s.used && s.verifiedAt > 0 && now() - s.verifiedAt <= SMS_USE_MILLIS
                    && (bizType == null || bizType.equals(s.bizType))) {
                found = s;
            }
        }
        if (found == null) {
            throw new Refusal(106, "The phone number has not been verified");
        }
        found.used = true;
    }

    /** Resets the password of the account bound to the phone, after its code was checked. */
    void resetPassword(String mobile, String loginPass) {
        User u = byMobile(mobile);
        if (u == null) {
            throw new Refusal(105, "The phone number is not bound to an account");
        }
        consumeVerified(mobile, "reset_password");
        setPassword(u, loginPass);
        u.lockedUntil = 0;
    }

    /** Binds a checked phone to the account; a phone bound to someone else is refused. */
    void bindMobile(User u, String mobile, String countryCode, String smsCodeId, String smsCode) {
        User owner = byMobile(mobile);
        if (owner != null && owner != u) {
            throw new Refusal(105, "The phone number is bound to another account");
        }
        if (smsCodeId != null && smsCode != null) {
            checkSms(smsCodeId, smsCode);
        }
        consumeVerified(mobile, null);
        u.phone = mobile;
        if (countryCode != null) {
            u.countryCode = countryCode;
        }
    }

    // ---- contacts ----

    /** The site's department tree from its top department(s), children nested. */
    List<Map<String, Object>> deptTree(String site) {
        List<Map<String, Object>> roots = new ArrayList<>();
        for (Dept d : depts.values()) {
            // A department whose parent id is not in the map is treated as a root, so an orphan
            // still appears in the tree.
            if (d.site.equals(site) && (d.parent == 0 || !depts.containsKey(d.parent))) {
                roots.add(deptNode(d, 1));
            }
        }
        return roots;
    }

    private Map<String, Object> deptNode(Dept d, int level) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", d.id);
        node.put("perent", d.parent);
        node.put("deptName", d.name);
        node.put("level", String.valueOf(level));
        List<Map<String, Object>> children = new ArrayList<>();
        for (Dept c : depts.values()) {
            if (c.parent == d.id && c.site.equals(d.site)) {
                children.add(deptNode(c, level + 1));
            }
        }
        node.put("children", children);
        return node;
    }

    List<User> siteUsers(String site) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.site.equals(site)) {
                list.add(u);
            }
        }
        list.sort(Comparator.comparing(User::displayName, String.CASE_INSENSITIVE_ORDER));
        return list;
    }

    List<User> deptUsers(String site, String deptId) {
        List<User> list = new ArrayList<>();
        for (User u : siteUsers(site)) {
            if (u.deptId.equals(deptId)) {
                list.add(u);
            }
        }
        return list;
    }

    List<User> search(String site, String keyWords) {
        String key = keyWords == null ? "" : keyWords.trim().toLowerCase(Locale.ROOT);
        List<User> list = new ArrayList<>();
        for (User u : siteUsers(site)) {
            // An empty or blank key matches nobody, giving an empty list.
            if (key.isEmpty()) {
                continue;
            }
            for (String field : new String[]{u.nickName, u.loginName, u.email, u.phone}) {
                if (field != null && field.toLowerCase(Locale.ROOT).contains(key)) {
                    list.add(u);
                    break;
                }
            }
        }
        return list;
    }

    Map<String, Object> contact(User u, User viewer, String baseUrl) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", 0);
        c.put("userId", u.userId);
        c.put("deptId", u.deptId);
        Dept d = deptOf(u);
        c.put("perent", d == null ? 0 : d.id);
        c.put("deptName", d == null ? "" : d.name);
        c.put("imAccid", u.imAccid);
        c.put("nickName", u.displayName());
        c.put("imgFile", logoUrl(u, baseUrl));
        c.put("dn", u.loginName);
        c.put("timeStamp", now());
        c.put("isMyself", viewer != null && viewer.userId.equals(u.userId));
        c.put("children", new ArrayList<>());
        return c;
    }

    private Dept deptOf(User u) {
        try {
            return depts.get(Integer.parseInt(u.deptId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String logoUrl(User u, String baseUrl) {
        return u.logo == null ? "" : baseUrl + "/appapi/userLogo/" + u.userId + "?v=" + u.logoVersion;
    }

    // ---- helpers ----

    /** The stored form of a password as sent: an MD5 hex as it is, anything else hashed. */
    static String hashOf(String sent) {
        // A 32-character hex string is kept, lowercased, so an MD5 computed by the app is not
        // hashed again; any other text, such as a raw typed password, is hashed once.
        return sent.matches("[0-9a-fA-F]{32}") ? sent.toLowerCase(Locale.ROOT) : md5(sent);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder(bytes * 2);
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        }
        return sb.toString();
    }

    static JsonArray array(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonArray() ? o.getAsJsonArray(name) : new JsonArray();
    }

    static String str(JsonObject o, String name, String def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : def;
    }

    static int num(JsonObject o, String name, int def) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : def;
    }
}
