/*
 * Wraps the title JSON object and reads its rendered key as the post title; the constructor
 * rejects a null title.
 */
package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TitleServerModel {
    @SerializedName("rendered") private final String title;

    public TitleServerModel(final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
