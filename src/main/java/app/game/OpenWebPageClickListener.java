/*
 * Opens the rules page in WebViewActivity when clicked, passing the activity's rulesUrl as the
 * start page.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import talmelin.gamehd.SoccerActivity;
import talmelin.gamehd.WebViewActivity;

public final class OpenWebPageClickListener implements View.OnClickListener {
    final SoccerActivity activity;

    public OpenWebPageClickListener(SoccerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SoccerActivity act = activity;
        Intent intent = new Intent(act, WebViewActivity.class);
        // rulesUrl is read at click time, so a value set after the listener is created is still
        // used.
        intent.putExtra("START_PAGE_URL_KEY", act.rulesUrl);
        act.startActivity(intent);
    }
}
