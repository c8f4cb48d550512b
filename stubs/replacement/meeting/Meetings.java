/*
 * Part of the stand-in for the meeting service (the /appapi and /clientapi calls of the app shell):
 * the meetings side. Reservations and instant meetings (with a new meeting number, password and
 * zak), personal meetings, cycles, the lists by time range, edits and cancels, invitees, the
 * site's rooms and parties, the hardware rooms (BV rooms) invited to a meeting, and the join that
 * hands out room credentials. All of it lives in memory.
 */
package replacement.meeting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Supplier;

import replacement.meeting.Accounts.User;

final class Meetings {

    static final int MAX_OCCURRENCES = 400;
    static final int DAILY = -1;
    static final int WEEKLY = -2;
    static final int MONTHLY = -3;
    static final int NOT_STARTED = 1;
    static final int IN_PROGRESS = 2;
    static final int ENDED = 3;

    static final class Meeting {
        String confId;
        String number;
        String hostUserId;
        String name;
        String password = "";
        String hostKey = "";
        String zak;
        long start;
        int duration;
        int beforeTime;
        int numParties;
        boolean personal;
        boolean instant;
        String roomId = "";
        String isCycle = "false";
        int cycleId;
        long cycleEnd = -1;
        int optionJbh;
        int optionVideoHost = 1;
        int optionVideoParticipants;
        int muteWhenJoining;
        int isTuiliu;
        int diyTuiliu;
        int watermark;
        int meetingAuthentication;
        String streamUrl = "";
        String streamKey = "";
        String liveUrl = "";
        String waitingRoom = "0";
        String interpretation = "0";
        final Set<String> invitees = new LinkedHashSet<>();
        final Map<String, Integer> bvInvites = new LinkedHashMap<>();
        final Set<String> participants = new HashSet<>();
        long startedAt = -1;
    }

    static final class Room {
        String roomId;
        String roomName;
        String site;
        int parties;
    }

    static final class BvRoom {
        String code;
        String name;
        String site;
    }

    private final Accounts accounts;
    final Map<String, Meeting> byNumber = new LinkedHashMap<>();
    final Set<String> cancelled = new HashSet<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<String, BvRoom> bvRooms = new LinkedHashMap<>();
    /** The meeting each signed-in user joined last. */
    final Map<String, String> joinedBy = new HashMap<>();
    final Map<String, String> templates = new HashMap<>();
    String appId = "";
    RoomGrant grant;
    Supplier<String> baseUrl = () -> "";
    private int nextConfId = 50001;
    private int nextRoomId = 1;

    Meetings(Accounts accounts) {
        this.accounts = accounts;
    }

    long now() {
        return accounts.now();
    }

