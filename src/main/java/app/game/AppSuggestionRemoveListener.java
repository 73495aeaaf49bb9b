/*
 * Removes one app suggestion when its remove control is clicked. The row index, fixed when the
 * listener is built, is checked against the activity's list. The entry is then dropped, its link
 * is sent through PacketFactory and the list is redrawn.
 */
package app.game;

import android.view.View;

import talmelin.gamehd.AppSuggessionsActivity;

final class AppSuggestionRemoveListener implements View.OnClickListener {
	final SuggestionAdapter outer;
    private final int index;

    AppSuggestionRemoveListener(SuggestionAdapter adapter, int index) {
        outer = adapter;
        this.index = index;
    }

	@Override
	public final void onClick(View view) {
		this.onItemRemoveClick(this.index);
	}
	
	private void onItemRemoveClick(int position) {
		AppSuggessionsActivity activity = (AppSuggessionsActivity) this.outer.context;
        if (activity.apps == null || position < 0 || position >= activity.apps.size()) {
        	return;
        } else {
           String appCode = AppSuggessionsActivity.getAppLink(activity.apps.get(position));
            if (appCode != null) {
            	activity.apps.remove(position);
                PacketFactory.sendAndroidTag(appCode);
                activity.refreshList();
            }
        }
    }
}
