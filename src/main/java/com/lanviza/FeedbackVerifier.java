package com.lanviza;

/** The app's check of a feedback before it is sent; the SDK hands it to the feedback screen. */
public interface FeedbackVerifier {

    boolean verify(String email, String message);
}
