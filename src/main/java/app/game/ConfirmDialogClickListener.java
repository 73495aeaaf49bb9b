/*
 * Handles a TableConfigDialog's buttons: OK stores the chosen rule on the table when rules are
 * shown, reports the confirm mode to any listener and dismisses; Cancel just dismisses.
 */
package app.game;

import android.view.View;

import chanphom.bkool.danhbai2015.R;

final class ConfirmDialogClickListener implements View.OnClickListener {

	final TableConfigDialog owner;

	ConfirmDialogClickListener(TableConfigDialog sb) {
		owner = sb;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnOK:
			if (owner.showRules)
				switch (owner.ruleGroup.getCheckedRadioButtonId()) {
				case R.id.rd_latquan:
					owner.table.language = LanguageItem.Language.LatQuanAn;
					break;

				case R.id.rd_khonglatquan:
					owner.table.language = LanguageItem.Language.KhongLat;
					break;

				// No checked button, or any other id, falls back to KhongLat.
				default:
					owner.table.language = LanguageItem.Language.KhongLat;
					break;
				}
			if (owner.listener != null)
				owner.listener.onResult(DialogHelper.MODE_CONFIRM);
			owner.dismiss();
			break;

		case R.id.btnCancel:
			owner.dismiss();
			break;
		}
	}
}
