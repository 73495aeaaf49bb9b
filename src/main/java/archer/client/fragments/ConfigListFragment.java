/*
 * Shows a settings list of five options and acts on taps. Support opens a mail app, help opens a
 * web page and password change opens a dialog. Sound and vibration toggle flags in shared
 * preferences and redraw the tapped row. initData fills items with each option's code for
 * ConfigListAdapter, and onListItemClick turns a tapped position back into an option by ordinal.
 * The password dialog is kept in a field so that onStop and onDestroy can dismiss it.
 */
package archer.client.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import talmelin.gamehd.BaseActivity;
import talmelin.gamehd.WebViewActivity;

import chanphom.bkool.danhbai2015.R;

import java.util.ArrayList;
import java.util.List;

import app.game.ConfigListAdapter;
import app.game.DialogHelper.DialogType;
import app.game.UpdatePasswordDialog;

/**
 * dung de quan ly cau hinh game: chinh sua tai khoan, luat choi
 */
public class ConfigListFragment extends ListViewFragment implements AdapterView.OnItemClickListener {

	/**
	 * Each code equals the constant's ordinal, and both onListItemClick and updateItemView rely on
	 * this when they index values(). Any reordering must keep codes and declaration order in step.
	 */
	public enum ConfigOption {
		HELP(0, "Luật chơi"),
        SUPPORT(1, "Gửi thư góp ý"),
        UPDATE_PASSWORD(2, "Đổi mật khẩu"),
        SOUND(3, "Bật âm thanh"),
        VIBRATOR(4, "Bật rung");

		int code;
		public String label;

		ConfigOption(int code, String label) {
			this.code = code;
			this.label = label;
		}

	}
    private UpdatePasswordDialog dialog;

	@Override
	public final void onListItemClick(AdapterView<?> parent, int id, long idx) {
		// The row view is looked up by position among the parent's current children; only the
		// sound and vibration cases use it, to redraw the row.
		View itemView = parent.getChildAt(id);
		// idx is the row position. Because initData lists every option in declaration order,
		// position 2 maps to UPDATE_PASSWORD.
		ConfigOption cfgOption = ConfigOption.values()[(int) idx];
		SharedPreferences preferences = getActivity().getSharedPreferences("ArcherPrefsFile", 0);
		switch (cfgOption) {
        case SUPPORT:
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(Intent.ACTION_SENDTO); // it's not ACTION_SEND
            intent.setData(Uri.parse("mailto:" + Uri.encode("support@cardhouse.example")));
            // Asks which activities can handle the mailto intent, to decide whether to fall back
            // to a plain send shown in a chooser.
            List<ResolveInfo> activities = getActivity().getPackageManager().queryIntentActivities(intent, 0);

            // nothing handles mailto: offer a chooser for a plain send instead
            if (activities.isEmpty()) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@cardhouse.example" });
                intent = Intent.createChooser(intent, ((BaseActivity) getActivity()).getString(R.string.context_menu_send_mail));
            }

            activity.startActivity(intent);
            break;
		case HELP:
			Intent i = new Intent(getActivity(), WebViewActivity.class);
			// The help page URL is passed in the "START_PAGE_URL_KEY" extra of the WebViewActivity
			// intent.
			i.putExtra("START_PAGE_URL_KEY", WebViewActivity.getHelpPageUrl());
			startActivity(i);
			
			break;
        case UPDATE_PASSWORD:
            String title = getResources().getString(R.string.update_password_title);
            
            dialog = new UpdatePasswordDialog(getActivity(), DialogType.Confirm, title);
            // The dialog is made full width by copying its window attributes, changing width,
            // height and gravity, and applying them once show() has run.
            final android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            dialog.show();
            dialog.getWindow().setAttributes(layoutParams);
            
            break;
		case SOUND:
			// The flag defaults to true when it has never been saved. The new value is written
			// with commit(), which writes synchronously, and the row is redrawn with it. Example:
			// the first tap reads true, stores false and redraws with turnOn false.
			boolean on = preferences.getBoolean("setsound", true);
			preferences.edit().putBoolean("setsound", !on).commit();
			updateItemView(itemView, !on, cfgOption.code);
			break;
		case VIBRATOR:
			boolean on1 = preferences.getBoolean("setvibrator", true);
			preferences.edit().putBoolean("setvibrator", !on1).commit();
			updateItemView(itemView, !on1, cfgOption.code);
			break;
		}
	}

	@Override
	protected final BaseAdapter createAdapter() {
		return new ConfigListAdapter(getActivity(), items);
	}

	@Override
	protected final void initData() {
		items = new ArrayList<Integer>();

		for (ConfigOption option : ConfigOption.values()) {
			items.add(option.code);
		}
	}

	/**
	 * Picks the text and icon for a sound or vibration row in its new state; for any other option
	 * both ids stay 0. The row must contain tv_title and img_icon views.
	 */
	private static void updateItemView(View v, boolean turnOn, int code) {
		TextView label;
		ImageView checkbox;
		int txt_id = 0;
		int icon_id = 0;
		ConfigOption option = ConfigOption.values()[code];
		switch (option) {
		case SOUND:
			if (turnOn) {
				txt_id = R.string.config_text_sound_off;
				icon_id = R.drawable.help_sound_icon;
			} else {
				txt_id = R.string.config_text_sound_on;
				icon_id = R.drawable.help_sound_off_icon;
			}
			break;
		case VIBRATOR:
			if (turnOn) {
				txt_id = R.string.config_text_vibration_off;
				icon_id = R.drawable.help_vibration_icon;
			} else {
				txt_id = R.string.config_text_vibration_on;
				icon_id = R.drawable.help_vibration_off_icon;
			}
		default:
			break;
		}
		
		label = (TextView) v.findViewById(R.id.tv_title);
        checkbox = (ImageView) v.findViewById(R.id.img_icon);
		label.setText(txt_id);
		checkbox.setImageResource(icon_id);
	}
    
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
    
    /**
     * Dismissing the dialog here as well as in onDestroy means it is closed as soon as the
     * fragment stops.
     */
    @Override
    public void onStop() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onStop();
    }

}
