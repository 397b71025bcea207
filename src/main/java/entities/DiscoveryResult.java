package entities;

import android.content.ContentValues;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import xml.XmlElement;

/**
 * What a disco#info query told about an entity (its identities and features), cached in
 * "discovery_results" under the entity-capabilities hash and version.
 */
public class DiscoveryResult {

    private final String hash;
    private final String ver;
    private final List<String> identities = new ArrayList<>();
    private final List<String> features = new ArrayList<>();

    /** Reads the {@code <query xmlns='http://jabber.org/protocol/disco#info'/>} of a reply. */
    public DiscoveryResult(String hash, String ver, XmlElement query) {
        this.hash = hash;
        this.ver = ver;
        for (XmlElement child : query.getChildren()) {
            if ("identity".equals(child.getName())) {
                identities.add(child.getAttribute("category") + "/" + child.getAttribute("type"));
            } else if ("feature".equals(child.getName()) && child.getAttribute("var") != null) {
                features.add(child.getAttribute("var"));
            }
        }
    }

    public DiscoveryResult(Cursor cursor) throws JSONException {
        this.hash = cursor.getString(cursor.getColumnIndex("hash"));
        this.ver = cursor.getString(cursor.getColumnIndex("ver"));
        JSONObject result = new JSONObject(cursor.getString(cursor.getColumnIndex("result")));
        JSONArray ids = result.getJSONArray("identities");
        for (int i = 0; i < ids.length(); i++) {
            identities.add(ids.getString(i));
        }
        JSONArray feats = result.getJSONArray("features");
        for (int i = 0; i < feats.length(); i++) {
            features.add(feats.getString(i));
        }
    }

    public String getHash() {
        return hash;
    }

    public String getVer() {
        return ver;
    }

    public List<String> getFeatures() {
        return features;
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public boolean hasIdentity(String category, String type) {
        return identities.contains(category + "/" + type);
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("hash", hash);
        values.put("ver", ver);
        try {
            JSONObject result = new JSONObject();
            result.put("identities", new JSONArray(identities));
            result.put("features", new JSONArray(features));
            values.put("result", result.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
