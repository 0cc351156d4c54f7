package androidx.recyclerview.widget;

import android.os.AsyncTask;

import app.parking.list.ParkingLotAdapter;

import java.util.Iterator;
import java.util.Map;

/**
 * App code despite the package (R8-merged scroll listeners); kind picks the target's type.
 * 1: the parking list cancels the thumbnail loads of rows scrolled out of view.
 */
public final class ThumbnailScrollListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ThumbnailScrollListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            case 1: {
                ParkingLotAdapter adapter = (ParkingLotAdapter) target;
                // The visible window is widened by one row above, unless already at the top.
                int first = adapter.layoutManager.findFirstVisibleItemPosition();
                // With first = 5 and 6 children, the window runs from 4 to 11. The top gains one
                // row above, and the bottom also keeps one past the last visible row (10), because
                // lastVisible is counted from first.
                int firstVisible = first == 0 ? first : first - 1;
                int lastVisible = first + adapter.layoutManager.getChildCount();
                // Finished tasks are dropped; a task outside the window, or one not yet running,
                // is cancelled.
                Iterator<Map.Entry<Integer, AsyncTask>> iterator = adapter.tasks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, AsyncTask> entry = iterator.next();
                    int id = entry.getKey();
                    AsyncTask task = entry.getValue();
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking tasks.
                    if (task.getStatus() == AsyncTask.Status.FINISHED) {
                        iterator.remove();
                    } else if (id < firstVisible || id > lastVisible || task.getStatus() != AsyncTask.Status.RUNNING) {
                        // Passing true interrupts a task that is already running.
                        task.cancel(true);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
