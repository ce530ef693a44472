/*
 * Receives Volley results for the mods screen and turns them into app state. With type 0, Gson
 * parses the JSON array into server mod models, which are converted to Mod objects with their File
 * lists and stored in AppState.mods. Any other type parses ads into AdsApp objects and stores them
 * in AdsStore.ads. Both success paths then call fragment.setupAdapter. On failure a loading-error
 * Snackbar is shown on the fragment's recycler view: type 1 skips logging and shows it only while
 * the fragment is visible.
 */
package app.mods;

import android.os.IBinder;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;

import kotlin.collections.CollectionsKt;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

import com.google.android.material.snackbar.Snackbar;

import org.lorbevex.evative.core.AdsApp;
import org.lorbevex.evative.core.File;
import org.lorbevex.evative.core.Mod;
import org.lorbevex.evative.internet.data.ads.AdsItemModel;
import org.lorbevex.evative.internet.data.mod.FileServerModel;
import org.lorbevex.evative.internet.data.mod.ModServerModel;
import org.lorbevex.evative.ui.mods.ModsFragment;
import org.json.JSONArray;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import kotlin.jvm.internal.Intrinsics;

import bedwars.bedwars.edition.databinding.ModsScreenBinding;

import state.AdsStore;
import state.AppState;

public final class ModsResponseHandler implements Response.Listener, Response.ErrorListener {
    /**
     * Selects the branch in both callbacks, since one instance serves as both the success listener
     * and the error listener.
     */
    public final int type;
    public final ModsFragment fragment;

    public ModsResponseHandler(ModsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        switch (this.type) {
            case 0:
                ModsFragment fragment = this.fragment;
                JSONArray response = (JSONArray) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A parameterized List<ModServerModel> type is needed because Gson cannot recover
                // the element type from List.class alone.
                Type type = TypeToken.getParameterized(List.class, ModServerModel.class).getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                Gson parser = new Gson();
                // The org.json array is turned back into text so that Gson can map it onto the
                // model classes.
                String jsonText = response.toString();
                TypeToken token = TypeToken.get(type);
                Object parsed = parser.fromJson(jsonText, token);
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                Iterable serverItems = (Iterable) parsed;
                // Presizes the result to the source size, or to 10 when the Iterable is not a
                // Collection.
                int count = CollectionsKt.collectionSizeOrDefault(serverItems, 10);
                ArrayList clientItems = new ArrayList(count);
                int index = 0;
                for (Object item : serverItems) {
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow after more than
                    // Integer.MAX_VALUE items.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ModServerModel server = (ModServerModel) item;
                    int id = server.getId();
                    // Alternates by position: items 0, 2 and 4 get true, and items 1, 3 and 5 get
                    // false.
                    int parity = index % 2;
                    String title = server.getTitleServerModel().getTitle();
                    String description = server.getContentServerModel().getDescription();
                    String imageUrl = server.getImageUrl();
                    List files = server.getFilesBoxServerModel().getFiles();
                    // Each server file entry becomes a File that holds only its name and URL.
                    Intrinsics.checkNotNullParameter(files, "models");
                    Iterable fileServerModels = files;
                    ArrayList fileItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(fileServerModels, 10));
                    for (FileServerModel fileServer : (Iterable<FileServerModel>) fileServerModels) {
                        String fileName = fileServer.getName();
                        String url = fileServer.getUrl();
                        fileItems.add(new File(fileName, url));
                    }
                    Mod mod = new Mod(id, title, description, imageUrl, parity == 0, fileItems);
                    clientItems.add(mod);
                    index = nextIndex;
                }
                // The new list replaces AppState.mods entirely before setupAdapter is called.
                AppState.mods = clientItems;
                fragment.setupAdapter();
                break;
            default:
                ModsFragment fragment1 = this.fragment;
                JSONArray response1 = (JSONArray) result;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                // Same parsing as the mods branch, with AdsItemModel as the element type.
                Type adsType = TypeToken.getParameterized(List.class, AdsItemModel.class).getType();
                Intrinsics.checkNotNullExpressionValue(adsType, "getType(...)");
                Gson parser2 = new Gson();
                String adsJson = response1.toString();
                TypeToken adsToken = TypeToken.get(adsType);
                Object parsedAds = parser2.fromJson(adsJson, adsToken);
                Intrinsics.checkNotNullExpressionValue(parsedAds, "fromJson(...)");
                Iterable adsServerItems = (Iterable) parsedAds;
                int adsCount = CollectionsKt.collectionSizeOrDefault(adsServerItems, 10);
                ArrayList clientAds = new ArrayList(adsCount);
                for (Object adsItem : adsServerItems) {
                    AdsItemModel adsServer = (AdsItemModel) adsItem;
                    String title = adsServer.getTitle();
                    String imageUrl = adsServer.getImageUrl();
                    String url = adsServer.getUrl();
                    // Each ad keeps its title, image URL and target URL.
                    AdsApp adsApp = new AdsApp(title, imageUrl, url);
                    clientAds.add(adsApp);
                }
                // Every converted ad is logged under the MYLOG tag.
                Iterator it = clientAds.iterator();
                while (it.hasNext()) {
                    AdsApp ad = (AdsApp) it.next();
                    String adText = ad.toString();
                    Log.i("MYLOG", adText);
                }
                // Replaces the stored ads, then calls setupAdapter, the same order as the mods
                // branch.
                AdsStore.ads = clientAds;
                fragment1.setupAdapter();
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (this.type) {
            default: {
                ModsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // String.valueOf gives the text "null" when the error has no message.
                String message = String.valueOf(error.getMessage());
                Log.i("MYLOG", message);
                ModsScreenBinding binding = fragment.modsScreenBinding;
                RecyclerView view;
                // Reading the binding before it is set throws an uninitialized-property error
                // rather than a plain NullPointerException.
                if (binding != null) {
                    view = binding.recyclerView;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
                    throw null;
                }

                int messageId = R.string.loading_error;
                String errorText = fragment.getString(messageId);
                // Long Snackbar anchored on the mods list.
                Snackbar.make(view, errorText, Snackbar.LENGTH_LONG).show();
                break;
            }
            case 1: {
                ModsFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Only report the error while the fragment is visible.
                boolean isActive = false;
                // Visible here means the fragment is added and not hidden, its view has a window
                // token, and that view is set to VISIBLE; if any check fails, isActive stays
                // false.
                if (fragment2.isAdded() && !fragment2.isHidden() && fragment2.getView() != null) {
                    IBinder token = fragment2.getView().getWindowToken();
                    if (token != null) {
                        int visibility = fragment2.getView().getVisibility();
                        isActive = visibility == View.VISIBLE;
                    }
                }

                // When the fragment is not active, the error is dropped without logging, unlike in
                // the default branch.
                if (isActive) {
                    ModsScreenBinding binding = fragment2.modsScreenBinding;
                    RecyclerView view;
                    if (binding != null) {
                        view = binding.recyclerView;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("modsScreenBinding");
                        throw null;
                    }

                    int messageId = R.string.loading_error;
                    String errorText = fragment2.getString(messageId);
                    Snackbar.make(view, errorText, Snackbar.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
