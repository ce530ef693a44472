/*
 * Entry activity that forces light mode, shows the main layout with its action bar hidden, and
 * then sends one GET request whose response and error listeners are both EmptyCallback instances.
 */
package org.lorbevex.evative.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import bedwars.bedwars.edition.R;

import com.android.volley.toolbox.Volley;
import org.lorbevex.evative.internet.EmptyCallback;

import kotlin.jvm.internal.Intrinsics;

import org.lorbevex.evative.internet.StringDecoder;

import com.android.volley.toolbox.StringRequest;

public final class MainActivity extends AppCompatActivity {
    @Override
    public final void onCreate(final Bundle bundle) {
        // Set the default night mode to 1 and re-apply it to every live delegate
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        final ActionBar actionBar = getSupportActionBar();
        // Without an action bar there is nothing to hide.
        if (actionBar != null) {
            actionBar.hide();
        }
        // The address joins three decoded segments and appends the literal bundle name last. The
        // request goes onto a new Volley queue that is created just for this call and is not kept
        // in a field.
        final var checkUrl = StringDecoder.decode(13, "ZXJqZ3ljYm5odHBsMmh0dHBzOi8vbW9yZS1hcHBzLnJ1Lw") +
            StringDecoder.decode(13, "ZGh0eXpubGZwdDVoc2NoZWNrLnBocA") +
            StringDecoder.decode(10, "cXdlcnR5dWlvcD9idW5kbGU9") + "bedwars.bedwars.edition";
        Intrinsics.checkNotNullParameter(checkUrl, "url");
        Volley.newRequestQueue(this).add(new StringRequest(checkUrl, new EmptyCallback(), new EmptyCallback()));
    }
}
