package org.lorbevex.evative.ui;

import android.os.Bundle;

import bedwars.bedwars.edition.R;

import d3.DelayUtils;
import d3.EmptyCallback;

import f.ActionBarHelper;
import f.AppDelegate;
import f.BaseActivity;
import f.DelegateRegistry;

import j3.CoroutineBuilders;

import java.lang.ref.WeakReference;

import l5.FetchRequest;
import l5.StringDecoder;

public final class MainActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle bundle) {
        // Set the default night mode to 1 and re-apply it to every live delegate
        if (AppDelegate.defaultNightMode != 1) {
            // This runs only when the value differs, and before super.onCreate, so the mode is
            // already set when this activity's own setup runs.
            AppDelegate.defaultNightMode = 1;
            synchronized (AppDelegate.delegatesLock) {
                for (WeakReference reference : (Iterable<WeakReference>) AppDelegate.activeDelegates) {
                    final AppDelegate delegate = (AppDelegate) reference.get();
                    // The list holds weak references, so a delegate that has already been
                    // collected yields null and is skipped.
                    if (delegate != null) {
                        ((DelegateRegistry) delegate).applyNightMode(true, true);
                    }
                }
            }
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        final ActionBarHelper actionBar = getActionBarHelper();
        // The hiddenByApp flag makes the hide happen only once per helper.
        if (actionBar != null && !actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }
        // The request address is three decoded pieces followed by the package name.
        final var checkUrl = StringDecoder.decode(13, "ZXJqZ3ljYm5odHBsMmh0dHBzOi8vbW9yZS1hcHBzLnJ1Lw") +
            StringDecoder.decode(13, "ZGh0eXpubGZwdDVoc2NoZWNrLnBocA") +
            StringDecoder.decode(10, "cXdlcnR5dWlvcD9idW5kbGU9") + "bedwars.bedwars.edition";
        CoroutineBuilders.checkNotNullParameter("url", checkUrl);
        // Both callbacks are empty, so the reply and any error are ignored.
        DelayUtils.with(this).a(new FetchRequest(checkUrl, new EmptyCallback(), new EmptyCallback()));
    }
}
