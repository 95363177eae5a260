/*
 * Drives a contact form's header buttons under Robolectric: a Directory app with a Contacts list
 * leading to a Contact form is seeded, email, phone and location buttons are attached to the form,
 * and resolvers are registered with the shadow package manager so each intent has a handler. Each
 * choice finds the visible toolbar holding the option_menu item, performs that item, and clicks
 * the titled row in the latest shown dialog. The chooser intent the activity then starts is
 * unwrapped to check the intent inside it. A second test performs the menu item again while the
 * sheet is up and counts the dialogs still showing.
 */
package app.documents.actions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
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
import server.SignIn;

/**
 * A form's header actions are offered in its action sheet; each choice starts the intent of its
 * type on the shown record: an e-mail to its address, a text message to its number (through the
 * phone options) and a map search for its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ActionSheetTest {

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
    public void sheetChoicesStartTheirIntents() throws Exception {
        // Buttons attach to the form screen's id, not the list's.
        String form = addContactsList();
        // Each button names the contact field it reads; the order values set their sequence in the
        // sheet.
        server.records().add("sys_sg_button", "screen", form, "title", "Write to contact", "type", "email",
                "field", "email", "subject", "Your request", "order", "1");
        server.records().add("sys_sg_button", "screen", form, "title", "Contact by phone", "type", "phone",
                "field", "phone", "order", "2");
        server.records().add("sys_sg_button", "screen", form, "title", "Show office", "type", "location",
                "field", "office", "order", "3");
        // The contact's email, phone and office values are what the three buttons put into their
        // intents.
        server.records().add("contact", "name", "Beth Anglin", "email", "beth@vendor.example", "phone", "5550100",
                "office", "1 Main Street");
        // The device has a mail app, a messaging app and a maps app.
        canHandle(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        // The resolver is registered for this exact data URI, carrying the contact's phone number
        // as the sms intent's data.
        canHandle(new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:5550100")));
        // The geo query encodes the contact's office, with plus signs for spaces, matching the map
        // intent checked later.
        canHandle(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=1+Main+Street")));
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openBeth(root);

            choose(root, "Write to contact");
            Intent email = chosen(activity);
            Assert.assertEquals(Intent.ACTION_SENDTO, email.getAction());
            // EXTRA_EMAIL holds an array of addresses, so an array with just the contact's address
            // is expected.
            Assert.assertArrayEquals(new String[]{"beth@vendor.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
            Assert.assertEquals("Your request", email.getStringExtra(Intent.EXTRA_SUBJECT));

            choose(root, "Contact by phone");
            // The phone button opens a dialog of phone options; the text-message row is chosen
            // from it.
            SignIn.await(() -> dialogText("Send text message") != null);
            SignIn.clickable(dialogText("Send text message")).performClick();
            Intent sms = chosen(activity);
            Assert.assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            // The number travels in the data URI rather than in an extra.
            Assert.assertEquals("sms:5550100", sms.getDataString());

            choose(root, "Show office");
            Intent map = chosen(activity);
            Assert.assertEquals(Intent.ACTION_VIEW, map.getAction());
            Assert.assertEquals("geo:0,0?q=1+Main+Street", map.getDataString());
        }
    }

    @Test
    public void actionsItemTappedAgainKeepsOneSheet() throws Exception {
        String form = addContactsList();
        server.records().add("sys_sg_button", "screen", form, "title", "Write to contact", "type", "email",
                "field", "email", "subject", "Your request", "order", "1");
        server.records().add("contact", "name", "Beth Anglin", "email", "beth@vendor.example");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            openBeth(root);

            SignIn.await(() -> actionsItemToolbar(root) != null);
            // Flags 0 perform the menu item as a plain tap would.
            actionsItemToolbar(root).getMenu().performIdentifierAction(R.id.option_menu, 0);
            SignIn.await(() -> dialogText("Write to contact") != null);
            // The sheet is already showing when the item is tapped again.
            actionsItemToolbar(root).getMenu().performIdentifierAction(R.id.option_menu, 0);
            // Lets any second sheet the repeat tap might start come up before counting.
            SignIn.idle();
            // ShadowDialog remembers every dialog shown, so only those still showing are counted;
            // the expected 1 is the first sheet.
            Assert.assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        }
    }

    /** Adds the Directory app whose Contacts list opens the Contact form; the form. */
    private String addContactsList() {
        String app = server.records().add("sys_sg_application", "name", "Directory");
        String folder = server.records().add("sys_sg_folder", "name", "People", "application", app);
        String form = server.records().add("sys_sg_screen", "name", "Contact", "type", "Template-Form", "table", "contact",
                "fields", "name,email");
        String list = server.records().add("sys_sg_screen", "name", "Contacts", "type", "Template-List", "table", "contact",
                "fields", "name", "form", form);
        server.records().add("sys_sg_report", "name", "Contacts", "folder", folder, "screen", list);
        // The list's form field makes a row tap open this form.
        return form;
    }

    /** Opens Beth Anglin's form from the Contacts list. */
    private static void openBeth(View root) throws Exception {
        SignIn.tapRows(root, "Directory", "Contacts");
        // Waits for the contact's row in the list before tapping it.
        SignIn.await(() -> SignIn.shownText(root, "Beth Anglin") != null);
        SignIn.clickable(SignIn.shownText(root, "Beth Anglin")).performClick();
        // The form has loaded once the contact's email value is shown.
        SignIn.await(() -> SignIn.shownText(root, "beth@vendor.example") != null);
    }

    /** Taps the screen's actions item in the toolbar, then this action in the sheet. */
    private static void choose(View root, String title) throws Exception {
        SignIn.await(() -> actionsItemToolbar(root) != null);
        actionsItemToolbar(root).getMenu().performIdentifierAction(R.id.option_menu, 0);
        SignIn.await(() -> dialogText(title) != null);
        SignIn.clickable(dialogText(title)).performClick();
    }

    /** The intent in the next chooser the activity starts. */
    private static Intent chosen(TabsActivity activity) throws Exception {
        // The lambda can only capture effectively final locals, so the found chooser is kept in
        // this holder between evaluations.
        AtomicReference<Intent> chooser = new AtomicReference<>();
        SignIn.await(() -> {
            // getNextStartedActivity takes the intent off the queue, so started activities that
            // are not choosers are dropped while waiting.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                chooser.set(next);
            }
            return chooser.get() != null;
        });
        // The intent the user would hand to the chosen app sits in the chooser's EXTRA_INTENT.
        return chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void canHandle(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        // The fake package is named after the intent's scheme, for example org.example.mailto for
        // the mail intent.
        app.activityInfo.packageName = "org.example." + intent.getScheme();
        app.activityInfo.name = "org.example." + intent.getScheme() + ".Main";
        // Registers the fake activity so the package manager resolves this intent to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    /** The shown toolbar whose menu holds the screen's actions item, or null. */
    private static Toolbar actionsItemToolbar(View view) {
        // Only a visible toolbar counts, so a toolbar of a hidden screen holding the same item is
        // skipped.
        if (view instanceof Toolbar && view.isShown() && ((Toolbar) view).getMenu().findItem(R.id.option_menu) != null) {
            return (Toolbar) view;
        }
        // Searches children depth first and returns the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = actionsItemToolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither the view nor any descendant matches.
        return null;
    }

    /** The shown text view with this text in the latest dialog, or null. */
    private static View dialogText(String text) {
        // Only the most recent dialog is searched, not older ones.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null while no dialog exists or the latest one is no longer showing.
        return dialog == null || !dialog.isShowing() ? null
                : SignIn.shownText(dialog.getWindow().getDecorView(), text);
    }
}
