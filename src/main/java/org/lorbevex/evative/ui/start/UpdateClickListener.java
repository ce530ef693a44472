/*
 * Opens link in the app that handles ACTION_VIEW for it, using the start fragment to start the
 * activity. Whichever dialog button fires, the same link opens.
 */
package org.lorbevex.evative.ui.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update dialog's button: opens the new version's address.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final String link;
    public final StartFragment fragment;

    public UpdateClickListener(String link, StartFragment fragment) {
        this.link = link;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startActivity throws ActivityNotFoundException when nothing on the device handles the
        // address.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
