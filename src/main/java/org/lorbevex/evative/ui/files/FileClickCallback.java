package org.lorbevex.evative.ui.files;

/**
 * Lets a file row's click reach the dialog that shows it.
 */
public final class FileClickCallback {
    public final FilesDialog dialog;

    public FileClickCallback(FilesDialog dialog) {
        this.dialog = dialog;
    }
}
