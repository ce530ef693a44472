package org.lorbevex.evative.internet;

import java.net.URI;

/**
 * The setting that points the app's requests at another server: the system property
 * {@code app.server} (such as {@code http://127.0.0.1:8080}) replaces the scheme and host of a
 * request's address. Unset, the address stands as it is.
 */
public final class ServerAddress {
    public static final String PROPERTY = "app.server";

    private ServerAddress() {
    }

    public static String of(String url) {
        final String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) return url;
        final URI uri = URI.create(url);
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }
}
