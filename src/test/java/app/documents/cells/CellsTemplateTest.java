/*
 * Seeds a contact directory whose form maps cells to phone and link actions, and an incident form
 * with a checklist and a rating, each tied to a write-back action. The first test registers a
 * dialer and a browser on the shadow PackageManager for the exact intents it expects. It then
 * drains the activity shadow's started intents until the matching one appears. The second test
 * taps one checklist item and one rating icon and reads the results back from the server.
 */
package app.documents.cells;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A record's cells show its values; tapping its phone cell and Call opens the dialer on that number,
 * and tapping its link cell opens the link's page in the browser; a ticked checklist item is written back to its
 * record, and a picked rating to the record's field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class CellsTemplateTest {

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
    public void phoneAndLinkCellsOpenTheirApps() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Directory");
        String folder = server.records().add("sys_sg_folder", "name", "People", "application", app);
        // cell_actions pairs each field with its action: phone as a phone cell, website as a link
        // cell.
        String form = server.records().add("sys_sg_screen", "name", "Contact", "type", "Template-Form", "table", "contact",
                "fields", "name,phone,website", "cell_actions", "phone:phone,website:link");
        // The list links to the form, so tapping a row opens the form with all three fields.
        String list = server.records().add("sys_sg_screen", "name", "Contacts", "type", "Template-List", "table", "contact",
                "fields", "name", "form", form);
        server.records().add("sys_sg_report", "name", "Contacts", "folder", folder, "screen", list);
        // The number holds a plus and spaces, which the dial intent must carry percent-encoded.
        server.records().add("contact", "name", "Beth Anglin", "phone", "+1 555 0100", "website", "https://vendor.example/beth");
        // The device has a dialer.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "org.example.dialer";
        dialer.activityInfo.name = "org.example.dialer.Main";
        // Registered for the percent-encoded form of the seeded number (%2B for the plus, %20 for
        // each space), so only an intent with exactly that data resolves to the dialer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:%2B1%20555%200100")), dialer);
        // And a browser.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        // Registered for the link itself, so a view intent for that page resolves to the browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/beth")), browser);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tapRows(root, "Directory", "Contacts");
            SignIn.await(() -> SignIn.shownText(root, "Beth Anglin") != null);
            // Tapping the contact's row opens its form.
            SignIn.clickable(SignIn.shownText(root, "Beth Anglin")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "+1 555 0100") != null
                    && SignIn.shownText(root, "https://vendor.example/beth") != null);
            SignIn.clickable(SignIn.shownText(root, "+1 555 0100")).performClick();
            // Tapping the phone cell first shows a dialog with a Call option; nothing is started
            // until Call is tapped.
            SignIn.await(() -> dialogText("Call") != null);
            SignIn.clickable(dialogText("Call")).performClick();
            // The AtomicReference carries the found intent out of the lambda, which may only use
            // effectively final locals.
            AtomicReference<Intent> chooser = new AtomicReference<>();
            SignIn.await(() -> {
                // getNextStartedActivity removes each intent it returns, so intents other than the
                // chooser are dropped while the wait keeps polling.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser.set(next);
                }
                return chooser.get() != null;
            });
            // The dial intent travels inside the chooser as its EXTRA_INTENT.
            Intent dial = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
            Assert.assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The data keeps the encoded form, which matches what the dialer was registered for.
            Assert.assertEquals("tel:%2B1%20555%200100", dial.getData().toString());
            // The link cell is tapped on the form itself, and this wait looks for a view intent
            // rather than a chooser.
            SignIn.clickable(SignIn.shownText(root, "https://vendor.example/beth")).performClick();
            AtomicReference<Intent> page = new AtomicReference<>();
            SignIn.await(() -> {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    page.set(next);
                }
                return page.get() != null;
            });
            Assert.assertEquals("https://vendor.example/beth", page.get().getDataString());
        }
    }

    @Test
    public void tickedChecklistItemAndPickedRatingAreWrittenBack() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // Tick writes to the checklist's incident_task rows, and Rate writes to the incident
        // itself.
        String tick = server.records().add("sys_sg_write_back_action", "name", "Tick", "table", "incident_task");
        String rate = server.records().add("sys_sg_write_back_action", "name", "Rate", "table", "incident");
        // checklist names the child table listed on the form, and rating names the field the
        // picked icon sets, each with the action that writes it.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form", "table", "incident",
                "fields", "number,rating", "checklist", "incident_task", "checklist_action", tick, "rating", "rating", "rating_action", rate);
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List", "table", "incident",
                "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        String incident = server.records().add("incident", "number", "INC0001");
        // Both items start not done, and only the tapped one may change.
        String filter = server.records().add("incident_task", "parent", incident, "label", "Replace filter", "done", "false");
        String pump = server.records().add("incident_task", "parent", incident, "label", "Test pump", "done", "false");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Facilities", "Open incidents");
            SignIn.await(() -> SignIn.shownText(root, "INC0001") != null);
            SignIn.clickable(SignIn.shownText(root, "INC0001")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Replace filter") != null && SignIn.shownText(root, "Test pump") != null);
            SignIn.shownText(root, "Replace filter").performClick();
            SignIn.await(() -> "true".equals(Records.text(server.records().get("incident_task", filter), "done")));
            // The untapped item is still false, so the tick wrote back only one record.
            Assert.assertEquals("false", Records.text(server.records().get("incident_task", pump), "done"));
            // The fourth of the rating's icons.
            root.findViewById(R.id.rating_icon_4).performClick();
            // The picked icon's position becomes the stored value, so icon 4 writes the text 4.
            SignIn.await(() -> "4".equals(Records.text(server.records().get("incident", incident), "rating")));
        }
    }

    /** The shown text view with this text in the latest dialog, or null. */
    private static View dialogText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The isShowing check keeps a dismissed dialog that is still the latest from being
        // searched.
        return dialog == null || !dialog.isShowing() ? null
                : SignIn.shownText(dialog.getWindow().getDecorView(), text);
    }
}
