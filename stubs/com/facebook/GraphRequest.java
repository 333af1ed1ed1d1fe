// Stand-in for Facebook's Graph API (see CallbackManager.java): answers the "me" request from the
// access token the login stand-in handed out, with the fields asked for that it knows (email).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the SDK's network call to the Graph API, this posts to the main thread and reads the
     * user from the token itself, knowing only the email field.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            String token = accessToken == null ? null : accessToken.getToken();
            if (token != null && token.startsWith("facebook:")) {
                me = new JSONObject();
                try {
                    String fields = parameters.getString("fields", "");
                    if (fields.contains("email")) me.put("email", token.substring("facebook:".length()));
                } catch (JSONException e) {
                    me = null;
                }
            }
            callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
