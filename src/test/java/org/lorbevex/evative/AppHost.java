package org.lorbevex.evative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.lorbevex.evative.core.CheckData;
import org.lorbevex.evative.internet.ServerAddress;
import org.lorbevex.evative.ui.details.DetailsFragment;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.MediaStoreProvider;
import standin.StandInServer;

import state.AdsStore;
import state.AppState;
import state.CheckState;

/**
 * The host's part for the start command and the tests: the stand-in server and the setting that
 * points the app at it, the content providers Android creates from the manifest (and the media
 * store), the launcher activity, time passing on the main looper, and taps on views.
 */
public final class AppHost {
    private static StandInServer server;
    private static ActivityController<? extends Activity> launched;

    private AppHost() {
    }

    /** Closes an earlier test's screen and forgets what it left in the app's shared state. */
    public static void reset() {
        if (launched != null) launched.pause().stop().destroy();
        launched = null;
        AppState.mods = Collections.emptyList();
        AppState.selectedMod = null;
        AppState.selectedFile = null;
        AppState.downloadStarted = false;
        AppState.fileSelected.setValue(false);
        AdsStore.ads = Collections.emptyList();
        CheckState.checkData.setValue(new CheckData(true, null));
        DetailsFragment.clicksEnabled = true;
        AppState.launchCounter = 0;
        AppState.selectedRating = 0;
    }

    /** Starts the stand-in server once and points the app's requests at it. */
    public static String startServer() throws Exception {
        if (server == null) server = StandInServer.start(0, Paths.get("stubs", "data"));
        System.setProperty(ServerAddress.PROPERTY, server.address());
        return server.address();
    }

    /** What Android sets up for the app: its uid's package, the external storage, the manifest's content providers and the media store. */
    public static void setUpDevice() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackagesForUid(Binder.getCallingUid(), RuntimeEnvironment.getApplication().getPackageName());
        // One external storage for all tests, as FileProvider keeps the roots it found first.
        final Path storage = Paths.get("target", "device-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        ShadowEnvironment.addExternalDir(storage.toString());
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        Robolectric.buildContentProvider(FileProvider.class).create();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Starts the activity that the manifest names for the launcher. */
    public static Activity launch() throws ClassNotFoundException {
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        final Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        launched = Robolectric.buildActivity(type, intent).setup();
        return launched.get();
    }

    /** Lets ms of time pass on the main looper, as on the clock, so that background work can answer. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Lets time pass until the condition holds; false when it does not within ms. */
    public static boolean runUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 10) {
            if (condition.getAsBoolean()) return true;
            run(10);
        }
        return condition.getAsBoolean();
    }

    /** The shown windows' root views, the activity's first. */
    public static List<View> windows() {
        final List<View> roots = new ArrayList<>();
        final WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            final View root = global.getRootView(name);
            if (root != null && root.isShown()) roots.add(root);
        }
        return roots;
    }

    /** The shown view whose text is this, in the top window that has one, or null. */
    public static View find(String text) {
        final List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            final View view = find(roots.get(i), text);
            if (view != null) return view;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this text as a finger would: its nearest clickable view takes it. */
    public static void tap(String text) {
        View view = find(text);
        if (view == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** The texts of the shown views, window by window. */
    public static List<String> texts() {
        final List<String> texts = new ArrayList<>();
        for (View root : windows()) texts(root, texts);
        return texts;
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
