/*
 * Checks the mods list screen. The adapter holds the mods in the server's order with an ads row at
 * position two, and the locale picks which posts come back. When requests fail, the loading error
 * shows unless AppState and AdsStore already hold lists. Rows, the settings text and back must
 * navigate where expected. openList launches, waits for the list destination, then waits for
 * either an adapter or the error text.
 */
package org.lorbevex.evative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.ModsAdapter;

import bedwars.bedwars.edition.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbevex.evative.core.AdsApp;
import org.lorbevex.evative.core.Mod;
import org.lorbevex.evative.internet.ServerAddress;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import state.AdsStore;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class ModsListTest {
    /**
     * English titles in server order; the ads row is not among them.
     */
    private static final List<String> TITLES = Arrays.asList("Stone Castle Adventure Map", "Smooth Stone Texture Pack",
            "Sky Islands Survival", "Friendly Pets Mod", "Knight in Blue Armor Skin");

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        AppHost.startServer();
        AppHost.setUpDevice();
    }

    private RecyclerView openList() throws Exception {
        activity = AppHost.launch();
        assertTrue(AppHost.runUntil(() -> destination() == R.id.modsFragment, 8000));
        final RecyclerView list = activity.findViewById(R.id.recyclerViewMods);
        // The result isn't asserted, because the failed-request case expects the adapter to stay
        // null and the error text to appear instead.
        AppHost.runUntil(() -> list.getAdapter() != null || AppHost.find(activity.getString(R.string.loading_error)) != null, 5000);
        return list;
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId();
    }

    private static List<String> titles(List<?> mods) {
        final List<String> titles = new ArrayList<>();
        for (Object mod : mods) titles.add(((Mod) mod).getName());
        return titles;
    }

    /** Points the app at a port where nothing answers. */
    private static void serverDown() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there. The property is set before openList, so the launch uses it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + socket.getLocalPort());
        }
    }

    @Test
    public void listComesFromTheServerWithTheAdsAtRowTwo() throws Exception {
        final RecyclerView list = openList();
        final ModsAdapter adapter = (ModsAdapter) list.getAdapter();
        assertEquals(TITLES, titles(adapter.mods));
        // The adapter keeps ads apart from mods: five mods, three ads.
        assertEquals(3, adapter.ads.size());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBarMods).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertNotNull(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerAds));
        final ImageView picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewModItemPicture);
        // The row picture loads asynchronously; a PicassoDrawable shows the image library has set
        // it, polled for up to 5 s.
        assertTrue(AppHost.runUntil(() -> picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"), 5000));
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianLocaleAsksForTheRussianPosts() throws Exception {
        final RecyclerView list = openList();
        assertEquals("Каменный замок: карта приключений", titles(((ModsAdapter) list.getAdapter()).mods).get(0));
    }

    @Test
    public void failedRequestShowsTheErrorAndHeldListsAskNothing() throws Exception {
        serverDown();
        final RecyclerView list = openList();
        assertNull(list.getAdapter());
        assertNotNull(AppHost.find(activity.getString(R.string.loading_error)));

        // Resets between phases of one test. Lists already held are shown as they are, and no
        // error text appears.
        AppHost.reset();
        AppState.mods = Arrays.asList(new Mod(1, "Held mod", "", "", true, new ArrayList<>()), new Mod(2, "Second", "", "", false, new ArrayList<>()));
        AdsStore.ads = Arrays.asList(new AdsApp("Held ad", null, "market://details?id=com.example.held"));
        final RecyclerView held = openList();
        assertEquals(Arrays.asList("Held mod", "Second"), titles(((ModsAdapter) held.getAdapter()).mods));
        assertNull(AppHost.find(activity.getString(R.string.loading_error)));

        // With one mod there is no row two for the ads.
        AppHost.reset();
        AppState.mods = Arrays.asList(new Mod(1, "Only mod", "", "", true, new ArrayList<>()));
        AdsStore.ads = Arrays.asList(new AdsApp("Held ad", null, "market://details?id=com.example.held"));
        final RecyclerView one = openList();
        // One mod gives a count of 1: the mod only, with no ads row.
        assertEquals(1, one.getAdapter().getItemCount());
        assertNotNull(AppHost.find("Only mod"));
    }

    @Test
    public void rowsOpenTheirModOrAd() throws Exception {
        openList();
        // The ad row opens its market link with ACTION_VIEW.
        AppHost.tap("Block Builder Pro");
        final Intent ad = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("market://details?id=com.example.blockbuilder", ad.getDataString());

        // Rows before the ads row are mods in order; after it, one place further down.
        AppHost.tap("Smooth Stone Texture Pack");
        AppHost.run(300);
        assertEquals(R.id.detailsFragment, destination());
        // Position 1 is before the ads row, so it is the second mod, id 102.
        assertEquals(102, AppState.selectedMod.getId());
        activity.findViewById(R.id.imageViewBack).performClick();
        AppHost.run(300);
        ((RecyclerView) activity.findViewById(R.id.recyclerViewMods)).scrollToPosition(3);
        AppHost.run(300);
        AppHost.tap("Sky Islands Survival");
        AppHost.run(300);
        assertEquals(103, AppState.selectedMod.getId());
        assertEquals("Sky Islands Survival", ((android.widget.TextView) activity.findViewById(R.id.textViewModDetailsTitle)).getText().toString());
    }

    @Test
    public void settingsTextOpensSettingsAndBackLeavesTheApp() throws Exception {
        openList();
        AppHost.tap(activity.getString(R.string.settings));
        AppHost.run(300);
        assertEquals(R.id.settings, destination());
        // The first back pops settings; the second, on the start destination, finishes the
        // activity.
        activity.onBackPressed();
        AppHost.run(300);
        assertEquals(R.id.modsFragment, destination());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
