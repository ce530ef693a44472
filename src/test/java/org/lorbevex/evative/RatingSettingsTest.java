/*
 * Covers the rating dialog and the settings screen, each opened through the nav graph after a
 * fresh launch. Stars are checked by the drawable resource each was created from and by
 * AppState.selectedRating. Rate must do nothing without a star; with one it opens the app's store
 * page and closes, while Cancel closes without starting anything. An off switch must stay off
 * after the fragment is reopened and after a new launch.
 */
package org.lorbevex.evative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import bedwars.bedwars.edition.R;

import state.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbevex.evative.ui.rating.RatingDialog;
import org.lorbevex.evative.ui.settings.SettingsFragment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingSettingsTest {
    /**
     * Star views in order; star i is lit when i < rating.
     */
    private static final int[] STARS = {R.id.imageViewStarFirst, R.id.imageViewStarSecond,
            R.id.imageViewStarThird, R.id.imageViewStarFourth, R.id.imageViewStarFifth};

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.startServer();
        AppHost.setUpDevice();
        activity = AppHost.launch();
    }

    /** Opens a destination through the app's nav graph and returns the fragment it shows. */
    private <T extends Fragment> T open(int destination, Class<T> type) throws Exception {
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(destination);
        AppHost.run(300);
        final Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Takes the resumed fragment of the wanted type, since the previous destination may still
        // be among the child fragments.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    private static void click(RatingDialog dialog, int id) throws Exception {
        dialog.requireView().findViewById(id).performClick();
        // Lets the click's effects settle before assertions.
        AppHost.run(100);
    }

    private static void assertStars(RatingDialog dialog, int rated) {
        for (int i = 0; i < STARS.length; i++) {
            final ImageView star = dialog.requireView().findViewById(STARS[i]);
            assertEquals("star " + (i + 1) + " with " + rated + " chosen",
                    i < rated ? R.drawable.star_rated : R.drawable.star_unrated,
                    shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        assertEquals(rated, AppState.selectedRating);
    }

    private void assertClosed(RatingDialog dialog) {
        // The dialog may be gone (null) or merely hidden; either counts as closed.
        assertTrue("dialog still shown", dialog.getDialog() == null || !dialog.getDialog().isShowing());
        assertFalse(destination() == R.id.ratingDialog);
    }

    @Test
    public void tappedStarMarksItAndTheOnesBefore() throws Exception {
        final RatingDialog dialog = open(R.id.ratingDialog, RatingDialog.class);
        assertStars(dialog, 0);
        for (int k = 1; k <= 5; k++) {
            click(dialog, STARS[k - 1]);
            assertStars(dialog, k);
        }
        // Tapping a lower star lowers the rating: after 5, star two gives 2.
        click(dialog, STARS[1]);
        assertStars(dialog, 2);
    }

    @Test
    public void cancelClosesWithoutRating() throws Exception {
        final RatingDialog dialog = open(R.id.ratingDialog, RatingDialog.class);
        click(dialog, STARS[3]);
        click(dialog, R.id.textViewCancel);
        assertClosed(dialog);
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rateWaitsForAStarThenOpensTheStorePage() throws Exception {
        final RatingDialog dialog = open(R.id.ratingDialog, RatingDialog.class);
        click(dialog, R.id.textViewRate);
        assertEquals(R.id.ratingDialog, destination());
        // Without a star, Rate keeps the dialog shown and starts nothing.
        assertTrue("Rate without a star closed the dialog", dialog.getDialog() != null && dialog.getDialog().isShowing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());

        click(dialog, STARS[3]);
        click(dialog, R.id.textViewRate);
        final Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull("Rate started nothing", sent);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=bedwars.bedwars.edition", sent.getDataString());
        assertClosed(dialog);

        // Reopening starts at zero, so the rating does not carry over.
        assertStars(open(R.id.ratingDialog, RatingDialog.class), 0);
    }

    @Test
    public void switchedOffSettingStaysOff() throws Exception {
        SettingsFragment settings = open(R.id.settings, SettingsFragment.class);
        assertTrue(settings.getBinding().switchCheckUpdate.isChecked());
        assertTrue(settings.getBinding().switchStableInstall.isChecked());
        settings.getBinding().switchCheckUpdate.performClick();
        // Tapping button leaves the settings destination.
        settings.getBinding().button.performClick();
        AppHost.run(100);
        assertFalse(destination() == R.id.settings);

        final SettingsFragment again = open(R.id.settings, SettingsFragment.class);
        // A new fragment instance shows the off state isn't just the old view's state.
        assertFalse(again == settings);
        assertSwitches(again);

        // A fresh launch checks the state also outlives the activity.
        activity = AppHost.launch();
        assertSwitches(open(R.id.settings, SettingsFragment.class));
    }

    private static void assertSwitches(SettingsFragment settings) {
        final SwitchCompat checkUpdate = settings.requireView().findViewById(R.id.switchCheckUpdate);
        final SwitchCompat stableInstall = settings.requireView().findViewById(R.id.switchStableInstall);
        assertFalse("check update still on", checkUpdate.isChecked());
        assertTrue("stable install went off", stableInstall.isChecked());
    }
}
