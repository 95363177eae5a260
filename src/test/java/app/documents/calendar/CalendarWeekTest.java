/*
 * Opens the same calendar report as the template test, then works the calendar's own controls. The
 * mode button flips the view to weeks, and its content description to the other mode. The
 * toolbar's Today item, found by its text of today's day number, selects today. The last wait
 * needs today's booking still to be visible after that selection.
 */
package app.documents.calendar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;

import server.InstanceServer;
import server.SignIn;

/** The calendar's mode button switches it to the week, and Today selects today with its events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CalendarWeekTest {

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
    public void weekViewAndTodayShowTodaysEvents() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Rooms", "application", app);
        String screen = server.records().add("sys_sg_screen", "name", "Room bookings", "type", "Template-Calendar",
                "table", "booking", "fields", "title,room", "date_field", "start");
        server.records().add("sys_sg_report", "name", "Room bookings", "folder", folder, "screen", screen);
        // Only today has a booking, so it must still be shown after Today is pressed.
        server.records().add("booking", "title", "Team standup", "room", "Orion", "start", LocalDate.now() + " 09:00:00");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Room bookings");
            // Waiting for the booking first means the calendar view exists before it is looked up
            // by id.
            SignIn.await(() -> SignIn.shownText(root, "Team standup") != null);

            MaterialCalendarView calendar = activity.findViewById(R.id.calendar_view);
            View modeButton = activity.findViewById(R.id.switch_mode);
            // The description names the mode the button switches to, so it reads week before the
            // click and month after.
            assertEquals("Show week view", modeButton.getContentDescription().toString());
            modeButton.performClick();
            // Asserted with no wait, so the click must change the mode before it returns.
            assertEquals(CalendarMode.WEEKS, calendar.getCalendarMode());
            assertEquals("Show month view", modeButton.getContentDescription().toString());

            // The Today button of the toolbar shows today's day of the month.
            String dayOfMonth = String.valueOf(LocalDate.now().getDayOfMonth());
            // The Today item may reach the toolbar later, so the wait needs it both to exist and
            // to show today's day number, e.g. 7 on the seventh, with no leading zero, as
            // String.valueOf gives.
            SignIn.await(() -> activity.findViewById(R.id.tv_text) != null
                    && dayOfMonth.equals(((TextView) activity.findViewById(R.id.tv_text)).getText().toString()));
            SignIn.clickable(activity.findViewById(R.id.tv_text)).performClick();
            // CalendarDay.today() must equal the selected date, so Today has to select today even
            // in the week view.
            SignIn.await(() -> CalendarDay.today().equals(calendar.getSelectedDate())
                    && SignIn.shownText(root, "Team standup") != null && SignIn.shownText(root, "Orion") != null);
        }
    }
}
