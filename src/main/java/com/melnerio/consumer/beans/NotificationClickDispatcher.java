/*
 * Routes a dialog button press to one of three static handlers on
 * Notification.NotificationClickListener, chosen by the action code fixed at construction, and
 * then removes the listener's notification from Notification.shownNotifications. The removal runs
 * inside a block synchronized on Notification.eligibleNotifications, so it is serialized with any
 * other block that locks the same object.
 */
package com.melnerio.consumer.beans;

import android.content.DialogInterface;

public final class NotificationClickDispatcher implements DialogInterface.OnClickListener {
    public final Notification.NotificationClickListener listener;
    public final int action;

    public NotificationClickDispatcher(Notification.NotificationClickListener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Action 0 goes to the primary handler and 1 to the secondary handler; any other value,
        // such as 2 or -1, falls to the other-click handler.
        switch (this.action) {
            case 0:
                Notification.NotificationClickListener.onPrimaryClick(this.listener, dialog, which);
                break;
            case 1:
                Notification.NotificationClickListener.onSecondaryClick(this.listener, dialog, which);
                break;
            default:
                Notification.NotificationClickListener.onOtherClick(this.listener, dialog, which);
        }
        // Runs after whichever handler was chosen has returned.
        synchronized (Notification.eligibleNotifications) {
            Notification.shownNotifications.remove(this.listener.notification);
        }
    }
}
