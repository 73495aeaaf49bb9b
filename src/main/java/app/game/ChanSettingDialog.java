package app.game;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;

import chanphom.bkool.danhbai2015.R;

/**
 * The Chan room settings, in three tabs: name, bet and players (not in solo rooms), the four cược
 * gà, the two kinds of ù. It shows the current settings; ChanSettingClickListener switches tabs and
 * on OK writes them back and calls callback.
 */
public final class ChanSettingDialog extends BaseDialog {
	final ChanSettings settings;
	final RoomType roomKind;
	View pane1, pane2, pane3;
	EditText nameInput, betInput;
	RadioGroup playerCountGroup;
	public DialogHelper.ResultCallback callback;

	public ChanSettingDialog(Context context, ChanSettings settings) {
		super(context, R.layout.dlg_chansetting);
		this.settings = settings;
		this.roomKind = RoomTypeMapper.roomTypeForLevel(GameSession.getInstance().roomType);
	}

	@Override
	protected final void initContent() {
		pane1 = findViewById(R.id.chansetting_pane1);
		pane2 = findViewById(R.id.chansetting_pane2);
		pane3 = findViewById(R.id.chansetting_pane3);
		nameInput = (EditText) findViewById(R.id.chansetting_name);
		betInput = (EditText) findViewById(R.id.chansetting_bet);
		playerCountGroup = (RadioGroup) findViewById(R.id.chansetting_players);
		View.OnClickListener listener = new ChanSettingClickListener(this);
		for (int id : new int[] { R.id.btn_group1, R.id.btn_group2, R.id.btn_group3, R.id.btn_chansetting_ok,
				R.id.btn_chansetting_cancel })
			findViewById(id).setOnClickListener(listener);

		if (settings.title != null)
			nameInput.setText(settings.title);
		betInput.setText(String.valueOf(settings.maxBet));
		// Child index is maxPlayers - 2 (2, 3 or 4 players).
		if (settings.maxPlayers >= 2 && settings.maxPlayers <= 4)
			((RadioButton) playerCountGroup.getChildAt(settings.maxPlayers - 2)).setChecked(true);
		((ChanCuocGa) pane2.findViewById(R.id.cuocga1)).spinner.setSelection(settings.cuocGa1);
		((ChanCuocGa) pane2.findViewById(R.id.cuocga2)).spinner.setSelection(settings.cuocGa2);
		((ChanCuocGa) pane2.findViewById(R.id.cuocga3)).spinner.setSelection(settings.cuocGa3);
		((ChanCuocGa) pane2.findViewById(R.id.cuocga4)).spinner.setSelection(settings.cuocGa4);
		((ChanUType) pane3.findViewById(R.id.chan_utype1)).checkBox.setChecked(settings.utype1);
		((ChanUType) pane3.findViewById(R.id.chan_utype2)).checkBox.setChecked(!settings.utype2Hidden);

		// Solo rooms have no name, bet or player tab: they open on the cược gà tab.
		if (roomKind == RoomType.SOLO) {
			findViewById(R.id.btn_group1).setVisibility(View.GONE);
			findViewById(R.id.btn_group2).performClick();
		} else {
			findViewById(R.id.btn_group1).performClick();
		}
	}
}
