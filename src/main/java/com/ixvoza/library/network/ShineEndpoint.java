package com.ixvoza.library.network;

import retrofit.Endpoint;

/**
 * Fixed server address for a Retrofit client.
 */
public class ShineEndpoint implements Endpoint {
    /**
     * System property that points every client at another server.
     */
    private static final String PROPERTY_API_URL = "coala.api.url";

    private final String mUrl;

    public ShineEndpoint(String url) {
        mUrl = url;
    }

    /**
     * The address set by the coala.api.url property, or the coded one when it is not set.
     */
    public static String apiUrl(String coded) {
        String url = System.getProperty(PROPERTY_API_URL);
        return url == null || url.length() == 0 ? coded : url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getName() {
        return "default";
    }
}
