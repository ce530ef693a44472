/*
 * Immutable app-side record for one mod, holding its id, name, description, image URL, premium
 * flag and list of File entries, with every reference argument checked for null on construction.
 */
package org.lorbevex.evative.core;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@Keep
public final class Mod {
    private final String name;
    private final String description;
    private final String imageUrl;
    private final boolean isPremium;
    private final List<File> files;
    private final int id;

    /**
     * The argument order differs from the field order because id comes first. The files list is
     * stored by reference, so later changes to the caller's list show through getFiles.
     */
    public Mod(
        final int id,
        final String name,
        final String description,
        final String imageUrl,
        final boolean isPremium,
        final List<File> files
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(files, "files");
        this.id = id;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.isPremium = isPremium;
        this.files = files;
    }

    public final String getDescription() {
        return description;
    }

    public final List<File> getFiles() {
        return files;
    }

    public final int getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the flag exactly as passed in; nothing in this class ties it to the files or any
     * other field.
     */
    public final boolean isPremium() {
        return isPremium;
    }
}
