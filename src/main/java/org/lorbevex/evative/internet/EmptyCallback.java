package org.lorbevex.evative.internet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reply and error callback of a request whose answer is not used: both ignore what they get.
 */
public final class EmptyCallback implements Response.Listener<String>, Response.ErrorListener {
    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
