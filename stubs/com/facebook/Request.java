// Stand-in for the Facebook Android SDK's com.facebook.Request: a Graph request that, with no
// signed-in session, completes with an error response.
package com.facebook;

import android.os.Bundle;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    final Callback callback;
    Bundle parameters;

    private Request(Callback callback) {
        this.callback = callback;
    }

    public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
        return new Request(callback);
    }

    public final void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }
}
