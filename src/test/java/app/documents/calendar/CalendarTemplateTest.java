/*
 * Seeds a calendar screen on a booking table placed by its start field, with one booking today and
 * one tomorrow, opens the report and checks that only today's booking is shown. Dates are built
 * from LocalDate.now(), so the test holds on whatever day it runs.
 */
package app.documents.calendar;

import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import server.InstanceServer;
import server.SignIn;

/** A calendar report opens on today and lists the events the instance holds for today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CalendarTemplateTest {

    private InstanceServer server;

    @Before
    public void startServer() throws Exception {
        server = InstanceServer.startSecure();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void calendarShowsTodaysEvents() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Rooms", "application", app);
        // date_field names the field whose value the calendar places each booking by.
        String screen = server.records().add("sys_sg_screen", "name", "Room bookings", "type", "Template-Calendar",
                "table", "booking", "fields", "title,room", "date_field", "start");
        server.records().add("sys_sg_report", "name", "Room bookings", "folder", folder, "screen", screen);
        LocalDate today = LocalDate.now();
        // LocalDate prints as year-month-day, so adding a time gives the date-time text the start
        // field holds.
        server.records().add("booking", "title", "Team standup", "room", "Orion", "start", today + " 09:00:00");
        // Tomorrow's booking is the negative case: it must not appear on the day the calendar
        // opens on.
        server.records().add("booking", "title", "Budget review", "room", "Vega", "start", today.plusDays(1) + " 14:00:00");
        // The device is online: the calendar loads only with a connection, which Robolectric's
        // default network does not report.
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Room bookings");
            // Both the title and the room must show, one for each name in the screen's fields
            // list.
            SignIn.await(() -> SignIn.shownText(root, "Team standup") != null && SignIn.shownText(root, "Orion") != null);
            // Checked only after today's booking is shown, so the calendar has loaded before an
            // absence is judged.
            Assert.assertNull(SignIn.shownText(root, "Budget review"));
        }
    }
}
