package parser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import xml.XmlElement;

/**
 * Reads when a stanza was originally sent from its delay mark: &lt;delay xmlns="urn:xmpp:delay"
 * stamp="..."/&gt; (XEP-0203) or the older &lt;x xmlns="jabber:x:delay" stamp="..."/&gt;
 * (XEP-0091).
 */
public final class TimestampParser {
    private TimestampParser() {}

    /** The delay stamp of element in epoch milliseconds, or defaultValue when it has none or it cannot be read. */
    public static Long parseTimestamp(XmlElement element, Long defaultValue) {
        if (element == null) {
            return defaultValue;
        }
        XmlElement delay = element.findChild("delay", "urn:xmpp:delay");
        try {
            if (delay != null && delay.getAttribute("stamp") != null) {
                return parseDateTime(delay.getAttribute("stamp"));
            }
            XmlElement legacy = element.findChild("x", "jabber:x:delay");
            if (legacy != null && legacy.getAttribute("stamp") != null) {
                return parseLegacy(legacy.getAttribute("stamp"));
            }
        } catch (ParseException | IllegalArgumentException e) {
            return defaultValue;
        }
        return defaultValue;
    }

    /**
     * An XEP-0082 date-time such as 2002-09-10T23:08:25Z, 2002-09-10T23:08:25.123456Z or
     * 2002-09-10T16:08:25-07:00. Fractions are cut to milliseconds.
     */
    public static long parseDateTime(String stamp) throws ParseException {
        String s = stamp.trim();
        String zone = "Z";
        if (s.endsWith("Z")) {
            s = s.substring(0, s.length() - 1);
        } else if (s.length() > 6 && (s.charAt(s.length() - 6) == '+' || s.charAt(s.length() - 6) == '-')) {
            zone = s.substring(s.length() - 6);
            s = s.substring(0, s.length() - 6);
        }
        String millis = "000";
        int dot = s.indexOf('.');
        if (dot >= 0) {
            millis = (s.substring(dot + 1) + "000").substring(0, 3);
            s = s.substring(0, dot);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("Z".equals(zone) ? "UTC" : "GMT" + zone));
        return format.parse(s + "." + millis).getTime();
    }

    /** A legacy stamp such as 20020910T23:08:25, always in UTC. */
    public static long parseLegacy(String stamp) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HH:mm:ss", Locale.US);
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.parse(stamp.trim()).getTime();
    }
}
