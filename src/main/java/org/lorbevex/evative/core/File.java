/*
 * Immutable value that pairs a display title with a URL; the constructor rejects null for either,
 * so both getters return non-null strings on constructed objects.
 */
package org.lorbevex.evative.core;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class File {
    private final String title;
    private final String url;

    public File(final String title, final String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.url = url;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
