/*
 * Stand-in for libaxolotl's org.whispersystems.libaxolotl.InvalidKeyException (the axolotl
 * library is not served here): thrown when key bytes cannot be read as a key.
 */
package org.whispersystems.libaxolotl;

public class InvalidKeyException extends Exception {
    public InvalidKeyException() {
    }

    public InvalidKeyException(String detailMessage) {
        super(detailMessage);
    }

    public InvalidKeyException(Throwable throwable) {
        super(throwable);
    }

    public InvalidKeyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
