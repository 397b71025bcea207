package com.zalravel.ui;

/**
 * Told how an avatar or account operation of the XMPP service ended; errorCode is a string
 * resource id.
 */
public interface AvatarLoadListener<T> {
    void onSuccess(T object);

    void onError(int errorCode, T object);
}
