package com.lanviza;

/** How feedback is given: with a URL, the app's own feedback page opens instead of the SDK's screen. */
public class FeedbackOptions {

    private final String url;

    public FeedbackOptions(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
