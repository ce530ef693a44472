package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import j3.CoroutineBuilders;

/**
 * Wraps the "rendered" value of a post's content object. The text is stored unchanged.
 */
public final class DescriptionServerModel {
    @SerializedName("rendered") private final String description;

    public DescriptionServerModel(final String description) {
        CoroutineBuilders.checkNotNullParameter("description", description);
        this.description = description;
    }

    public final String getDescription() {
        return description;
    }
}
