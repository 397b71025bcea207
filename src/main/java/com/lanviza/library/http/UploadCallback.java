package com.lanviza.library.http;

/** The callback of an upload (a screenshot): an HttpCallback its subclasses extend. */
public class UploadCallback extends HttpCallback {
}
