package com.fenmevik.component.commonsdk.http;

/**
 * The one setting for the server's address: the system property api.base.url, else the app's own
 * host.
 */
public final class Api {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private Api() {
    }

    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "https://api.newsportal.example/");
    }
}
