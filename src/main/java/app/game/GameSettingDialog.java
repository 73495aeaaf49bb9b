/*
 * Dialog for editing a table's password, bet amount and player count. initContent fills the fields
 * from the TableSettings passed in, hides the player-count choice in solo rooms and shows the
 * five- and six-player buttons for six-seat tables. fillContent writes the entered values back
 * into that same TableSettings object.
 */
package app.game;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import chanphom.bkool.danhbai2015.R;

import org.anddev.andengine.ui.activity.BaseGameActivity;

public final class GameSettingDialog extends DialogHelper {
	private EditText passwordField;
	private RadioGroup playerCountGroup;
	private EditText betField;
	private TableSettings settings;

	public GameSettingDialog(BaseGameActivity context, DialogType type,
			TableSettings settings) {
		super(context, R.layout.dlg_gamesetting, type);
		this.settings = settings;
	}

	@Override
	protected final void initContent() {
		super.initContent();
		passwordField = (EditText) findViewById(R.id.txtPassword);
		betField = (EditText) findViewById(R.id.txtBetMoney);
		RoomType roomType = RoomTypeMapper.roomTypeForLevel(GameSession
				.getInstance().roomType);
		playerCountGroup = (RadioGroup) findViewById(R.id.radio_container);
		// A solo room hides both the player-count radio group and its label, whatever the table
		// size.
		if (roomType == RoomType.SOLO) {
			playerCountGroup.setVisibility(View.GONE);
			findViewById(R.id.txtNumberOfPlayer).setVisibility(View.GONE);
		} else if (settings != null && settings.tableType == TableConfigTypes.TableSize.TABLE6) {
			RadioButton fiveButton = (RadioButton) findViewById(R.id.radiobt_5player);
			RadioButton sixButton = (RadioButton) findViewById(R.id.radiobt_6player);
			fiveButton.setVisibility(View.VISIBLE);
			sixButton.setVisibility(View.VISIBLE);
		}
		if (settings != null) {
			betField.setText(String.valueOf(settings.maxBet));
			if (settings.title != null) {
				passwordField.setText(settings.title);
			}
			// The radio child index is maxPlayers minus 2. For example, maxPlayers 4 checks the
			// child at index 2, so the group must have a child at that position.
			int posision=settings.maxPlayers-2;
			
			RadioButton radioButtons = (RadioButton) playerCountGroup.getChildAt(posision);
			radioButtons.setChecked(true);
		}

	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// The window is sized to 60% of the screen width and 80% of its height.
		int screenWidth = (int) (MessageUtil.getScreenSize(context)[0] * 0.6);
		int screenHeight = (int) (MessageUtil.getScreenSize(context)[1] * 0.8);
		getWindow().setLayout(screenWidth, screenHeight);
	}

	@Override
	public final void fillContent() {
		// Unlike initContent, this method dereferences settings without a null check, so the
		// dialog must have been built with settings.
		String password = passwordField.getText().toString();
		settings.title = (password != null) ? password : null;
		// -1 stands for non-numeric input. Both that and negative input show a message, leave the
		// bet and player count unchanged and send nothing (the callback that sends is dropped).
		int betMoney = -1;
		try {
			betMoney = Integer.parseInt(betField.getText().toString());
		} catch (NumberFormatException e) {
		}
		if (betMoney < 0) {
			Context cxt = getContext();
			GameMessages.showMessage(cxt, cxt.getResources().getString(R.string.msg_invalid_bet_money));
			resultCallback = null;
			return;
		}
		// The previous maxBet is copied into seats before the new bet replaces it. For example, an
		// old bet of 100 and input 500 leave seats 100 and maxBet 500.
		settings.seats=settings.maxBet;
		settings.maxBet = betMoney;
		// Stays 4 when no listed radio button is checked, because the default branch changes
		// nothing.
		byte playerCount = 4;

		switch (playerCountGroup.getCheckedRadioButtonId()) {
		case R.id.radiobt_2player:
			playerCount = 2;
			break;
		case R.id.radiobt_3player:
			playerCount = 3;
			break;
		case R.id.radiobt_4player:
			playerCount = 4;
			break;
		case R.id.radiobt_5player:
			playerCount = 5;
			break;
		case R.id.radiobt_6player:
			playerCount = 6;
			break;
		default:
			break;
		}
		settings.maxPlayers = playerCount;
	}
}
