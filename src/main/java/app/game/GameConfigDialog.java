/*
 * Shows a settings popup with three rows (sound, vibration and guide), each backed by a boolean in
 * a private SharedPreferences file. setupContent finds the row views, paints each row from its
 * stored flag and attaches one click listener per row. Each listener receives the dialog itself,
 * so it can read prefs and repaint through updateRow. The sound listener also uses the table field
 * to enable or disable buttons.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

/**
 * Dialog cho cấu hình
 * 
 */
public final class GameConfigDialog extends TablePopupWindow {

	private RelativeLayout	soundLayout;
	private RelativeLayout	vibrationLayout;
	private RelativeLayout	guideLayout;
	TextView				soundTitle;
	ImageView				soundIcon;
	TextView				vibrationTitle;
	ImageView				vibrationIcon;
	TextView				guideTitle;
	ImageView				guideIcon;
	SharedPreferences		prefs;
	/**
	 * Set in the constructor before initContent is called.
	 */
	ToggleListener						table;

	public GameConfigDialog( GameTableActivity activity, GameTableActivity table) {
		super(activity, R.layout.dlg_game_config);
		this.table = table;
		initContent();
	}

	private final int					SOUND_ROW		= 0;
	private final int					VIBRATION_ROW	= 1;
	private final int					GUIDE_ROW		= 2;

	@Override
	protected final void setupContent() {
		// contentView and context come from the superclass. The row layouts are looked up first
		// because each title and icon is found inside its own row.
		soundLayout = (RelativeLayout) contentView.findViewById(R.id.rl_sound);
		vibrationLayout = (RelativeLayout) contentView.findViewById(R.id.rl_vibration);
		guideLayout = (RelativeLayout) contentView.findViewById(R.id.rl_guide);

		soundTitle = (TextView) soundLayout.findViewById(R.id.tv_title_sound);
		soundIcon = (ImageView) soundLayout.findViewById(R.id.img_icon_sound);

		vibrationTitle = (TextView) vibrationLayout.findViewById(R.id.tv_title_vibration);
		vibrationIcon = (ImageView) vibrationLayout.findViewById(R.id.img_icon_vibration);

		guideTitle = (TextView) guideLayout.findViewById(R.id.tv_title_guide);
		guideIcon = (ImageView) guideLayout.findViewById(R.id.img_icon_guide);

		// Every flag read below defaults to true when its key is absent, so with no stored values
		// all three rows show as enabled.
		prefs = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE );
		{
			// An enabled flag shows the _off title with the normal icon, and a disabled one shows
			// the _on title with the off icon. updateRow must keep this same mapping so a toggled
			// row matches a freshly opened dialog.
			final boolean canSound = prefs.getBoolean("setsound", true);
			soundTitle.setText(canSound ? R.string.config_text_sound_off : R.string.config_text_sound_on);
			soundIcon.setImageResource(canSound ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);

			final boolean canRung = prefs.getBoolean("setvibrator", true);
			vibrationTitle.setText(canRung ? R.string.config_text_vibration_off : R.string.config_text_vibration_on);
			vibrationIcon.setImageResource(canRung ? R.drawable.help_vibration_icon : R.drawable.help_vibration_off_icon);

			final boolean canGuide = prefs.getBoolean("setguide", true);
			guideTitle.setText(canGuide ? R.string.config_text_guide_off : R.string.config_text_guide_on);
			guideIcon.setImageResource(canGuide ? R.drawable.icon_guide_open : R.drawable.icon_guide_off);
		}

		// The listeners hold this dialog and reach prefs, the row views and table through its
		// package-private fields.
		soundLayout.setOnClickListener(new SoundToggleListener2(this));
		vibrationLayout.setOnClickListener(new VibratorToggleListener(this));
		guideLayout.setOnClickListener(new GuideToggleListener(this));
	}

	/**
	 * Cập nhật chữ và biểu tượng của một dòng cấu hình
	 * (0: âm thanh, 1: rung, 2: hướng dẫn).
	 */
	static void updateRow(GameConfigDialog dialog, boolean enabled, int row) {
		// Row 0 is sound, 1 is vibration and 2 is guide, matching setupContent; any other row
		// changes nothing. For example, updateRow(d, false, 1) sets the vibration title to
		// config_text_vibration_on and its icon to help_vibration_off_icon.
		switch (row) {
			case 0: {
				int strId;
				int imgId;
				if (enabled) {
					strId = R.string.config_text_sound_off;
					imgId = R.drawable.help_sound_icon;
				} else {
					strId = R.string.config_text_sound_on;
					imgId = R.drawable.help_sound_off_icon;
				}
				dialog.soundTitle.setText(strId);
				dialog.soundIcon.setImageResource(imgId);
				return;
			}
			case 1: {
				int strId;
				int imgId;
				if (enabled) {
					strId = R.string.config_text_vibration_off;
					imgId = R.drawable.help_vibration_icon;
				} else {
					strId = R.string.config_text_vibration_on;
					imgId = R.drawable.help_vibration_off_icon;
				}
				dialog.vibrationTitle.setText(strId);
				dialog.vibrationIcon.setImageResource(imgId);
				return;
			}
			case 2: {
				int strId;
				int imgId;
				if (enabled) {
					strId = R.string.config_text_guide_off;
					imgId = R.drawable.icon_guide_open;
				} else {
					strId = R.string.config_text_guide_on;
					imgId = R.drawable.icon_guide_off;
				}
				dialog.guideTitle.setText(strId);
				dialog.guideIcon.setImageResource(imgId);
				break;
			}
			default:
				break;
		}
	}

}
