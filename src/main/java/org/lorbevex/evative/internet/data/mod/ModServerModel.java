/*
 * Gson-mapped shape of one post from the mods endpoint: a numeric id, a title object and a content
 * object that each carry a rendered string, a featured image URL, and a meta_box object that holds
 * the download files. The nested wrapper types mirror the JSON nesting, so reading the title takes
 * getTitleServerModel().getTitle(), and reading the files takes
 * getFilesBoxServerModel().getFiles().
 */
package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ModServerModel {
    @SerializedName("id") private final int id;
    @SerializedName("title") private final TitleServerModel titleServerModel;
    @SerializedName("content") private final DescriptionServerModel contentServerModel;
    @SerializedName("jetpack_featured_media_url") private final String imageUrl;
    /**
     * Each key must match the server JSON exactly; a misspelt or absent key leaves its field at
     * null or zero instead of failing the parse, because Gson does not run this constructor.
     */
    @SerializedName("meta_box") private final FilesBoxServerModel filesBoxServerModel;

    public ModServerModel(
            final int id,
            final TitleServerModel titleServerModel,
            final DescriptionServerModel contentServerModel,
            final String imageUrl,
            final FilesBoxServerModel filesBoxServerModel
    ) {
        Intrinsics.checkNotNullParameter(titleServerModel, "titleServerModel");
        Intrinsics.checkNotNullParameter(contentServerModel, "contentServerModel");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(filesBoxServerModel, "filesBoxServerModel");
        this.id = id;
        this.titleServerModel = titleServerModel;
        this.contentServerModel = contentServerModel;
        this.imageUrl = imageUrl;
        this.filesBoxServerModel = filesBoxServerModel;
    }

    public final DescriptionServerModel getContentServerModel() {
        return contentServerModel;
    }

    public final FilesBoxServerModel getFilesBoxServerModel() {
        return filesBoxServerModel;
    }

    public final int getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final TitleServerModel getTitleServerModel() {
        return titleServerModel;
    }
}
