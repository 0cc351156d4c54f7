/*
 * Groups SlotEntry objects for one view by column, keeping one list per column in entryTable.
 */
package app.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewItemIndex
{
    public final View view;
    public final HashMap entryTable;

    public ViewItemIndex(View view)
    {
        this.entryTable = new HashMap();
        this.view = view;
    }

    // Groups entries by their column
    public final void add(SlotEntry entry)
    {

        // The int column is boxed to an Integer key; entries keep insertion order, and an entry
        // added twice appears twice.
        ArrayList oldEntries = (ArrayList) this.entryTable.get(entry.column);
        if (oldEntries == null) {
            oldEntries = new ArrayList();
        }
        oldEntries.add(entry);
        this.entryTable.put(entry.column, oldEntries);
    }
}
