// Stand-in for the Facebook Android SDK's com.facebook.Session: the one session never opens.
package com.facebook;

import java.util.Date;

public class Session {
    private static final Session ACTIVE = new Session();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static Session getActiveSession() {
        return ACTIVE;
    }

    public final boolean isOpened() {
        return false;
    }

    public final String getAccessToken() {
        return null;
    }

    public final Date getExpirationDate() {
        return null;
    }
}
