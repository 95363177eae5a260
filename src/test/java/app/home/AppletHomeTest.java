package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.params.ParamsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.actions.RedirectDialogFragment;
import app.actions2.QuickActionsDialogFragment;
import app.documents.actions.AcknowledgeAndConfirmTest;
import app.document.TextFieldDialogFragment;
import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * The applet home tab: a list section shows the records of its screen, a row's "Actions"
 * button opens the quick actions sheet with the row's actions, and a chosen action opens the
 * record in its form; a quick action whose form asks for a parameter goes through the parameters
 * screen first, and a row's write-back asks for its text and confirmation on the home page. A
 * navigation tile, a card, a content section's item or a media section's button opens the applet
 * launcher or screen it redirects to; a media section shows its picture, a tile its feed count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class AppletHomeTest {

    /** An item view of id "title" showing an item's cell "title". */
    private static final String TITLE_VIEW = "{\"Id\": \"title\", \"RootView\": {\"Id\": \"title\", \"Type\": \"linear_layout\","
            + " \"Orientation\": \"vertical\", \"Children\": [{\"Id\": \"text\", \"Type\": \"text\", \"CellId\": \"title\"}]}}";

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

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
    public void quickActionOfAListSectionsRowOpensTheRecordInItsForm() throws Exception {
        homeWithQuickActions();

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            chooseQuickAction(activity, "Work notes");
            SignIn.await(() -> SignIn.shownText(root, "Toner ordered") != null);
        }
    }

    /**
     * A quick action whose form asks for a parameter opens the parameters screen from the applet
     * home; the values entered there come back to the home's action, which then opens the form.
     */
    @Test
    public void quickActionWithAParameterOpensItsFormAfterTheParametersScreen() throws Exception {
        String notes = homeWithQuickActions();
        server.records().add("sys_sg_parameter", "screen", notes, "name", "reason", "label", "Reason",
                "type", "Text", "input", "InlineTextField", "order", "1");

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            chooseQuickAction(activity, "Work notes");
            Intent params = SignIn.awaitStarted(activity);
            assertEquals(ParamsActivity.class.getName(), params.getComponent().getClassName());
            Instrumentation.ActivityResult result;
            try (ActivityScenario<ParamsActivity> scenario = ActivityScenario.launchActivityForResult(params)) {
                ParamsActivity paramsActivity = SignIn.shown(scenario);
                SignIn.await(() -> paramsActivity.findViewById(R.id.input) != null);
                ((EditText) paramsActivity.findViewById(R.id.input)).setText("Toner");
                paramsActivity.findViewById(R.id.doneButton).performClick();
                SignIn.await(paramsActivity::isFinishing);
                result = scenario.getResult();
            }
            shadowOf(activity).receiveResult(params, result.getResultCode(), result.getResultData());
            SignIn.await(() -> SignIn.shownText(root, "Toner ordered") != null);
        }
    }

    /**
     * A row of the applet home whose action is a write-back with one text input asks for it in the
     * text field modal and then for the confirmation, both shown by the home page; the typed text
     * reaches the record.
     */
    @Test
    public void writeBackOfARowAsksForItsTextAndConfirmationOnTheHome() throws Exception {
        String action = server.records().add("sys_sg_write_back_action", "name", "Add comment", "table", "incident",
                "confirmation", "Add this comment?", "confirm_label", "Add", "cancel_label", "Cancel");
        server.records().add("sys_sg_parameter", "action", action, "name", "comments", "label", "Comments",
                "type", "Text", "input", "InlineTextField", "order", "1");
        String list = server.records().add("sys_sg_screen", "name", "My incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description", "write_back", action);
        String incident = server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire");
        home(list);

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
            row(SignIn.shownText(root, "Printer on fire")).performClick();

            SignIn.await(() -> AcknowledgeAndConfirmTest.dialog(activity.getSupportFragmentManager(), TextFieldDialogFragment.class) != null);
            SignIn.idle();
            EditText input = AcknowledgeAndConfirmTest.dialog(activity.getSupportFragmentManager(), TextFieldDialogFragment.class).requireView().findViewById(R.id.input);
            input.setText("Toner replaced");
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);

            SignIn.await(() -> AcknowledgeAndConfirmTest.dialog(activity.getSupportFragmentManager(), RedirectDialogFragment.class) != null);
            SignIn.idle();
            AlertDialog confirm = (AlertDialog) AcknowledgeAndConfirmTest.dialog(activity.getSupportFragmentManager(), RedirectDialogFragment.class).requireDialog();
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignIn.await(() -> "Toner replaced".equals(Records.text(server.records().get("incident", incident), "comments")));
        }
    }

    /** A chart section of the Home tab shows the chart of its report, one bar for each value counted. */
    @Test
    public void chartSectionShowsItsReportsBars() throws Exception {
        String report = server.records().add("sys_report", "title", "Incidents by priority", "table", "incident",
                "field", "priority", "type", "bar");
        server.records().add("incident", "number", "INC0001", "priority", "1");
        server.records().add("incident", "number", "INC0002", "priority", "2");
        server.records().add("incident", "number", "INC0003", "priority", "1");
        home("chart", null, "{\"ChartIds\": [\"" + report + "\"], \"ChartSectionType\": \"Report\"}");

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> root.findViewById(R.id.barChart) != null);
            BarChart chart = root.findViewById(R.id.barChart);
            SignIn.await(() -> chart.getBarData() != null && chart.getBarData().getDataSetCount() > 0);
            IBarDataSet bars = chart.getBarData().getDataSetByIndex(0);
            assertEquals(2, bars.getEntryCount());
            assertEquals(2f, bars.getEntryForIndex(0).getY(), 0f);
        }
    }

    /** A navigation section's tile opens another applet launcher in the tab, and its tile opens its list screen. */
    @Test
    public void navigationTilesOpenAnotherLauncherAndItsList() throws Exception {
        String list = openIncidents("Printer on fire");
        String services = server.records().add("sys_sg_applet_launcher", "title", "Services");
        section(services, "navigation", null, navigation("Incidents", "document", "DocumentId", list));
        home("navigation", null, navigation("Service desk", "applet_launcher", "AlpId", services));

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Service desk") != null);
            clickable(SignIn.shownText(root, "Service desk")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Incidents") != null);
            clickable(SignIn.shownText(root, "Incidents")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
        }
    }

    /** A navigation tile of a screen the instance no longer holds says its item can't be found. */
    @Test
    public void navigationTileOfAScreenTheInstanceNoLongerHoldsSaysSo() throws Exception {
        String list = openIncidents();
        server.records().delete("sys_sg_screen", list);
        home("navigation", null, navigation("Incidents", "document", "DocumentId", list));

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Incidents") != null);
            clickable(SignIn.shownText(root, "Incidents")).performClick();
            SignIn.await(() -> SignIn.shownText(root, activity.getString(R.string.err_push_no_applet_found)) != null);
        }
    }

    /** A card section shows its card through the section's item view; a tapped card opens its screen. */
    @Test
    public void tappedCardOpensItsScreen() throws Exception {
        String list = openIncidents("Printer on fire");
        home("card", null, "{\"ItemView\": " + TITLE_VIEW + ", \"Cards\": [" + titled("Printer queue", list) + "]}");

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Printer queue") != null);
            clickable(SignIn.shownText(root, "Printer queue")).performClick();
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
        }
    }

    /** A content section shows its items one at a time (a carousel); a tapped item opens its own screen. */
    @Test
    public void contentSectionShowsItsItemsAndATappedOneOpensItsScreen() throws Exception {
        String incidents = openIncidents();
        String problems = server.records().add("sys_sg_screen", "name", "Open problems", "type", "Template-List",
                "table", "problem", "fields", "number,short_description");
        server.records().add("problem", "number", "PRB0007", "short_description", "Toner leaks");
        home("content", null, "{\"ItemViews\": [" + TITLE_VIEW + "], \"Items\": ["
                + titled("Printer safety", incidents) + ", " + titled("Toner recall", problems) + "]}");

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Printer safety") != null);
            RecyclerView carousel = (RecyclerView) row(SignIn.shownText(root, "Printer safety")).getParent();
            carousel.scrollToPosition(((LinearLayoutManager) carousel.getLayoutManager()).findFirstVisibleItemPosition() + 1);
            SignIn.tap(root, "Toner recall");
            SignIn.await(() -> SignIn.shownText(root, "Toner leaks") != null);
        }
    }

    /** Content sections further down the Home tab show their own items when the user scrolls to them. */
    @Test
    public void contentSectionsFurtherDownShowTheirOwnItems() throws Exception {
        String incidents = openIncidents();
        String launcher = Records.text(server.records().get("sys_sg_applet_launcher_section", home("content", null, content(1, incidents))), "launcher");
        for (int i = 2; i <= 12; i++) {
            section(launcher, "content", null, content(i, incidents));
        }

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "News 1") != null);
            RecyclerView sections = root.findViewById(R.id.alpSections);
            for (int i = 0; i < 200 && sections.canScrollVertically(1); i++) {
                sections.scrollBy(0, 40);
                SignIn.idle();
            }
            SignIn.await(() -> SignIn.shownText(root, "News 12") != null);
        }
    }

    /** A media section shows its headline, its text and its attachment's picture; its button opens its screen. */
    @Test
    public void mediaSectionShowsItsPictureAndItsButtonOpensItsScreen() throws Exception {
        String list = openIncidents("Printer on fire");
        JsonObject media = new JsonObject();
        media.addProperty("media", server.records().add("sys_attachment", "file_name", "printer.png",
                "content_type", "image/png", "data", PNG));
        server.records().update("sys_sg_applet_launcher_section", home("media", null, "{\"HeadLine\": \"Printer safety\","
                + " \"Description\": \"Keep the tray closed\", \"Button\": {\"Title\": \"See incidents\", \"Action\": "
                + redirect("document", "DocumentId", list) + "}}"), media);

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Printer safety") != null && SignIn.shownText(root, "Keep the tray closed") != null);
            ImageView picture = root.findViewById(R.id.contentImage);
            SignIn.await(() -> picture.getDrawable() instanceof BitmapDrawable);
            SignIn.tap(root, "See incidents");
            SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null);
        }
    }

    /** A navigation section that shows its feed count shows on a tile the count of the records its list lists. */
    @Test
    public void navigationTileShowsTheFeedCountOfItsList() throws Exception {
        String list = openIncidents("Printer on fire", "Toner leaks");
        home("navigation", null, "{\"DisplayFeedCount\": true, " + navigation("Incidents", "document", "DocumentId", list).substring(1));

        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.await(() -> SignIn.shownText(root, "Incidents") != null);
            TextView count = clickable(SignIn.shownText(root, "Incidents")).findViewById(R.id.countText);
            assertEquals("2", count.getText().toString());
        }
    }

    /** Adds the "Open incidents" list screen and an incident for each description, numbered from INC0042; the screen's id. */
    private String openIncidents(String... descriptions) {
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description");
        for (int i = 0; i < descriptions.length; i++) {
            server.records().add("incident", "number", "INC00" + (42 + i), "short_description", descriptions[i]);
        }
        return list;
    }

    /** An item of the item view "title" showing this title, redirecting to this screen. */
    private static String titled(String title, String screen) {
        return "{\"Id\": \"" + title + "\", \"ViewId\": \"title\", \"Cells\": [{\"Id\": \"title\", \"Type\": \"Text\", \"Value\": \"" + title + "\"}],"
                + " \"Action\": " + redirect("document", "DocumentId", screen) + "}";
    }

    /** A content section's definition with the items "News n" and "Tips n", redirecting to this screen. */
    private static String content(int n, String screen) {
        return "{\"ItemViews\": [" + TITLE_VIEW + "], \"Items\": [" + titled("News " + n, screen) + ", " + titled("Tips " + n, screen) + "]}";
    }

    /** A navigation section's definition with one tile of this title, redirecting to this target. */
    private static String navigation(String title, String type, String key, String target) {
        return "{\"Navigations\": [{\"Id\": \"" + title + "\", \"Title\": \"" + title + "\", \"Action\": " + redirect(type, key, target) + "}]}";
    }

    /** A redirection action of this type to this target. */
    private static String redirect(String type, String key, String target) {
        return "{\"Type\": \"redirection\", \"Redirection\": {\"Type\": \"" + type + "\", \"Destination\": {\"" + key + "\": \"" + target + "\"}}}";
    }

    /**
     * A Home tab whose launcher has an item section on a list screen of incidents, whose rows offer
     * two quick actions (the forms "Incident" and "Work notes"), and the incident INC0042; returns
     * the id of the "Work notes" form.
     */
    private String homeWithQuickActions() {
        String incident = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,short_description");
        String notes = server.records().add("sys_sg_screen", "name", "Work notes", "type", "Template-Form",
                "table", "incident", "fields", "number,work_notes");
        String list = server.records().add("sys_sg_screen", "name", "My incidents", "type", "Template-List",
                "table", "incident", "fields", "number,short_description", "quick_actions", incident + "," + notes);
        server.records().add("incident", "number", "INC0042", "short_description", "Printer on fire", "work_notes", "Toner ordered");
        home(list);
        return notes;
    }

    /** A Home tab whose launcher has one item section, "My incidents", on the list screen. */
    private void home(String list) {
        home("item", list, "{\"Orientation\": \"vertical\", \"ColumnCount\": 1, \"ScrollingType\": \"free\"}");
    }

    /**
     * A Home tab whose launcher has one section, "My incidents", of this type, screen and
     * definition; returns the section's id.
     */
    private String home(String type, String screen, String definition) {
        String home = server.records().add("sys_sg_applet_launcher", "title", "Home");
        String section = section(home, type, screen, definition);
        JsonObject launcher = new JsonObject();
        launcher.addProperty("launcher", home);
        server.records().update("sys_sg_tab", Records.text(server.addTab("alp", "Home", "home", 50), "sys_id"), launcher);
        // The form's cells page loads only with an internet connection, which Robolectric's default network lacks.
        SignIn.online();
        return section;
    }

    /** Adds the section "My incidents" of this type, screen and definition to the launcher; returns its id. */
    private String section(String launcher, String type, String screen, String definition) {
        JsonObject section = new JsonObject();
        section.addProperty("launcher", launcher);
        section.addProperty("order", 1);
        section.addProperty("title", "My incidents");
        section.addProperty("type", type);
        section.addProperty("screen", screen);
        section.add("definition", JsonParser.parseString(definition));
        return Records.text(server.records().insert("sys_sg_applet_launcher_section", section), "sys_id");
    }

    /** The row of the section's list that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row's "Actions" button on the Home tab and then the quick action titled so in its sheet. */
    private static void chooseQuickAction(TabsActivity activity, String title) throws Exception {
        View root = activity.getWindow().getDecorView();
        SignIn.await(() -> SignIn.shownText(root, "Printer on fire") != null && SignIn.shownText(root, "Actions") != null);
        clickable(SignIn.shownText(root, "Actions")).performClick();

        SignIn.await(() -> quickActions(activity.getSupportFragmentManager()) != null);
        SignIn.idle();
        View sheet = quickActions(activity.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
        SignIn.await(() -> SignIn.shownText(sheet, "Incident") != null && SignIn.shownText(sheet, "Work notes") != null);

        clickable(SignIn.shownText(sheet, title)).performClick();
    }

    /** The quick actions sheet shown by a fragment of this manager (or of one it holds), or null. */
    private static DialogFragment quickActions(FragmentManager manager) {
        Fragment sheet = manager.findFragmentByTag(QuickActionsDialogFragment.TAG);
        if (sheet != null && ((DialogFragment) sheet).getDialog() != null) {
            return (DialogFragment) sheet;
        }
        for (Fragment fragment : manager.getFragments()) {
            DialogFragment found = quickActions(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
