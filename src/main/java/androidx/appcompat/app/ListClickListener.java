package androidx.appcompat.app;

import android.os.Bundle;
import android.view.View;

import com.melnerio.consumer.activity.AccountHistoryActivity;
import com.melnerio.consumer.activity.AccountHistoryLoadTask;

/**
 * App code despite the package (R8-merged click listeners); kind picks the screen that target is.
 * 6: AccountHistoryActivity's refresh button loads the reservations again.
 */
public final class ListClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ListClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6: {
                AccountHistoryActivity activity = (AccountHistoryActivity) target;
                // A fresh task is made on every click because an AsyncTask runs only once.
                activity.historyTask = new AccountHistoryLoadTask(activity);
                activity.historyTask.execute(new Bundle[0]);
                break;
            }
            case 9: {
                // SortDialogFragment's two options: the price option sorts by price, the other by
                // distance; the dialog closes and the list is sorted again.
                com.melnerio.consumer.fragment.SortDialogFragment dialog = (com.melnerio.consumer.fragment.SortDialogFragment) target;
                dialog.dismiss();
                // Any view other than sort_by_price picks distance.
                boolean byPrice = view.getId() == com.melnerio.consumer.R.id.sort_by_price;
                dialog.sortState.sortByName = byPrice;
                dialog.sortState.sortByTime = !byPrice;
                // Without a binding the list is not shown. The choice is kept in sortState without
                // redrawing.
                if (dialog.sortState.binding != null) {
                    dialog.sortState.showList();
                }
                break;
            }
            default:
                break;
        }
    }
}
