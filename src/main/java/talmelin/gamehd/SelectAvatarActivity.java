/*
 * Sets up the avatar grid, asks for the avatar list when the screen first resumes and again on
 * refresh, and fills the grid when AvatarListHandler reports the list. Each callback hands its
 * view work to runOnUiThread, so it runs on the UI thread whatever thread calls it. The static
 * getters let those outside task classes reach the private grid and loading dialog.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;

import app.game.AvatarListHandler;
import app.game.GameMessageHandler;
import app.game.ItemEntry;
import app.game.ListScreen;
import app.game.PacketFactory;
import app.game.SelectAvatarDelayedTask;
import app.game.SelectAvatarDismissTask;
import app.game.SelectAvatarRunnable;
import app.game.SelectAvatarTask;
import app.game.UpdateListener;

/**
 * Avatar picker, after registration (REGISTER_EXTRA) or from the profile: asks for the account's
 * avatars (125), shows the list of reply 126 in a grid, and sends the one tapped (-93) before
 * going on to the main screen (after registration) or back.
 */
public class SelectAvatarActivity extends BaseActivity implements ListScreen, AdapterView.OnItemClickListener {
	/**
	 * The extra defaults to false when absent, so without it a pick just closes the screen.
	 */
	public static final String REGISTER_EXTRA = "register";

	private GridView avatarGrid;
	private UpdateListener loadingDialog;

	public static GridView getAvatarGrid(SelectAvatarActivity activity) {
		return activity.avatarGrid;
	}

	public static UpdateListener getLoadingDialog(SelectAvatarActivity activity) {
		return activity.loadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_asset);
		avatarGrid = (GridView) findViewById(R.id.gv_shopping_item);
		avatarGrid.setOnItemClickListener(this);
	}

	@Override
	protected void onFirstResume() {
		post(new SelectAvatarTask(this));
	}

	@Override
	protected GameMessageHandler createHelper() {
		return new AvatarListHandler(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's adapter must hold ItemEntry objects, or this cast fails.
		PacketFactory.sendProfile((ItemEntry) parent.getItemAtPosition(position));
		if (getIntent().getBooleanExtra(REGISTER_EXTRA, false))
			startActivity(new Intent(this, MainActivity.class));
		// The screen finishes in both cases. After registration, MainActivity is started first so
		// the player continues to the main screen.
		finish();
	}

	@Override
	public void onListLoaded(ArrayList items) {
		// The progress indicator is hidden before the grid update is queued, so it goes even if
		// the update runs later.
		hideProgress2();
		runOnUiThread(new SelectAvatarRunnable(this, items));
	}

	@Override
	public void refresh() {
		post(new SelectAvatarTask(this));
	}

	@Override
	public void onValue(byte id) {
		// Both value callbacks pass their arguments unchanged to a task on the UI thread.
		runOnUiThread(new SelectAvatarDismissTask(this, id));
	}

	@Override
	public void onValueAt(byte id, int steps) {
		runOnUiThread(new SelectAvatarDelayedTask(this, id, steps));
	}
}
