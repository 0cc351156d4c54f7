/*
 * Column and row pair with mutable offsets that start at -1.
 */
package app.ui;

public final class SlotEntry
{
    public final int column;
    public final int row;

    public SlotEntry(int column, int row)
    {
        this.row = row;
        this.column = column;
        offsetX = -1.0F;
        offsetY = -1.0F;
    }

    public float offsetX;
    public float offsetY;
}
