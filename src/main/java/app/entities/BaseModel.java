package app.entities;

import java.io.Serializable;

/**
 * Base of the legacy service requests and settings. currentPrefix is the schema prefix each
 * subclass sets in initDefaults.
 */
public abstract class BaseModel implements Serializable {
    protected String currentPrefix = "";

    public String getCurrentPrefix() {
        return currentPrefix;
    }
}
