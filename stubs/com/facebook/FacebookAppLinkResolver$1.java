// Stand-in for the Facebook SDK's app-link resolver continuation (the anonymous class
// com.facebook.FacebookAppLinkResolver$1): it resolves no links and answers null.
package com.facebook;

import app.game.Continuation;
import app.game.Task;

public class FacebookAppLinkResolver$1 implements Continuation {
    public Object then(Task task) {
        return null;
    }
}
