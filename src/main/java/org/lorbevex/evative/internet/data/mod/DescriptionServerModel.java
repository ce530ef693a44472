/*
 * Wraps a nested JSON object whose rendered key holds the post's content text; ModServerModel uses
 * it as its content field.
 */
package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionServerModel {
    @SerializedName("rendered") private final String description;

    public DescriptionServerModel(final String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
