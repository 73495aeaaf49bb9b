/*
 * Places tiles two per column: index i goes to column i/2, row i%2.
 */
package app.game;

public final class TwoColumnLayout extends GridAnimator
{
    protected final float columnX(int paramInt)
    {
        float f = this.x;
        if (this.centerLastRow)
            f = this.x - (this.columnSpacing * (-1 + (size() + 1) / 2) + this.tileWidth) / 2.0F;
        return this.columnSpacing * (paramInt / 2) + f;
    }

    protected final float rowY(int paramInt)
    {
        return this.y - this.tileHeight / 2 + this.rowSpacing * (paramInt % 2);
    }
}
