package parsing;

import android.os.Bundle;

/**
 * Turns a room name typed by the user into the room-configuration values (muc#roomconfig fields)
 * to submit for it.
 */
public final class DataFormParser {

    private DataFormParser() {
    }

    public static Bundle parse(String roomName) {
        Bundle values = new Bundle();
        String name = roomName == null ? "" : roomName.trim();
        values.putString("muc#roomconfig_roomname", name);
        values.putString("muc#roomconfig_roomdesc", name);
        values.putString("muc#roomconfig_persistentroom", "1");
        values.putString("muc#roomconfig_membersonly", "1");
        values.putString("muc#roomconfig_publicroom", "0");
        values.putString("muc#roomconfig_whois", "anyone");
        return values;
    }
}
