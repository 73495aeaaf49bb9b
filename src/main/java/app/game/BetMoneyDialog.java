/*
 * Lets the player enter a bet by typing it into the inherited input field or by picking one of a
 * 3×3 grid of preset amounts. initContent puts the initial bet in the field and loads the grid
 * from betTable, or from defaultBets when betTable is unset. setBetTable swaps the grid values and
 * marks the cell whose amount equals the initial bet. Picks in the grid go to a BetOptionListener.
 */
package app.game;

import archer.client.widget.MyRadioGroupLayout;

import talmelin.gamehd.GameTableActivity;

import chanphom.bkool.danhbai2015.R;

public final class BetMoneyDialog extends InputDialog2
{
    /**
     * Presets supplied by the caller; null means defaultBets is shown. The table is read as 3×3,
     * so a smaller array throws ArrayIndexOutOfBoundsException in setBetTable.
     */
    int[][] betTable;
    int[][] defaultBets = { { 50, 200, 500 }, { 1000, 2000, 3000 }, { 4000, 5000, 10000 } };
    private int initialBet;
    private MyRadioGroupLayout radioGroup;
    private int selectedCol = -1;
    private int selectedRow = -1;

    public BetMoneyDialog(GameTableActivity paramGameTableActivity, DialogHelper.DialogType paramDialogType, String paramString, int paramInt)
    {
        super(paramGameTableActivity, R.layout.dlg_bet_money2, paramDialogType, 2, paramString);
        this.initialBet = paramInt;
    }

    protected final void initContent()
    {
        super.initContent();
        // A zero initial bet leaves the field empty rather than showing 0.
        if (this.initialBet != 0)
            this.inputField.setText(String.valueOf(this.initialBet));
        this.radioGroup = ((MyRadioGroupLayout)findViewById(R.id.myRG));
        this.radioGroup.setBetValues(this.betTable != null ? this.betTable : this.defaultBets);
        this.radioGroup.setRbcheckedListener(new BetOptionListener(this));
    }

    public final void setBetTable(int[][] paramArrayOfInt)
    {
        this.betTable = paramArrayOfInt;
        // radioGroup is null until initContent has run. If this is called earlier, initContent
        // later shows betTable but preselects no cell.
        if (this.radioGroup != null)
        {
            if (paramArrayOfInt != null)
                this.radioGroup.setBetValues(paramArrayOfInt);
            else
                this.radioGroup.setBetValues(this.defaultBets);
        }
        // find the preset cell matching the initial bet
        for (int i = 0; i < 3; i++)
        {
            for (int m = 0; m < 3; m++)
            {
                if (this.betTable != null)
                {
                    if (this.betTable[i][m] == this.initialBet)
                    {
                        this.selectedRow = i;
                        this.selectedCol = m;
                        // break leaves only the inner loop, so a later row with the same amount
                        // replaces an earlier match. With no match, the previous selection values
                        // stay.
                        break;
                    }
                }
                else if (this.defaultBets[i][m] == this.initialBet)
                {
                    this.selectedRow = i;
                    this.selectedCol = m;
                    break;
                }
            }
        }
        if ((this.radioGroup != null) && (this.selectedCol != -1) && (this.selectedRow != -1))
            this.radioGroup.setSelectedItem(this.selectedRow, this.selectedCol);
    }
}
