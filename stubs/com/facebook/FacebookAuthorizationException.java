// Stand-in for the Facebook Android SDK's com.facebook.FacebookAuthorizationException.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
