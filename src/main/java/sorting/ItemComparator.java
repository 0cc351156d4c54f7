/*
 * Orders notifications by date, newest first. Every kind uses this order, and both arguments must
 * be Notification objects or the casts throw ClassCastException.
 */
package sorting;

import com.melnerio.consumer.beans.Notification;

import java.util.Comparator;

/**
 * Comparator merged for several lists; kind 3 puts notifications newest first, undated ones last.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
            default: {
                Notification a = (Notification) first;
                Notification b = (Notification) second;
                if (a.getDate() == null || b.getDate() == null) {
                    // A null a with a dated b gives 1, a dated a with a null b gives -1, and two
                    // nulls tie.
                    return a.getDate() == null ? (b.getDate() == null ? 0 : 1) : -1;
                }
                // The arguments are swapped to get descending order.
                return b.getDate().compareTo(a.getDate());
            }
        }
    }
}
