package app.cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache key: equal keys name the same cached entry, and each key writes its identity into the
 * digest that names the entry on disk.
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
