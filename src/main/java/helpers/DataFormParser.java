package helpers;

import android.os.Bundle;

/**
 * Room configuration for a new group, from its name (see parsing.DataFormParser).
 */
public final class DataFormParser {

    private DataFormParser() {
    }

    public static Bundle parseJid(String roomName) {
        return parsing.DataFormParser.parse(roomName);
    }
}
