/*
 * Dialog callback that joins a table using the password typed into the activity's password dialog.
 * An information-mode result ends it. So does an empty value, or one longer than 20 characters.
 * Otherwise the target entry and the text go to joinTable.
 */
package app.game;

import talmelin.gamehd.TableListActivity;

public final class TextInputConfirmListener
    implements DialogHelper.ResultCallback
{

    private final RankEntry2 target;
    final TableListActivity activity;

    public TextInputConfirmListener(TableListActivity tablelistactivity, RankEntry2 rankentry2)
    {
        activity = tablelistactivity;
        target = rankentry2;
    }

    @Override
    public final void onResult(int i)
    {
        int mode = DialogHelper.MODE_INFORMATION;
        String tmpString;
        if (i == mode)
            return;
        tmpString = activity.passwordDialog.getValue();
        if(StringUtil.isEmpty(tmpString))
        	return;
        
        // For example, a 21-character entry is dropped without any message, and no join happens.
        if(tmpString.length() > 20)
        	return;
            
        TableListActivity.joinTable(activity, target, tmpString);
    }
}
