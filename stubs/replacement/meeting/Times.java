/*
 * Part of the stand-in for the meeting service: the times on the wire. The app sends and reads
 * meeting times as GMT "yyyy-MM-dd HH:mm:ss" (shorter forms are taken too).
 */
package replacement.meeting;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

final class Times {

    static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final long MINUTE = 60_000L;

    private Times() {
    }

    /** Milliseconds of a GMT wire time; -1 when the text is empty or not a time. */
    static long parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return -1;
        }
        String t = text.trim();
        try {
            if (t.matches("\\d{10,}")) {
                return Long.parseLong(t);
            }
            if (t.length() == 10) {
                return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
            }
            if (t.length() == 16) {
                return LocalDateTime.parse(t, MINUTES).toInstant(ZoneOffset.UTC).toEpochMilli();
            }
            return LocalDateTime.parse(t.length() > 19 ? t.substring(0, 19) : t, WIRE).toInstant(ZoneOffset.UTC).toEpochMilli();
        } catch (DateTimeParseException | NumberFormatException e) {
            return -1;
        }
    }

    static String format(long millis) {
        return WIRE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC));
    }
}
