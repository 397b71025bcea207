package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A SHA-256 MessageDigest that can be created with {@code new}.
 */
public class Sha256Hash extends MessageDigest {

    private final MessageDigest delegate;

    public Sha256Hash() {
        super("SHA-256");
        try {
            delegate = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void engineUpdate(byte input) {
        delegate.update(input);
    }

    @Override
    protected void engineUpdate(byte[] input, int offset, int len) {
        delegate.update(input, offset, len);
    }

    @Override
    protected byte[] engineDigest() {
        return delegate.digest();
    }

    @Override
    protected void engineReset() {
        delegate.reset();
    }

    @Override
    protected int engineGetDigestLength() {
        return delegate.getDigestLength();
    }
}
