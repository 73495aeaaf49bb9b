// Stand-in for the Facebook Android SDK's com.facebook.RequestBatch: each request's callback gets,
// on the main thread, an error response (the session is never signed in).
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
    private final List<Request> requests = new ArrayList<Request>();

    public final boolean add(Request request) {
        return requests.add(request);
    }

    public final void executeAsync() {
        for (final Request r : requests) {
            if (r.callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        r.callback.onCompleted(new Response(new FacebookException("not signed in")));
                    }
                });
            }
        }
    }
}
