/*
 * Bet-submit callback for the countdown dialog that passes the submitted amounts and types,
 * unchanged and in that order, to TogglePanel.placeBet.
 */
package app.game;

import java.util.ArrayList;

public final class ChanTableCardSelectListener implements ChanDialog.BetSubmitListener
{
    final ChanTableShowDialogTask owner;

    ChanTableCardSelectListener(ChanTableShowDialogTask value)
    {
        this.owner = value;
    }

    @Override
    public final void onSubmit(ArrayList<Integer> amounts, ArrayList<Integer> types)
    {
        TogglePanel.placeBet(amounts, types);
    }
}
