/*
 * Gson-mapped shape of one advertising entry, which maps the JSON keys name, img and url onto
 * title, imageUrl and url; the constructor requires all three to be non-null.
 */
package org.lorbevex.evative.internet.data.ads;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AdsItemModel {
    /**
     * Gson fills these fields by reflection without running the constructor here, so a key missing
     * from the JSON leaves its field null despite the checks below.
     */
    @SerializedName("name") private final String title;
    @SerializedName("img") private final String imageUrl;
    @SerializedName("url") private final String url;

    public AdsItemModel(final String title, final String imageUrl, final String url) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(url, "url");
        this.title = title;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
