/*
 * Holds the download_files array found inside a mod's meta_box JSON object, which Gson parses into
 * a list of FileServerModel entries.
 */
package org.lorbevex.evative.internet.data.mod;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilesBoxServerModel {
    @SerializedName("download_files") private final List<FileServerModel> files;

    public FilesBoxServerModel(final List<FileServerModel> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        this.files = files;
    }

    public final List<FileServerModel> getFiles() {
        return files;
    }
}
