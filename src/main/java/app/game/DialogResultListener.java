/*
 * Confirmation callback that, only for Dialog2.CONFIRM_RESULT, selects index -1 on the owner's
 * table, which must be a LiengTable; other results are ignored.
 */
package app.game;

final class DialogResultListener implements Dialog2.OnDialogListener
{
	final LiengRaiseAllListener owner;

	DialogResultListener(LiengRaiseAllListener paramLiengRaiseAllListener)
	{
		this.owner = paramLiengRaiseAllListener;
	}

	@Override
	public final void onConfirm(int paramInt)
	{
		if (paramInt == Dialog2.CONFIRM_RESULT)
			((LiengTable) this.owner.activity.table).onIndexSelected(-1);
	}
}
