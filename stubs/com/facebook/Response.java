// Stand-in for the Facebook Android SDK's com.facebook.Response: carries only an error.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
    private final FacebookException error;

    Response(FacebookException error) {
        this.error = error;
    }

    public final FacebookException getError() {
        return error;
    }

    public final GraphObject getGraphObject() {
        return null;
    }
}
