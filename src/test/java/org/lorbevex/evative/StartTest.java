/*
 * Launches the app's activity through AppHost, with the server and device set up again for each
 * test, and checks the start screen. The progress bar is shown early, and a filled bar moves
 * navigation to the mods screen. A failed check that carries an address shows an update dialog,
 * and its positive button opens that address.
 */
package org.lorbevex.evative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;

import bedwars.bedwars.edition.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbevex.evative.core.CheckData;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import state.CheckState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.startServer();
        AppHost.setUpDevice();
    }

    /**
     * Reads the id of the current destination of the navigation controller in navHostFragment, for
     * comparison with fragment ids.
     */
    private static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    @Test
    public void startScreenShowsTheProgressBar() throws Exception {
        final Activity activity = AppHost.launch();
        AppHost.run(500);
        final ProgressBar bar = activity.findViewById(R.id.progressBarStart);
        assertTrue(bar.isShown());
        assertEquals(R.id.startFragment, destination(activity));
    }

    @Test
    public void filledBarOpensTheModsScreen() throws Exception {
        final Activity activity = AppHost.launch();
        final ProgressBar bar = activity.findViewById(R.id.progressBarStart);
        // Waits up to 8000 for the mods screen rather than a fixed time. Once it is reached, the
        // bar must be at its maximum.
        assertTrue(AppHost.runUntil(() -> destination(activity) == R.id.modsFragment, 8000));
        assertEquals(bar.getMax(), bar.getProgress());
    }

    @Test
    public void negativeCheckWithAnAddressOffersTheUpdate() throws Exception {
        // Set before launch, so the start screen reads a failed check that carries an address.
        CheckState.checkData.setValue(new CheckData(false, "https://example.com/new.apk"));
        final Activity activity = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 8000));
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_app), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // While the dialog is open, navigation stays on the start screen.
        assertEquals(R.id.startFragment, destination(activity));
        // Pressing the positive button must start a view intent for exactly the check's address.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
        final Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://example.com/new.apk", sent.getDataString());
    }
}
