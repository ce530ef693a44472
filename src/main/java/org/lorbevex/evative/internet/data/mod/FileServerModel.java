/*
 * Gson-mapped entry for one downloadable file, with an integer id and three strings for name, url
 * and path; the constructor rejects null for any of the strings.
 */
package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FileServerModel {
    /**
     * The key is upper-case ID, unlike the lower-case id key in ModServerModel, so changing it to
     * match would stop this field being parsed.
     */
    @SerializedName("ID") private final int id;
    @SerializedName("name") private final String name;
    @SerializedName("url") private final String url;
    @SerializedName("path") private final String path;

    public FileServerModel(final int id, final String name, final String url, final String path) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        this.id = id;
        this.name = name;
        this.url = url;
        this.path = path;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    public final String getUrl() {
        return url;
    }
}
