package crypto;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * How far a stored identity key is trusted, as kept in the "trusted" column of "identities".
 */
public class Identity {

    public enum TrustLevel {
        UNDECIDED, UNTRUSTED, TRUSTED, VERIFIED, VERIFIED_X509, COMPROMISED
    }

    private final TrustLevel trust;

    private Identity(TrustLevel trust) {
        this.trust = trust;
    }

    /** A trusted identity; {@code verified} when the fingerprint was checked by the user. */
    public static Identity create(boolean verified) {
        return new Identity(verified ? TrustLevel.VERIFIED : TrustLevel.TRUSTED);
    }

    public static Identity of(TrustLevel trust) {
        return new Identity(trust);
    }

    public static Identity fromCursor(Cursor cursor) {
        int index = cursor.getColumnIndex("trusted");
        int value = index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
        TrustLevel[] levels = TrustLevel.values();
        return new Identity(value >= 0 && value < levels.length ? levels[value] : TrustLevel.UNDECIDED);
    }

    public TrustLevel getTrust() {
        return trust;
    }

    public boolean isTrusted() {
        return trust == TrustLevel.TRUSTED || trust == TrustLevel.VERIFIED || trust == TrustLevel.VERIFIED_X509;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("trusted", trust.ordinal());
        return values;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identity && ((Identity) o).trust == trust;
    }

    @Override
    public int hashCode() {
        return trust.hashCode();
    }
}
