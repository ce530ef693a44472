/*
 * Mods list screen. onCreateView inflates the layout and checks its four required children.
 * onViewCreated registers a back-press callback, then handles the mods list in AppState and the
 * ads list in AdsStore in turn: for each, it either queues a Volley JSON-array request to load it
 * or, if the list is already filled, calls setupAdapter. setupAdapter shows the list only once
 * both stores are non-empty and no adapter is set yet, so once an adapter exists, further calls do
 * nothing.
 */
package org.lorbevex.evative.ui.mods;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;
import org.lorbevex.evative.ui.LazyInitializer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.ScreenClickListener;

import util.ScreenUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import state.AdsStore;
import state.AppState;

import org.lorbevex.evative.internet.ServerAddress;

import app.mods.ModsAdapter;
import app.mods.ModsNavigationHandler;
import app.mods.ModsResponseHandler;

import java.nio.charset.StandardCharsets;

import bedwars.bedwars.edition.databinding.ModsScreenBinding;

public final class ModsFragment extends Fragment {
    public ModsScreenBinding modsScreenBinding;
    /**
     * The queue comes from a Lazy built by LazyInitializer on its first getValue; if both stores
     * are already filled, onViewCreated never reads it.
     */
    public final Lazy requestQueueDelegate = LazyKt.lazy(new LazyInitializer(4, this));

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final var events = requireActivity().getOnBackPressedDispatcher();
        final var owner = getViewLifecycleOwner();
        // The callback is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and registered again for each new view.
        events.addCallback(owner, new ModsBackPressedCallback(this));
        // modsScreenBinding is set by onCreateView, so reaching this point before it has run throws.
        if (modsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
            throw null;
        }
        final RecyclerView recyclerView = modsScreenBinding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Mods are requested only while the shared AppState list is empty; a recreated fragment
        // reuses the list already held there.
        if (AppState.mods.isEmpty()) {
            final String modIds = requireContext().getResources().getString(R.string.mods_ids);
            Intrinsics.checkNotNullExpressionValue(modIds, "getString(...)");
            // The first locale of the system configuration, not the app's own, picks the address.
            // API 24 and later read the full LocaleList, while older versions wrap the single
            // locale field.
            final Configuration system = Resources.getSystem().getConfiguration();
            final LocaleListCompat item0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final LocaleList systemLocales = system.getLocales();
                item0 = LocaleListCompat.wrap(systemLocales);
            } else {
                item0 = LocaleListCompat.create(system.locale);
            }
            final Locale currentLocale = item0.get(0);
            final String currentServe;
            final String decode;
            // A language code of ru selects the first encoded address; any other language, or a
            // null first locale, selects the second.
            if (Intrinsics.areEqual(currentLocale != null ? currentLocale.getLanguage() : null, "ru")) {
                decode = "YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8=";
            } else {
                decode = "YmFzZTY0aHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8=";
            }
            // The address is URL-safe Base64. The first six characters of the decoded
            // text are dropped before it is used as the base address.
            final byte[] bytes = Base64.decode(decode, Base64.URL_SAFE);
            Intrinsics.checkNotNull(bytes);
            final var decoded = new String(
                bytes,
                StandardCharsets.UTF_8
            ).substring(6);
            Intrinsics.checkNotNullExpressionValue(decoded, "this as java.lang.String).substring(startIndex)");
            currentServe = decoded;
            // The mods_ids resource string is inserted unchanged, so it must already be in the
            // form the include parameter expects; nothing here splits or checks it.
            final String url = currentServe + "posts?include=" + modIds + "&per_page=100&orderby=include";
            // Following JsonArrayRequest's argument order, the handler built with 0 is the success
            // listener and the one built with 1 is the error listener; the ads request below uses
            // 2 and 3 the same way.
            final var request = new JsonArrayRequest(ServerAddress.of(url), new ModsResponseHandler(this, 0), new ModsResponseHandler(this, 1));
            ((RequestQueue) requestQueueDelegate.getValue()).add(request);
        } else {
            setupAdapter();
        }
        // Ads load independently of mods. If only the mods list was cached, setupAdapter runs
        // above while the ads request is pending, and that call does nothing because setupAdapter
        // needs both lists.
        if (AdsStore.ads.isEmpty()) {
            // This address is used whole after decoding, with no leading characters dropped,
            // unlike the mods address.
            final byte[] bytes = Base64.decode("aHR0cHM6Ly9hZmZpbGlhdGVzLm1vcmUtYXBwcy5ydS9hcGkvcHJvamVjdHMvYXBwcy9OMTAw", Base64.URL_SAFE);
            Intrinsics.checkNotNullExpressionValue(bytes, "decode(...)");
            final var url = new String(
                bytes,
                StandardCharsets.UTF_8
            );
            final var request = new JsonArrayRequest(ServerAddress.of(url), new ModsResponseHandler(this, 2), new ModsResponseHandler(this, 3));
            ((RequestQueue) requestQueueDelegate.getValue()).add(request);
        } else {
            setupAdapter();
        }
        if (modsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
            throw null;
        }
        modsScreenBinding.settingsTv.setOnClickListener(new ScreenClickListener(7, this));
    }

    /**
     * Builds the list once both stores hold data. It returns early if an adapter is already set,
     * so a later call cannot replace it; if either list is empty, it changes nothing and the
     * progress bar stays visible.
     */
    public final void setupAdapter() {
        if (modsScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
            throw null;
        }
        if (modsScreenBinding.recyclerView.getAdapter() != null) return;
        if (!AppState.mods.isEmpty() && !AdsStore.ads.isEmpty()) {
            final var adapter = new ModsAdapter(AppState.mods, AdsStore.ads, new ModsNavigationHandler(this, 0), new ModsNavigationHandler(this, 1));
            if (modsScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
                throw null;
            }
            modsScreenBinding.recyclerView.setAdapter(adapter);
            if (modsScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
                throw null;
            }
            // The progress bar is made INVISIBLE rather than GONE, so it keeps its layout space.
            modsScreenBinding.progressBar.setVisibility(View.INVISIBLE);
            modsScreenBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final View view = inflater.inflate(R.layout.mods_screen, container, false);
        // missingId is updated before each lookup, so the exception names the first absent view,
        // checked in the order banner frame, progress bar, list, settings text.
        int missingId = R.id.frameForBanner;
        final FrameLayout frame = (FrameLayout) ScreenUtils.findChildViewById(view, R.id.frameForBanner);
        if (frame != null) {
            missingId = R.id.progressBarMods;
            final ProgressBar progressBar = (ProgressBar) ScreenUtils.findChildViewById(view, R.id.progressBarMods);
            if (progressBar != null) {
                missingId = R.id.recyclerViewMods;
                final RecyclerView recyclerView = (RecyclerView) ScreenUtils.findChildViewById(view, R.id.recyclerViewMods);
                if (recyclerView != null) {
                    missingId = R.id.settingsTv;
                    final TextView settingsTv = (TextView) ScreenUtils.findChildViewById(view, R.id.settingsTv);
                    if (settingsTv != null) {
                        this.modsScreenBinding = new ModsScreenBinding((ConstraintLayout) view, frame, progressBar,
                                recyclerView, settingsTv);
                        // The binding is kept in the field so that onViewCreated and setupAdapter
                        // can reach these views after this method returns.
                        final ConstraintLayout root = modsScreenBinding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
