/*
 * Checked exception for a failed crypto operation, carrying a message or a cause.
 */
package com.zalravel.crypto.axolotl;

public class CryptoFailedException extends Exception {

    public CryptoFailedException(String message) {
        super(message);
    }

    public CryptoFailedException(Exception e) {
        super(e);
    }
}
