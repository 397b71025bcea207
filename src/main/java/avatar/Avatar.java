package avatar;

import android.util.Base64;

import java.io.Serializable;

import com.zalravel.persistance.FileBackend;

import jid.Jid;

/**
 * A user or room picture: its base64 data, the SHA-1 of the decoded bytes, whose picture it is and
 * where it came from (a PEP node or the vCard).
 */
public class Avatar implements Serializable {

    public enum AvatarType {
        PEP, VCARD
    }

    public AvatarType type = AvatarType.PEP;
    /** Base64 image data, when loaded. */
    public String data;
    public String sha1sum;
    public String image;
    public Jid owner;
    public int height;
    public int width;
    public long size;

    /**
     * The SHA-1 of the picture's bytes, the name of its stored file: the one known, else that of its
     * data (an avatar read back from the database keeps only its data).
     */
    public String getHash() {
        if (sha1sum == null && data != null) {
            return FileBackend.sha1(Base64.decode(data, Base64.DEFAULT));
        }
        return sha1sum;
    }

    public String getFilename() {
        return getHash();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Avatar)) {
            return false;
        }
        Avatar other = (Avatar) o;
        return sha1sum == null ? other.sha1sum == null && eq(data, other.data) : sha1sum.equals(other.sha1sum);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return sha1sum != null ? sha1sum.hashCode() : data != null ? data.hashCode() : 0;
    }
}
