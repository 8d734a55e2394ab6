package com.torlanix.data.model.gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A backend date: {@code DateTime} in the "/Date(millis)/" form, {@code TimeStamp} the same millis
 * as text, and the server's {@code TimeZone} offset. A new instance is the epoch.
 */
public class TorlanixDate {
    private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)");

    public String DateTime = "/Date(0)/";
    public String TimeStamp = "0";
    public String TimeZone = "0";

    public TorlanixDate() {
    }

    public TorlanixDate(String dateTime, String timeStamp, String timeZone) {
        DateTime = dateTime;
        TimeStamp = timeStamp;
        TimeZone = timeZone;
    }

    /** The server's time zone offset in hours, as in "+8". */
    public String getTimezone() {
        return TimeZone;
    }

    /** Milliseconds since the epoch, from TimeStamp or else from DateTime; 0 when neither parses. */
    public long getTimeLong() {
        if (TimeStamp != null) {
            try {
                long stamp = Long.parseLong(TimeStamp);
                if (stamp != 0L) {
                    return stamp;
                }
            } catch (NumberFormatException ignored) {
                // fall back to DateTime
            }
        }
        if (DateTime != null) {
            Matcher matcher = DATE.matcher(DateTime);
            if (matcher.find()) {
                return Long.parseLong(matcher.group(1));
            }
        }
        return 0L;
    }
}
