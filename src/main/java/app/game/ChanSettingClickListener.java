/*
 * Handles clicks inside the Chan settings dialog. Three tab buttons switch which of its three
 * panes is shown, OK copies the inputs into the dialog's ChanSettings and confirms, and cancel
 * closes the dialog. The dialog owns the panes, the inputs and the settings object, and this
 * listener reads and writes them. On OK, the title, bet and player count are saved only outside
 * SOLO rooms, while the pane 2 and pane 3 widgets are saved for every room kind.
 */
package app.game;

import android.content.Context;
import android.view.View;

import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;

import chanphom.bkool.danhbai2015.R;

final class ChanSettingClickListener implements View.OnClickListener {
    final ChanSettingDialog dialog;

    ChanSettingClickListener(ChanSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_group1:
                // 0 and 8 are View.VISIBLE and View.GONE, so one pane shows and the hidden ones
                // take no layout space.
                dialog.pane1.setVisibility(0);
                dialog.pane2.setVisibility(8);
                dialog.pane3.setVisibility(8);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
                dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
                return;
            case R.id.btn_group2:
                dialog.pane2.setVisibility(0);
                dialog.pane1.setVisibility(8);
                dialog.pane3.setVisibility(8);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                // In a SOLO room the first tab button's background is not reset to normal.
                if (dialog.roomKind != RoomType.SOLO) {
                    dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
                }
                dialog.findViewById(R.id.btn_group3).setBackgroundResource(R.drawable.btn_chantab_normal);
                return;
            case R.id.btn_group3:
                dialog.pane3.setVisibility(0);
                dialog.pane2.setVisibility(8);
                dialog.pane1.setVisibility(8);
                view.setBackgroundResource(R.drawable.btn_chantab_selected);
                if (dialog.roomKind != RoomType.SOLO) {
                    dialog.findViewById(R.id.btn_group1).setBackgroundResource(R.drawable.btn_chantab_normal);
                }
                dialog.findViewById(R.id.btn_group2).setBackgroundResource(R.drawable.btn_chantab_normal);
                return;
            case R.id.btn_chansetting_ok:
                if (dialog.roomKind != RoomType.SOLO) {
                    String nameText = dialog.nameInput.getText().toString();
                    ChanSettings chanSettings = dialog.settings;
                    String str = null;
                    if (nameText != null) {
                        str = nameText;
                    }
                    chanSettings.title = str;

                    // -1 marks a parse failure, so empty or non-numeric text and values outside
                    // the int range are rejected like negative numbers. 0 is accepted.
                    int betValue = -1;
                    try {
                        betValue = Integer.parseInt(dialog.betInput.getText().toString());
                    } catch (NumberFormatException e) {
                    }
                    // An invalid bet shows a toast and keeps the dialog open without saving the
                    // pane values.
                    if (betValue < 0) {
                        Context ctx = dialog.getContext();
                        GameMessages.showMessage(ctx, ctx.getResources().getString(R.string.msg_invalid_bet_money));
                        return;
                    } else {
                        // The previous bet is copied into seats before it is overwritten with the new
                        // bet.
                        dialog.settings.seats = dialog.settings.maxBet;
                        dialog.settings.maxBet = betValue;

                        // 4 is kept when no radio button is checked, because
                        // getCheckedRadioButtonId then returns -1.
                        int playerCount = 4;
                        switch (dialog.playerCountGroup.getCheckedRadioButtonId()) {
                            case R.id.radiobt_2player:
                                playerCount = 2;
                                break;
                            case R.id.radiobt_3player:
                                playerCount = 3;
                                break;
                            case R.id.radiobt_4player:
                                playerCount = 4;
                                break;
                        }
                        dialog.settings.maxPlayers = (byte) playerCount;
                    }
                }

                // These casts require cuocga1 to cuocga4 to resolve to ChanCuocGa views inside
                // pane2, and the two utype ids to resolve to ChanUType views inside pane3.
                ChanCuocGa cuocGa1 = (ChanCuocGa) dialog.pane2.findViewById(R.id.cuocga1);
                ChanCuocGa cuocGa2 = (ChanCuocGa) dialog.pane2.findViewById(R.id.cuocga2);
                ChanCuocGa cuocGa3 = (ChanCuocGa) dialog.pane2.findViewById(R.id.cuocga3);
                ChanCuocGa cuocGa4 = (ChanCuocGa) dialog.pane2.findViewById(R.id.cuocga4);

                // Spinner positions are stored, not the item texts, so choosing the third entry
                // stores 2.
                int gaValue1 = cuocGa1.spinner.getSelectedItemPosition();
                int gaValue2 = cuocGa2.spinner.getSelectedItemPosition();
                int gaValue3 = cuocGa3.spinner.getSelectedItemPosition();
                int gaValue4 = cuocGa4.spinner.getSelectedItemPosition();

                ChanUType uType1 = (ChanUType) dialog.pane3.findViewById(R.id.chan_utype1);
                ChanUType uType2 = (ChanUType) dialog.pane3.findViewById(R.id.chan_utype2);
                boolean utype1Enabled = uType1.checkBox.isChecked();
                // The second checkbox is stored inverted: when it is checked, utype2Hidden is
                // false.
                boolean utype2Hidden = !uType2.checkBox.isChecked();

                dialog.settings.cuocGa1 = gaValue1;
                dialog.settings.cuocGa2 = gaValue2;
                dialog.settings.cuocGa3 = gaValue3;
                dialog.settings.cuocGa4 = gaValue4;
                dialog.settings.utype1 = utype1Enabled;
                dialog.settings.utype2Hidden = utype2Hidden;

                // The callback runs before dismiss, so it sees the updated settings.
                if (dialog.callback != null) {
                    dialog.callback.onResult(DialogHelper.MODE_CONFIRM);
                }
                dialog.dismiss();
                break;
            // Cancel closes the dialog without touching the settings or calling the callback.
            case R.id.btn_chansetting_cancel:
                dialog.dismiss();
                break;
        }
    }
}
