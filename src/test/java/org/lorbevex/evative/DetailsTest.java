/*
 * Drives the mod details screen through the real activity and nav graph. Each test resets AppHost,
 * starts its server, opens the mods list and taps a mod's row, then taps install-button labels and
 * file rows as a user would. The install button acts as a state machine. labelIs records each new
 * label it shows, so the whole run of labels can be compared in one assertion. Shared AppState and
 * AdsStore fields are set before launch to feed chosen data, and Robolectric shadows check toasts,
 * started activities and leaked file handles.
 */
package org.lorbevex.evative;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbevex.evative.core.AdsApp;
import org.lorbevex.evative.core.Mod;
import org.lorbevex.evative.ui.details.DetailsFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import state.AdsStore;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    private Activity activity;
    /**
     * Install button of the current details view; it is looked up again after navigation that
     * rebuilds the view.
     */
    private TextView label;
    /**
     * Distinct consecutive labels seen by labelIs; JUnit makes a new instance per test method, so
     * each test starts with an empty list.
     */
    private final List<String> labels = new ArrayList<>();
    /**
     * Base URL returned by startServer, used to build a file URL that fails to download.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        // Reset runs before server and device setup each time, so every test starts from the same
        // AppHost state.
        AppHost.reset();
        server = AppHost.startServer();
        AppHost.setUpDevice();
    }

    /** Opens the mods list and taps the mod's row. */
    private DetailsFragment openDetails(String title) throws Exception {
        activity = AppHost.launch();
        // Waits up to 10 s for the list to exist and have an adapter, which arrives only once the
        // mods have loaded.
        assertTrue(AppHost.runUntil(() -> activity.findViewById(R.id.recyclerViewMods) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerViewMods)).getAdapter() != null, 10000));
        final RecyclerView list = activity.findViewById(R.id.recyclerViewMods);
        // RecyclerView binds only visible rows, so this scrolls one position at a time until the
        // title can be found. It stops at the item count, so a title that never shows falls
        // through to the tap.
        for (int row = 0; AppHost.find(title) == null && row < list.getAdapter().getItemCount(); row++) {
            list.scrollToPosition(row);
            AppHost.run(50);
        }
        AppHost.tap(title);
        AppHost.run(300);
        label = activity.findViewById(R.id.textViewDetailsInstall);
        final Fragment host = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The details screen is the nav host's primary navigation fragment; the cast throws if the
        // tap did not navigate there.
        return (DetailsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private String text(int id) {
        return activity.getString(id);
    }

    /** Whether the install button reads this now; notes each label it passes on the way. */
    private boolean labelIs(int id) {
        final String now = label.getText().toString();
        // Adds only on a change, so polling the same label many times records it once: reads of
        // Install, Install, Wait leave [Install, Wait].
        if (labels.isEmpty() || !labels.get(labels.size() - 1).equals(now)) labels.add(now);
        return now.equals(text(id));
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    @Test
    public void installDownloadsUnpacksChecksAndLaunches() throws Exception {
        final DetailsFragment details = openDetails("Stone Castle Adventure Map");
        assertTrue(((TextView) activity.findViewById(R.id.textViewDescription)).getText().toString().startsWith("A huge stone castle"));
        assertTrue(labelIs(R.string.install));
        AppHost.tap(text(R.string.install));
        AppHost.run(300);
        // Install opens the file list; the texture pack row being found shows it appeared.
        assertNotNull(AppHost.find("castle_textures.mcpack"));
        // Another file of the same type in the media store is none of the download's business.
        final File other = Paths.get("target", "device-storage", "other.mcworld").toFile();
        Files.write(other.toPath(), new byte[] {1});
        final ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, other.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "mcworld");
        // Registers the extra file in the media store under the same type, so the exists check
        // below shows the download left other entries alone.
        activity.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        AppHost.tap("castle_map.mcworld");
        assertTrue(AppHost.runUntil(() -> labelIs(R.string.unpack), 5000));
        // stateFlow holds the file the download wrote; its bytes must equal the server's source
        // file exactly.
        final File saved = details.stateFlow.getValue();
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/castle_map.mcworld")), Files.readAllBytes(saved.toPath()));
        assertTrue(other.exists());
        // ShadowCloseGuard collects reports of resources left unclosed. This polls for 2 s until
        // no report's stack trace mentions downloadTask.
        assertTrue("the download closes the file it wrote", AppHost.runUntil(() -> ShadowCloseGuard.getErrors().stream()
                .noneMatch(open -> Arrays.toString(open.getStackTrace()).contains("downloadTask")), 2000));
        AppHost.tap(text(R.string.choose));
        AppHost.run(300);
        // After Choose the file list is gone.
        assertNull(AppHost.find("castle_map.mcworld"));

        AppHost.tap(text(R.string.unpack));
        assertTrue(AppHost.runUntil(() -> labelIs(R.string.check), 8000));
        AppHost.tap(text(R.string.check));
        assertTrue(AppHost.runUntil(() -> labelIs(R.string.launch), 8000));
        assertEquals(R.id.detailsFragment, destination());
        // Every action passes through Wait, and the runUntil polls saw each change, so labels
        // holds the full sequence in order.
        assertEquals(Arrays.asList(text(R.string.install), text(R.string.wait), text(R.string.unpack), text(R.string.wait),
                text(R.string.check), text(R.string.wait), text(R.string.launch)), labels);

        // Launch: with nothing to take the file, the toast; with the game (and the system's chooser), the chooser.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checkActivities on and no handler registered, the launch tap gives the
        // not-installed toast and records no started activity.
        AppHost.tap(text(R.string.launch));
        assertEquals(text(R.string.not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        AppHost.tap(text(R.string.launch));
        assertEquals("a second tap within 300 ms is ignored", 1, ShadowToast.shownToastCount());
        // Waits past the 300 ms during which repeat taps are ignored, so the next tap counts.
        AppHost.run(300);
        // Registers a VIEW handler in the target package and a chooser activity, so both intents
        // now resolve.
        register(new ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity"), Intent.ACTION_VIEW);
        register(new ComponentName("android", "com.android.internal.app.ChooserActivity"), Intent.ACTION_CHOOSER);
        // Clears earlier toasts, so the null check below reflects only this tap.
        ShadowToast.reset();
        AppHost.tap(text(R.string.launch));
        assertNull(ShadowToast.getTextOfLatestToast());
        final Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The app wraps the view intent in a chooser. The inner intent must name the target
        // package, carry a content URI from the app's provider for the saved file, and grant read
        // permission on it.
        final Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.mojang.minecraftpe", view.getPackage());
        assertEquals("content://bedwars.bedwars.edition.provider/downloads/Download/" + saved.getName(), view.getDataString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The second check of the app's life asks for a rating.
        AppHost.run(300);
        // Setting the label by hand re-enters the check step without unpacking again.
        label.setText(R.string.check);
        AppHost.tap(text(R.string.check));
        assertTrue(AppHost.runUntil(() -> destination() == R.id.ratingDialog, 8000));
        assertTrue(labelIs(R.string.launch));
        // Two checks have run in this app's life, one before the launch and this one, which is why
        // the rating dialog opened.
        assertEquals(2, AppState.launchCounter);
    }

    @Test
    public void detailsBackFromTheBackStackStillShowTheirProgress() throws Exception {
        // Going to settings and popping back rebuilds the details view, so the label is fetched
        // anew; the check step must still reach Launch.
        openDetails("Stone Castle Adventure Map");
        final NavController nav = Navigation.findNavController(activity, R.id.navHostFragment);
        nav.navigate(R.id.settings);
        AppHost.run(300);
        nav.popBackStack();
        AppHost.run(300);
        label = activity.findViewById(R.id.textViewDetailsInstall);
        label.setText(R.string.check);
        AppHost.tap(text(R.string.check));
        assertTrue(AppHost.runUntil(() -> labelIs(R.string.launch), 8000));
    }

    @Test
    public void failedDownloadSaysSoAndOffersTheInstallAgain() throws Exception {
        // A mod whose only file the server cannot serve, plus a second mod so the list reaches row
        // two, where the ads row sits.
        final List<org.lorbevex.evative.core.File> files = new ArrayList<>();
        files.add(new org.lorbevex.evative.core.File("missing.mcpack", server + "/files/missing.mcpack"));
        AppState.mods = Arrays.asList(new Mod(7, "Lost mod", "<p>Gone</p>", "", false, files), new Mod(8, "Other", "", "", false, new ArrayList<>()));
        AdsStore.ads = Arrays.asList(new AdsApp("Ad", null, "market://details?id=com.example.ad"));
        openDetails("Lost mod");
        AppHost.tap(text(R.string.install));
        AppHost.run(300);
        AppHost.tap("missing.mcpack");
        // Wait shows as soon as the file is tapped, before the failed download puts Install back.
        assertTrue(labelIs(R.string.wait));
        assertTrue(AppHost.runUntil(() -> labelIs(R.string.install), 5000));
        assertEquals(text(R.string.loading_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installWithoutFilesOrModSaysSo() throws Exception {
        openDetails("Sky Islands Survival");
        AppHost.tap(text(R.string.install));
        AppHost.run(300);
        assertNotNull(AppHost.find(text(R.string.no_files)));
        // With no files there is no Choose button.
        assertNull(AppHost.find(text(R.string.choose)));

        // With no selected mod, opening details shows the no-mod toast.
        AppState.selectedMod = null;
        Navigation.findNavController(activity, R.id.navHostFragment).navigate(R.id.detailsFragment);
        AppHost.run(300);
        assertEquals(text(R.string.no_mod), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAFileChoosesItAndTappingItAgainUnchoosesIt() throws Exception {
        openDetails("Stone Castle Adventure Map");
        AppHost.tap(text(R.string.install));
        AppHost.run(300);
        // Rows are fetched before any tap, so the later checks look at the same views.
        final TextView map = (TextView) AppHost.find("castle_map.mcworld");
        final TextView pack = (TextView) AppHost.find("castle_textures.mcpack");
        AppHost.tap("castle_map.mcworld");
        assertChosen(map, true);
        assertEquals("castle_map.mcworld", AppState.selectedFile.getTitle());
        AppHost.tap("castle_textures.mcpack");
        assertChosen(map, false);
        assertChosen(pack, true);
        AppHost.tap("castle_textures.mcpack");
        assertChosen(pack, false);
        // Tapping the chosen file again clears both the selected file and the shared selection
        // flag.
        assertNull(AppState.selectedFile);
        assertEquals(false, AppState.fileSelected.getValue());
    }

    /**
     * A chosen row has the chosen background, the bold default typeface and 18sp text; an unchosen
     * one has 14sp. Dividing pixels by scaledDensity gives sp: 36 px at density 2 reads as 18.
     */
    private static void assertChosen(TextView row, boolean chosen) {
        assertEquals(chosen ? R.drawable.file_item_background_chosen : R.drawable.file_item_background_unchosen,
                shadowOf(row.getBackground()).getCreatedFromResId());
        assertEquals(chosen, row.getTypeface() == Typeface.DEFAULT_BOLD);
        assertEquals(chosen ? 18f : 14f, row.getTextSize() / row.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    /**
     * The parameter hides the activity field, hence this.activity below. The filter has the
     * DEFAULT category, and VIEW also needs the content scheme and any MIME type to match the
     * launch intent's URI.
     */
    private void register(ComponentName activity, String action) throws IntentFilter.MalformedMimeTypeException {
        final IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (action.equals(Intent.ACTION_VIEW)) {
            filter.addDataScheme("content");
            filter.addDataType("*/*");
        }
        shadowOf(this.activity.getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(this.activity.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
