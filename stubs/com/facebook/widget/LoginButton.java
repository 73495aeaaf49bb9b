// Stand-in for the Facebook Android SDK's com.facebook.widget.LoginButton: a plain button that
// never signs in, so it never reports user info.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import com.facebook.model.GraphUser;
import java.util.List;

public class LoginButton extends Button {
    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setReadPermissions(List<String> permissions) {
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
    }
}
