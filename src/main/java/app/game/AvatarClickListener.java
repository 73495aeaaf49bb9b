/*
 * Handles a tap on the profile avatar: when the fragment allows editing, it opens the avatar
 * selection activity from the tapped view's context; otherwise the tap does nothing.
 */
package app.game;

import android.content.Intent;
import android.view.View;

import talmelin.gamehd.ProfileInfoFragment;
import talmelin.gamehd.SelectAvatarActivity;

public final class AvatarClickListener implements View.OnClickListener {

	final ProfileInfoFragment fragment;

	public AvatarClickListener(ProfileInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!ProfileInfoFragment.canEdit(fragment))
			return;
		Intent intent = new Intent(view.getContext(), SelectAvatarActivity.class);
		fragment.startActivity(intent);
	}
}
