/*
 * Robolectric tests of the reservation history screen, run against a local StubServer whose store
 * the tests edit mid-test. Before each test the server starts and the driver seed account is
 * signed in. The history screen is opened either through the main screen's side menu or directly
 * with an intent. Each test polls with waitUntil until the server's answer shows in the views. The
 * tests check the order of rows in the list, the failure state with its refresh button, and that a
 * refresh asks the server again.
 */
package com.melnerio.consumer.activity;

import static com.melnerio.consumer.activity.AccountTestSupport.fromSideMenu;
import static com.melnerio.consumer.activity.AccountTestSupport.signIn;
import static com.melnerio.consumer.activity.AccountTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.Outcome;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountHistoryTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The server must be running before signIn, because signIn fetches the user from it
        // through ServerAgent.
        server = StubServer.start();
        signIn("driver@example.com", "parkit123");
    }

    @After
    public void tearDown() {
        // MainActivity.instance is a static field, so clearing it stops an activity from one test
        // being seen by the next.
        MainActivity.instance = null;
        server.stop();
    }

    /** The history screen as the side menu opens it (see historyListsUpcomingThenPreviousAndOpensARow). */
    private static AccountHistoryActivity openHistory() {
        Intent fromMenu = new Intent(RuntimeEnvironment.getApplication(), AccountHistoryActivity.class);
        // setup() takes the activity through create, start and resume, which starts its load from
        // the server.
        return Robolectric.buildActivity(AccountHistoryActivity.class, fromMenu).setup().get();
    }

    private static String text(ListView list, int position, int id) {
        // A null convertView makes the adapter build a fresh row for that position, so the text
        // read back is what the adapter binds there.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsUpcomingThenPreviousAndOpensARow() {
        // the upcoming reservation starts a month from now, whatever the day the test runs
        JsonObject upcoming = server.store.find("reservations", "pk_reservation", "800004");
        // The 30L keeps the product in long arithmetic: 30 × 24 × 3600 × 1000 = 2,592,000,000 ms,
        // more than Integer.MAX_VALUE of 2,147,483,647.
        long month = 30L * 24 * 3600 * 1000;
        for (String field : new String[]{"start", "end", "expire"}) {
            upcoming.addProperty(field, Store.format(Store.INSTANT, new Date(System.currentTimeMillis() + month), Store.UTC));
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        // fromSideMenu taps the reservations entry and returns the intent that tap started, so the
        // history screen below is built from exactly what the menu sends.
        Intent toHistory = fromSideMenu(main.get(), main.get().menuFragment.binding.reservationsContainer);
        assertEquals(AccountHistoryActivity.class.getName(), toHistory.getComponent().getClassName());
        AccountHistoryActivity history = Robolectric.buildActivity(AccountHistoryActivity.class, toHistory).setup().get();
        main.pause().stop().destroy();
        // The list only turns visible once the server's answer has been shown; waitUntil idles the
        // main looper and polls every 10 ms, failing after 20 s.
        waitUntil("the history", () -> history.binding.reservationsList.getVisibility() == View.VISIBLE);

        ListView list = history.binding.reservationsList;
        // Six rows are two section headers, one upcoming reservation and three previous ones.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals(history.getString(R.string.reservations_upcoming), text(list, 0, R.id.title));
        assertEquals("Union Garage", text(list, 1, R.id.name));
        assertEquals(history.getString(R.string.reserved), text(list, 1, R.id.status));
        assertEquals(history.getString(R.string.reservations_previous), text(list, 2, R.id.title));
        assertEquals("Heritage Garage", text(list, 3, R.id.name));
        assertEquals("Tower Garage", text(list, 4, R.id.name));
        assertEquals(history.getString(R.string.expired), text(list, 4, R.id.status));
        assertEquals("Central Garage", text(list, 5, R.id.name));
        assertEquals(history.getString(R.string.redeemed), text(list, 5, R.id.status));

        // Position 2 is the previous-reservations header, so clicking it must start nothing.
        list.performItemClick(null, 2, 2);
        assertNull(shadowOf(history).getNextStartedActivity());
        // Position 4 is an expired reservation row; clicking it opens its page in WebViewActivity,
        // with the reservation's key at the end of the URI.
        list.performItemClick(null, 4, 4);
        Intent page = shadowOf(history).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://localhost/reservations/800002", page.getStringExtra("uri"));
        assertEquals(history.getString(R.string.reservation), page.getStringExtra("title"));
    }

    @Test
    public void failedLoadOffersRefresh() {
        // Stopping the server before the screen opens makes its first load fail with a network
        // error.
        server.stop();
        AccountHistoryActivity history = openHistory();
        waitUntil("the failure", () -> history.binding.refreshButton.getVisibility() == View.VISIBLE);
        assertEquals(history.getString(Outcome.getResource(Outcome.NETWORK_ERROR)), history.binding.statusText.getText().toString());
        assertEquals(View.GONE, history.binding.reservationsList.getVisibility());

        // A new server is started before the tap, so the refresh reaches a live store and now gets
        // the full history.
        server = StubServer.start();
        history.binding.refreshButton.performClick();
        waitUntil("the history", () -> history.binding.reservationsList.getVisibility() == View.VISIBLE);
        assertEquals(6, history.binding.reservationsList.getAdapter().getCount());
    }

    @Test
    public void refreshingAnEmptyHistoryListsANewReservation() {
        // This replaces the sign-in from setUp with the staff account, whose history starts out
        // empty, so only the refresh button shows.
        signIn("staff@example.com", "streetteam1");
        AccountHistoryActivity history = openHistory();
        waitUntil("the empty history", () -> history.binding.refreshButton.getVisibility() == View.VISIBLE);
        // Reservation 800005 is moved to user key 2 while the screen is already open, so only the
        // refresh can pick it up.
        server.store.find("reservations", "pk_reservation", "800005").addProperty("user", "2");

        history.binding.refreshButton.performClick();
        waitUntil("the history", () -> history.binding.reservationsList.getVisibility() == View.VISIBLE);
        ListView list = history.binding.reservationsList;
        // Two rows: the reservation falls in the previous section, and no upcoming header is drawn
        // when that section has no rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(history.getString(R.string.reservations_previous), text(list, 0, R.id.title));
        assertEquals("Pioneer Garage", text(list, 1, R.id.name));
    }
}