    void load(JsonObject seed) {
        appId = Accounts.str(seed, "appId", "");
        for (JsonElement e : Accounts.array(seed, "rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room room = new Room();
            room.roomId = Accounts.str(o, "roomId", "");
            room.roomName = Accounts.str(o, "roomName", room.roomId);
            room.site = Accounts.str(o, "site", "");
            room.parties = Accounts.num(o, "roomParties", 0);
            rooms.put(room.roomId, room);
        }
        for (JsonElement e : Accounts.array(seed, "bvRooms")) {
            JsonObject o = e.getAsJsonObject();
            BvRoom b = new BvRoom();
            b.code = Accounts.str(o, "registrationCode", "");
            b.name = Accounts.str(o, "terminalName", b.code);
            b.site = Accounts.str(o, "site", "");
            bvRooms.put(b.code, b);
        }
        if (seed.has("templates")) {
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("templates").entrySet()) {
                templates.put(t.getKey(), t.getValue().getAsString());
            }
        }
        for (JsonElement e : Accounts.array(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = accounts.users.get(Accounts.str(o, "userId", ""));
            if (u != null && !u.pmiId.isEmpty()) {
                Meeting m = new Meeting();
                m.personal = true;
                m.number = u.pmiId;
                m.confId = String.valueOf(nextConfId++);
                m.hostUserId = u.userId;
                m.name = u.displayName();
                m.password = Accounts.str(o, "pmiPassword", "");
                m.zak = accounts.randomHex(16);
                m.start = now();
                m.numParties = u.numParties;
                m.roomId = u.personalRoom;
                settings(m, u);
                byNumber.put(m.number, m);
            }
        }
    }

    /** The host's meeting settings, the defaults of a new meeting. */
    private static void settings(Meeting m, User host) {
        m.optionJbh = host.optionJbh;
        m.muteWhenJoining = host.muteWhenJoining;
        m.optionVideoParticipants = host.optionVideoParticipants;
    }

    // ---- lookups ----

    Meeting find(String number) {
        Meeting m = number == null ? null : byNumber.get(number);
        if (m == null) {
            throw new Refusal(402, "The meeting does not exist");
        }
        return m;
    }

    Meeting byConfId(String confId) {
        for (Meeting m : byNumber.values()) {
            if (m.confId.equals(confId)) {
                return m;
            }
        }
        throw new Refusal(402, "The meeting does not exist");
    }

    Meeting personalOf(User u) {
        Meeting m = u.pmiId.isEmpty() ? null : byNumber.get(u.pmiId);
        if (m == null) {
            throw new Refusal(402, "The account has no personal meeting");
        }
        return m;
    }

    private User hostOf(Meeting m) {
        return accounts.users.get(m.hostUserId);
    }

    private void requireHost(Meeting m, User u) {
        if (!m.hostUserId.equals(u.userId)) {
            throw new Refusal(104, "Only the host can change this meeting");
        }
    }

    // ---- reservation, edit, cancel ----

    /** Makes a meeting from the reservation fields; it gets a new meeting number, zak and conference id. */
    Meeting reserve(User host, MeetingRequest r, boolean instant) {
        Meeting m = new Meeting();
        m.hostUserId = host.userId;
        m.instant = instant;
        settings(m, host);
        apply(m, host, r, true);
        checkCapacity(host, m);
        m.number = newNumber();
        m.zak = accounts.randomHex(16);
        m.confId = String.valueOf(nextConfId++);
        byNumber.put(m.number, m);
        return m;
    }

    /** Applies an edit by the host; a meeting in progress can't be changed (206). */
    void modify(User u, MeetingRequest r) {
        Meeting m = find(r.get("meetingNumber"));
        requireHost(m, u);
        if (state(m) == IN_PROGRESS) {
            throw new Refusal(206, "The meeting is in progress and can't be changed");
        }
        Meeting edited = copy(m);
        apply(edited, u, r, false);
        if (!m.personal) {
            checkCapacity(u, edited);
        }
        byNumber.put(m.number, edited);
    }

    /** Password and waiting options of the host's meeting, its personal meeting included. */
    void modifyPersonal(User u, MeetingRequest r) {
        Meeting m = find(r.get("meetingNumber"));
        requireHost(m, u);
        if (r.get("password") != null) {
            m.password = r.get("password");
        }
        m.optionJbh = r.getInt("optionJbh", m.optionJbh);
    }

    /** Adds parties and minutes to a running meeting; the site's parties must allow it. */
    Meeting extend(User u, MeetingRequest r) {
        Meeting m = find(r.get("meetingNumber"));
        requireHost(m, u);
        int addParties = r.getInt("addNumParties", 0);
        int addMinutes = r.getInt("addDuration", 0);
        if (addParties < 0 || addMinutes < 0) {
            throw new Refusal(101, "Parties and minutes can only be added");
        }
        Meeting edited = copy(m);
        edited.numParties += addParties;
        edited.duration += addMinutes;
        if (r.has("isTuiliu")) {
            edited.isTuiliu = r.getInt("isTuiliu", edited.isTuiliu);
        }
        if (!m.personal) {
            checkCapacity(u, edited);
        }
        byNumber.put(m.number, edited);
        return edited;
    }

    void cancel(User u, String number) {
        Meeting m = find(number);
        requireHost(m, u);
        if (m.personal) {
            throw new Refusal(105, "The personal meeting can't be cancelled");
        }
        byNumber.remove(number);
        cancelled.add(number);
        joinedBy.values().removeIf(number::equals);
    }

    private void apply(Meeting m, User host, MeetingRequest r, boolean creating) {
        if (creating || r.get("confName") != null) {
            String name = r.get("confName");
            if (name == null || name.trim().isEmpty()) {
                throw new Refusal(101, "The meeting needs a name");
            }
            m.name = name.trim();
        }
        long now = now();
        if (creating || r.has("startTime")) {
            long start = Times.parse(r.get("startTime"));
            if (start < 0 && !m.instant) {
                throw new Refusal(101, "The start time is missing or not a time");
            }
            m.start = start < 0 ? now : start;
        }
        if (creating || r.has("duration")) {
            m.duration = r.getInt("duration", 0);
            if (m.duration <= 0) {
                throw new Refusal(101, "The duration must be more than zero minutes");
            }
        }
        if (!m.personal && !m.instant && m.start + m.duration * Times.MINUTE <= now) {
            throw new Refusal(201, "The meeting would be over before it starts");
        }
        m.beforeTime = r.getInt("beforeTime", m.beforeTime);
        int parties = r.getInt(r.has("numPartis") ? "numPartis" : "confNumParties", creating ? 0 : m.numParties);
        m.numParties = parties > 0 ? parties : (creating ? host.numParties : m.numParties);
        if (r.get("password") != null) {
            m.password = r.get("password");
        }
        if (r.get("hostKey") != null) {
            m.hostKey = r.get("hostKey");
        }
        if (r.has("isCycle")) {
            m.isCycle = String.valueOf(Boolean.parseBoolean(r.get("isCycle")));
        }
        if (r.has("cycleId")) {
            m.cycleId = r.getInt("cycleId", 0);
        }
        if (r.has("cycleEndTime")) {
            m.cycleEnd = Times.parse(r.get("cycleEndTime"));
        }
        if (!"true".equals(m.isCycle)) {
            m.cycleId = 0;
        }
        if (m.cycleId != 0 && (m.cycleId < MONTHLY || m.cycleEnd < m.start)) {
            throw new Refusal(101, "A repeating meeting needs a cycle and an end day after its start");
        }
        if (r.has("roomId")) {
            m.roomId = r.get("roomId");
        }
        m.optionJbh = r.getInt("optionJbh", m.optionJbh);
        m.optionVideoHost = r.getInt("optionVideoHost", m.optionVideoHost);
        m.optionVideoParticipants = r.getInt("optionVideoParticipants", m.optionVideoParticipants);
        m.muteWhenJoining = r.getInt("muteWhenJoining", m.muteWhenJoining);
        m.isTuiliu = r.getInt("isTuiliu", m.isTuiliu);
        m.diyTuiliu = r.getInt("diyTuiliu", m.diyTuiliu);
        m.watermark = r.getInt("watermark", m.watermark);
        m.meetingAuthentication = r.getInt("meetingAuthentication", m.meetingAuthentication);
        if (r.get("streamUrl") != null) {
            m.streamUrl = r.get("streamUrl");
        }
        if (r.get("streamKey") != null) {
            m.streamKey = r.get("streamKey");
        }
        if (r.get("liveUrl") != null) {
            m.liveUrl = r.get("liveUrl");
        }
        if (r.has("waitingRoom")) {
            m.waitingRoom = r.get("waitingRoom");
        }
        if (r.has("interpretation")) {
            m.interpretation = r.get("interpretation");
        }
    }

    /**
     * The host's resources must cover the meeting over its whole time: an exclusive account's
     * personal room holds one meeting at a time (202) and its parties; a shared account takes a free
     * room of the site with enough parties (202 when none); a concurrency account draws on the
     * site's parties (203 when they run out).
     */
    private void checkCapacity(User host, Meeting m) {
        if (host.isShare()) {
            List<Room> candidates = new ArrayList<>();
            if (m.roomId != null && !m.roomId.isEmpty() && rooms.containsKey(m.roomId)) {
                candidates.add(rooms.get(m.roomId));
            } else if (m.roomId != null && !m.roomId.isEmpty()) {
                throw new Refusal(101, "The room does not exist");
            } else {
                candidates.addAll(siteRooms(host.site));
            }
            for (Room room : candidates) {
                if (room.parties >= m.numParties && roomFree(room.roomId, m)) {
                    m.roomId = room.roomId;
                    return;
                }
            }
            throw new Refusal(202, "No room with " + m.numParties + " parties is free at that time");
        }
        if (host.isConcurrency()) {
            Accounts.Site site = accounts.sites.get(host.site);
            int capacity = site == null ? 0 : site.ccCapacity;
            if (usedParties(host.site, m) + m.numParties > capacity) {
                throw new Refusal(203, "Not enough parties are left at that time");
            }
            return;
        }
        if (m.numParties > host.numParties) {
            throw new Refusal(203, "The account allows at most " + host.numParties + " parties");
        }
        if (m.roomId == null || m.roomId.isEmpty()) {
            m.roomId = host.personalRoom;
        }
        for (Meeting other : byNumber.values()) {
            if (other != m && !other.personal && other.hostUserId.equals(host.userId)
                    && (m.number == null || !m.number.equals(other.number)) && overlaps(m, other)) {
                throw new Refusal(202, "The time overlaps the meeting " + other.number);
            }
        }
    }

    private boolean roomFree(String roomId, Meeting m) {
        for (Meeting other : byNumber.values()) {
            if (other != m && (m.number == null || !m.number.equals(other.number))
                    && roomId.equals(other.roomId) && overlaps(m, other)) {
                return false;
            }
        }
        return true;
    }

    /** Parties of the site's concurrency meetings overlapping m, m itself left out. */
    private int usedParties(String site, Meeting m) {
        int used = 0;
        for (Meeting other : byNumber.values()) {
            User h = hostOf(other);
            if (other != m && h != null && h.isConcurrency() && h.site.equals(site) && !other.personal
                    && (m.number == null || !m.number.equals(other.number)) && overlaps(m, other)) {
                used += other.numParties;
            }
        }
        return used;
    }

    /** Parties a concurrency account can still use over that time (its own numbers for others). */
    int remainingParties(User u, long start, int duration, int before, String leaveOut) {
        if (!u.isConcurrency()) {
            return u.numParties;
        }
        Meeting probe = probe(start, duration, before);
        probe.number = leaveOut == null || leaveOut.isEmpty() ? null : leaveOut;
        Accounts.Site site = accounts.sites.get(u.site);
        return Math.max(0, (site == null ? 0 : site.ccCapacity) - usedParties(u.site, probe));
    }

    private Meeting probe(long start, int duration, int before) {
        Meeting p = new Meeting();
        p.start = start;
        p.duration = Math.max(1, duration);
        p.beforeTime = Math.max(0, before);
        p.hostUserId = "";
        return p;
    }

    private static Meeting copy(Meeting m) {
        Meeting c = new Meeting();
        c.confId = m.confId;
        c.number = m.number;
        c.hostUserId = m.hostUserId;
        c.name = m.name;
        c.password = m.password;
        c.hostKey = m.hostKey;
        c.zak = m.zak;
        c.start = m.start;
        c.duration = m.duration;
        c.beforeTime = m.beforeTime;
        c.numParties = m.numParties;
        c.personal = m.personal;
        c.instant = m.instant;
        c.roomId = m.roomId;
        c.isCycle = m.isCycle;
        c.cycleId = m.cycleId;
        c.cycleEnd = m.cycleEnd;
        c.optionJbh = m.optionJbh;
        c.optionVideoHost = m.optionVideoHost;
        c.optionVideoParticipants = m.optionVideoParticipants;
        c.muteWhenJoining = m.muteWhenJoining;
        c.isTuiliu = m.isTuiliu;
        c.diyTuiliu = m.diyTuiliu;
        c.watermark = m.watermark;
        c.meetingAuthentication = m.meetingAuthentication;
        c.streamUrl = m.streamUrl;
        c.streamKey = m.streamKey;
        c.liveUrl = m.liveUrl;
        c.waitingRoom = m.waitingRoom;
        c.interpretation = m.interpretation;
        c.invitees.addAll(m.invitees);
        c.bvInvites.putAll(m.bvInvites);
        c.participants.addAll(m.participants);
        c.startedAt = m.startedAt;
        return c;
    }

    private String newNumber() {
        String n;
        do {
            n = String.valueOf(100_000_000 + (long) (Math.random() * 900_000_000L));
        } while (byNumber.containsKey(n) || cancelled.contains(n));
        return n;
    }

    // ---- time ----

    /**
     * Starts of the meeting's occurrences whose time ([start, start + duration), opened beforeTime
     * minutes early when early is true) meets [from, to). A personal meeting has no times.
     */
    List<Long> occurrences(Meeting m, long from, long to, boolean early) {
        List<Long> list = new ArrayList<>();
        if (m.personal) {
            return list;
        }
        long lead = early ? m.beforeTime * Times.MINUTE : 0;
        ZonedDateTime t = ZonedDateTime.ofInstant(Instant.ofEpochMilli(m.start), ZoneOffset.UTC);
        for (int i = 0; i < MAX_OCCURRENCES; i++) {
            long o = t.toInstant().toEpochMilli();
            if (i > 0 && (m.cycleId == 0 || o > m.cycleEnd) || o - lead >= to) {
                break;
            }
            if (o + m.duration * Times.MINUTE > from) {
                list.add(o);
            }
            if (m.cycleId == 0) {
                break;
            }
            t = m.cycleId == DAILY ? t.plusDays(1) : m.cycleId == WEEKLY ? t.plusWeeks(1) : t.plusMonths(1);
        }
        return list;
    }

    private boolean overlaps(Meeting a, Meeting b) {
        for (long o : occurrences(a, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2, true)) {
            long from = o - a.beforeTime * Times.MINUTE;
            long to = o + a.duration * Times.MINUTE;
            if (!occurrences(b, from, to, true).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** The occurrence that has not ended yet (the last one when all have). */
    long current(Meeting m) {
        long now = now();
        List<Long> all = occurrences(m, Long.MIN_VALUE / 2, Long.MAX_VALUE / 2, false);
        for (long o : all) {
            if (now < o + m.duration * Times.MINUTE) {
                return o;
            }
        }
        return all.isEmpty() ? m.start : all.get(all.size() - 1);
    }

    /**
     * 1 not started, 2 in progress (its time has come or the host started it), 3 ended. A personal
     * meeting has no times: it stays 1 and is open whenever someone comes.
     */
    int state(Meeting m) {
        if (m.personal) {
            return NOT_STARTED;
        }
        long now = now();
        long o = current(m);
        if (now >= o + m.duration * Times.MINUTE) {
            return ENDED;
        }
        if (now >= o || m.startedAt >= o - m.beforeTime * Times.MINUTE) {
            return IN_PROGRESS;
        }
        return NOT_STARTED;
    }

    /** Null when the meeting can be entered now, else the refusal: 661 not open yet, 667 over. */
    Refusal closed(Meeting m) {
        int state = state(m);
        if (state == IN_PROGRESS || m.personal) {
            return null;
        }
        if (state == ENDED) {
            return new Refusal(667, "The meeting is over");
        }
        long o = current(m);
        if (now() >= o - m.beforeTime * Times.MINUTE) {
            return null;
        }
        return new Refusal(661, "The meeting has not started yet; it opens at " + Times.format(o - m.beforeTime * Times.MINUTE) + " GMT");
    }

    /** The host marks the meeting started; a participant's start changes nothing. */
    void start(Meeting m, boolean byHost) {
        if (byHost) {
            m.startedAt = now();
        }
    }

    // ---- lists ----

    /** The user's own meetings (invited false) or those the user is invited to, one row per occurrence. */
    List<Map<String, Object>> list(User u, long from, long to, boolean invited) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Meeting m : byNumber.values()) {
            if (m.personal) {
                continue;
            }
            boolean own = m.hostUserId.equals(u.userId);
            boolean guest = !own && m.invitees.contains(u.userId);
            if (invited ? guest : own) {
                for (long o : occurrences(m, from, to, false)) {
                    rows.add(json(m, o, u));
                }
            }
        }
        rows.sort(Comparator.comparing(row -> (String) row.get("startTime")));
        return rows;
    }

    /** Meetings held in the room (a site room or a personal room) over the time. */
    List<Map<String, Object>> roomMeetings(String roomId, long from, long to, User viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Meeting m : byNumber.values()) {
            if (roomId.equals(m.roomId)) {
                for (long o : occurrences(m, from, to, false)) {
                    rows.add(json(m, o, viewer));
                }
            }
        }
        rows.sort(Comparator.comparing(row -> (String) row.get("startTime")));
        return rows;
    }

    // ---- rooms and parties ----

    List<Room> siteRooms(String site) {
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.site.equals(site)) {
                list.add(room);
            }
        }
        list.sort(Comparator.comparingInt((Room r) -> r.parties).thenComparing(r -> r.roomId));
        return list;
    }

    Room createRoom(User u, int parties) {
        if (parties <= 0) {
            throw new Refusal(101, "A room needs a number of parties");
        }
        Room room = new Room();
        room.roomId = "R" + u.site + "-" + nextRoomId++;
        room.roomName = "Room of " + parties + " parties";
        room.site = u.site;
        room.parties = parties;
        rooms.put(room.roomId, room);
        return room;
    }

    /** Site rooms free over the time with at least the parties, fewest parties first. */
    List<Room> freeRooms(User u, long start, int duration, int before, int parties) {
        Meeting p = probe(start, duration, before);
        List<Room> list = new ArrayList<>();
        for (Room room : siteRooms(u.site)) {
            if (room.parties >= parties && roomFree(room.roomId, p)) {
                list.add(room);
            }
        }
        return list;
    }

    /** The party sizes on offer over the time: num_partis with num_counts free rooms of that size. */
    List<Map<String, Object>> availableParties(User u, long start, int duration, int before) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (u.isShare()) {
            TreeMap<Integer, Integer> free = new TreeMap<>();
            Meeting p = probe(start, duration, before);
            for (Room room : siteRooms(u.site)) {
                free.merge(room.parties, roomFree(room.roomId, p) ? 1 : 0, Integer::sum);
            }
            for (Map.Entry<Integer, Integer> e : free.entrySet()) {
                list.add(obj("num_partis", String.valueOf(e.getKey()), "num_counts", String.valueOf(e.getValue())));
            }
        } else if (u.isConcurrency()) {
            list.add(obj("num_partis", String.valueOf(remainingParties(u, start, duration, before, null)), "num_counts", "1"));
        } else {
            Meeting p = probe(start, duration, before);
            p.hostUserId = u.userId;
            boolean free = true;
            for (Meeting other : byNumber.values()) {
                if (!other.personal && other.hostUserId.equals(u.userId) && overlaps(p, other)) {
                    free = false;
                }
            }
            list.add(obj("num_partis", String.valueOf(u.numParties), "num_counts", free ? "1" : "0"));
        }
        return list;
    }

    /** The party sizes the account can choose from. */
    List<String> partyChoices(User u) {
        List<String> list = new ArrayList<>();
        if (u.isShare()) {
            for (Room room : siteRooms(u.site)) {
                if (!list.contains(String.valueOf(room.parties))) {
                    list.add(String.valueOf(room.parties));
                }
            }
        } else if (u.isConcurrency()) {
            Accounts.Site site = accounts.sites.get(u.site);
            list.add(String.valueOf(site == null ? 0 : site.ccCapacity));
        } else {
            list.add(String.valueOf(u.numParties));
        }
        return list;
    }

    /** Half-hour points from..to: isAvailable "1" when a meeting of that length and size fits there. */
    List<Map<String, Object>> timePoints(User u, long from, long to, int duration, int parties, int before) {
        List<Map<String, Object>> list = new ArrayList<>();
        long step = 30 * Times.MINUTE;
        long first = (from + step - 1) / step * step;
        for (long t = first; t <= to && list.size() < 48 * 31; t += step) {
            boolean ok = t >= now();
            if (ok) {
                if (u.isShare()) {
                    ok = !freeRooms(u, t, duration, before, parties).isEmpty();
                } else if (u.isConcurrency()) {
                    ok = remainingParties(u, t, duration, before, null) >= Math.max(1, parties);
                } else {
                    ok = "1".equals(availableParties(u, t, duration, before).get(0).get("num_counts"))
                            && parties <= u.numParties;
                }
            }
            list.add(obj("timePoint", Times.format(t), "isAvailable", ok ? "1" : "0"));
        }
        return list;
    }

    Map<String, Object> roomJson(Room room, List<Map<String, Object>> confs) {
        Map<String, Object> o = obj("roomId", room.roomId, "roomName", room.roomName,
                "roomParties", room.parties);
        List<String> parties = new ArrayList<>();
        parties.add(String.valueOf(room.parties));
        o.put("numParties", parties);
        o.put("confs", confs);
        return o;
    }

    // ---- hardware rooms ----

    List<BvRoom> siteBvRooms(String site) {
        List<BvRoom> list = new ArrayList<>();
        for (BvRoom b : bvRooms.values()) {
            if (b.site.equals(site)) {
                list.add(b);
            }
        }
        return list;
    }

    /** Whether the hardware room is invited to another meeting over this meeting's time. */
    boolean bvBusy(String code, Meeting m) {
        for (Meeting other : byNumber.values()) {
            if (other != m && other.bvInvites.containsKey(code) && (m.personal || other.personal || overlaps(m, other))) {
                return true;
            }
        }
        return false;
    }

    /** Invites hardware rooms given as [{"code":..,"autoCall":0|1}]; a busy or unknown one is refused. */
    void inviteBv(User u, Meeting m, List<String[]> codes) {
        requireHost(m, u);
        for (String[] c : codes) {
            BvRoom b = bvRooms.get(c[0]);
            if (b == null || !b.site.equals(u.site)) {
                throw new Refusal(101, "Unknown room " + c[0]);
            }
            if (bvBusy(c[0], m)) {
                throw new Refusal(202, "The room " + b.name + " is taken at that time");
            }
        }
        for (String[] c : codes) {
            m.bvInvites.put(c[0], "0".equals(c[1]) ? 0 : 1);
        }
    }

    // ---- invitees ----

    void invite(User u, Meeting m, List<User> people) {
        if (!m.hostUserId.equals(u.userId) && !m.invitees.contains(u.userId) && !u.site.equals(hostOf(m).site)) {
            throw new Refusal(104, "Only people of the meeting's site can invite");
        }
        for (User p : people) {
            if (!p.userId.equals(m.hostUserId)) {
                m.invitees.add(p.userId);
            }
        }
    }

    // ---- join ----

    /**
     * The join: the zak names the caller (the meeting's zak or its owner's: host; another
     * account's: participant; none: guest). Refusals: 402 no such meeting, 668 cancelled, 664 an
     * unknown zak or a guest where sign-in is required, 661 not open yet, 667 over, 665 password
     * needed, 666 wrong password, 663 no party left (every account or device that joined counts, as
     * the service hears of no leave), 662 the account joined another meeting whose time is still on
     * (forceJoin 1 moves it). On success the room service grants the room.
     */
    Map<String, Object> join(MeetingRequest r) {
        String number = r.get("meetingNumber");
        Meeting m = number == null ? null : byNumber.get(number);
        if (m == null) {
            if (number != null && cancelled.contains(number)) {
                throw new Refusal(668, "The host has ended the meeting");
            }
            throw new Refusal(402, "The meeting does not exist");
        }
        String zak = r.get("zak");
        User user = null;
        boolean host = false;
        if (zak != null && !zak.isEmpty()) {
            if (zak.equals(m.zak)) {
                user = hostOf(m);
                host = true;
            } else {
                user = accounts.byZak(zak);
                if (user == null) {
                    throw new Refusal(664, "The sign-in is no longer valid");
                }
                host = user.userId.equals(m.hostUserId);
            }
        }
        String password = r.get("password") == null ? "" : r.get("password");
        if (!host && !m.hostKey.isEmpty() && m.hostKey.equals(password)) {
            host = true;
        }
        if (user == null && m.meetingAuthentication == 1) {
            throw new Refusal(664, "Only signed-in users can join this meeting");
        }
        if (!host) {
            Refusal closed = closed(m);
            if (closed != null) {
                throw closed;
            }
            if (!m.password.isEmpty()) {
                if (password.isEmpty()) {
                    throw new Refusal(665, "The meeting needs a password");
                }
                if (!password.equals(m.password)) {
                    throw new Refusal(666, "Wrong meeting password");
                }
            }
        } else if (state(m) == ENDED) {
            throw new Refusal(667, "The meeting is over");
        }
        String serial = r.get("serialNumber");
        String userUuid = user != null ? user.userId
                : "guest-" + (serial == null || serial.isEmpty() ? accounts.randomHex(6) : Accounts.md5(serial).substring(0, 12));
        if (!m.participants.contains(userUuid) && m.numParties > 0 && m.participants.size() >= m.numParties) {
            throw new Refusal(663, "The meeting has no party left");
        }
        if (user != null) {
            String other = joinedBy.get(user.userId);
            Meeting there = other == null ? null : byNumber.get(other);
            if (there != null && there != m && !there.personal && state(there) == IN_PROGRESS
                    && r.getInt("forceJoin", 0) != 1) {
                throw new Refusal(662, "You are in another meeting");
            }
            joinedBy.put(user.userId, m.number);
        }
        m.participants.add(userUuid);
        start(m, host);
        String userName = user != null ? user.displayName() : "Guest " + userUuid.substring(6, 10);
        String role = host ? "host" : "participant";
        String token = grant == null ? "local-" + accounts.randomHex(16)
                : grant.grant(appId, m.number, m.name, m.password, userUuid, userName, role);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appID", appId);
        data.put("roomUserToken", token);
        data.put("roomID", m.number);
        data.put("userID", userUuid);
        data.put("userRole", host ? 1 : 3);
        data.put("inviteLink", joinUrl(m));
        data.put("roomPwd", m.password);
        data.put("rtcVerifyDomainName", "");
        data.put("mixedDeployAp", obj("rtcpublic", new ArrayList<>(), "rtcprivate", new ArrayList<>()));
        data.put("userProperties", new LinkedHashMap<>());
        return data;
    }

    // ---- answers ----

    String joinUrl(Meeting m) {
        return baseUrl.get() + "/join?confno=" + m.number;
    }

    /** A meeting as the entity Meeting reads it; secrets only for its host (password also for invitees). */
    Map<String, Object> json(Meeting m, long occurrence, User viewer) {
        boolean host = viewer != null && viewer.userId.equals(m.hostUserId);
        boolean invited = viewer != null && m.invitees.contains(viewer.userId);
        User h = hostOf(m);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("confId", m.confId);
        o.put("virConfId", m.confId);
        o.put("meetingNumber", m.number);
        o.put("confName", m.name);
        o.put("meetingName", m.name);
        o.put("content", m.name);
        o.put("joinUrl", joinUrl(m));
        o.put("hostKey", host ? m.hostKey : "");
        o.put("password", host || invited ? m.password : mask(m.password));
        o.put("zak", host ? m.zak : "");
        o.put("startTime", Times.format(occurrence));
        o.put("endTime", m.personal ? "" : Times.format(occurrence + m.duration * Times.MINUTE));
        o.put("duration", m.duration);
        o.put("beforeTime", m.beforeTime);
        o.put("confStatus", state(m));
        o.put("confType", m.cycleId != 0 ? "2" : "1");
        o.put("isCycle", m.isCycle);
        o.put("cycleId", m.cycleId);
        o.put("cycleEndTime", m.cycleEnd < 0 ? "" : Times.format(m.cycleEnd));
        o.put("confParties", String.valueOf(m.numParties));
        o.put("confNumParties", String.valueOf(m.numParties));
        o.put("hostId", number(m.hostUserId));
        o.put("hostName", h == null ? "" : h.displayName());
        o.put("compereUser", m.hostUserId);
        o.put("userId", m.hostUserId);
        o.put("isMe", host);
        o.put("beInvited", !host && invited ? 1 : 0);
        o.put("optionJbh", String.valueOf(m.optionJbh));
        o.put("optionVideoHost", String.valueOf(m.optionVideoHost));
        o.put("optionVideoParticipants", String.valueOf(m.optionVideoParticipants));
        o.put("muteWhenJoining", String.valueOf(m.muteWhenJoining));
        o.put("autoTuiliu", m.isTuiliu);
        o.put("diyTuiliu", m.diyTuiliu);
        o.put("streamUrl", m.streamUrl);
        o.put("streamKey", host ? m.streamKey : "");
        o.put("liveUrl", m.liveUrl);
        o.put("watermark", m.watermark);
        o.put("meetingAuthentication", m.meetingAuthentication);
        o.put("waitingRoom", m.waitingRoom);
        o.put("interpretation", m.interpretation);
        o.put("isBingfa", h != null && h.isConcurrency() ? 1 : 0);
        return o;
    }

    /** The meeting as the flat entity MeetingInfo reads it, for the caller named by hostId. */
    Map<String, Object> info(Meeting m, String hostId) {
        User h = hostOf(m);
        boolean host = m.hostUserId.equals(hostId);
        boolean invited = hostId != null && m.invitees.contains(hostId);
        long o = m.personal ? m.start : current(m);
        Accounts.Site site = h == null ? null : accounts.sites.get(h.site);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("confName", m.name);
        info.put("content", m.name);
        info.put("siteSign", site == null ? "" : site.sign);
        info.put("loginName", h == null ? "" : h.loginName);
        info.put("startTime", m.personal ? "" : Times.format(o));
        info.put("endTime", m.personal ? "" : Times.format(o + m.duration * Times.MINUTE));
        info.put("userEmail", h == null ? "" : h.email);
        info.put("password", host || invited ? m.password : mask(m.password));
        info.put("joinUrl", joinUrl(m));
        info.put("zak", host ? m.zak : "");
        info.put("beforeTime", m.beforeTime);
        info.put("isBingfa", h != null && h.isConcurrency() ? 1 : 0);
        info.put("isHost", host ? 1 : 0);
        info.put("isShareUser", h != null && h.isShare() ? 1 : 0);
        info.put("isPstn", 0);
        info.put("duration", m.duration);
        info.put("numPartis", m.numParties);
        info.put("callOut", 0);
        info.put("im", h != null && h.features.getOrDefault("isSupportIm", 1) == 1);
        info.put("watermark", m.watermark);
        info.put("pstn", false);
        info.put("tuiliuoption", m.isTuiliu == 1);
        return info;
    }

    /** The invitation text of the seed's template; ${startTime} stays for the app to fill in. */
    String invitation(Meeting m, String kind) {
        String template = templates.getOrDefault(kind, templates.getOrDefault("sms", "${startTime}"));
        User h = hostOf(m);
        return template.replace("{host}", h == null ? "" : h.displayName())
                .replace("{topic}", m.name)
                .replace("{number}", m.number)
                .replace("{password}", m.password.isEmpty() ? "-" : m.password)
                .replace("{joinUrl}", joinUrl(m));
    }

    private static long number(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mask(String password) {
        return password == null || password.isEmpty() ? "" : "******";
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.put((String) pairs[i], pairs[i + 1]);
        }
        return o;
    }
}
