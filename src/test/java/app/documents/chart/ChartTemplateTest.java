package app.documents.chart;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.InstanceServer;
import server.Records;
import server.SignIn;

/**
 * A chart report opens with its title and one bar for each value, as high as its count of records;
 * a pie report shows a donut slice and a time series report a line point for each value; a latest score report
 * shows its last day's count in its score header over a line point for each day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class ChartTemplateTest {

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
    public void chartShowsCountsByField() throws Exception {
        chartScreens("bar");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Service desk", "Chart bar");
            SignIn.await(() -> SignIn.shownText(root, "Incidents bar") != null);
            BarChart chart = root.findViewById(R.id.barChart);
            // The title comes with the document; the series comes with a later request (ChartViewModel.fetchChartReport).
            SignIn.await(() -> chart.getBarData() != null && chart.getBarData().getDataSetCount() > 0);
            Assert.assertTrue(chart.isShown());
            IBarDataSet bars = chart.getBarData().getDataSetByIndex(0);
            Assert.assertEquals(2, bars.getEntryCount());
            Assert.assertEquals(2f, bars.getEntryForIndex(0).getY(), 0f);
            Assert.assertEquals(1f, bars.getEntryForIndex(1).getY(), 0f);
        }
    }

    @Test
    public void donutAndLineShowCountsByField() throws Exception {
        chartScreens("pie", "time_series");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            PieChart donut = donutWithTwoSlices(root);
            Assert.assertEquals(2f, donut.getData().getDataSet().getEntryForIndex(0).getY(), 0f);
            tabs.onActivity(a -> a.onBackPressed());
            SignIn.tapRows(root, "Chart time_series");
            SignIn.await(() -> SignIn.shownText(root, "Incidents time_series") != null);
            LineChart line = root.findViewById(R.id.lineChart);
            SignIn.await(() -> line.getData() != null && line.getData().getEntryCount() > 0);
            Assert.assertTrue(line.isShown());
            Assert.assertEquals(2, line.getData().getEntryCount());
            Assert.assertEquals(1f, line.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        }
    }

    /** A pie report whose series comes with a blank color draws its slices in the default color. */
    @Test
    public void donutOfASeriesWithABlankColorShowsCounts() throws Exception {
        chartScreens("pie");
        JsonObject color = new JsonObject();
        color.addProperty("color", "");
        server.records().update("sys_report", Records.text(server.records().find("sys_report", "type", "pie"), "sys_id"), color);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            donutWithTwoSlices(root);
        }
    }

    @Test
    public void latestScoreShowsTheLastDaysCountOverItsDays() throws Exception {
        addLatestScore(true, "2026-12-01", "2026-12-01", "2026-12-02", "2026-12-02", "2026-12-02");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Service desk", "Chart score");
            SignIn.await(() -> root.findViewById(R.id.lineChart) != null);
            LineChart line = root.findViewById(R.id.lineChart);
            SignIn.await(() -> line.getData() != null && line.getData().getEntryCount() == 2);
            View header = root.findViewById(R.id.headerLayoutPaScore);
            Assert.assertTrue(header.isShown());
            Assert.assertEquals("3", ((TextView) header.findViewById(R.id.score)).getText().toString());
        }
    }

    /**
     * A latest score report that doesn't show its latest point, tapped where no point is before any point was picked
     * (the chart reports that as nothing selected), keeps its line and draws no marker.
     */
    @Test
    public void latestScoreTappedOnNothingBeforeAPickKeepsItsLine() throws Exception {
        addLatestScore(false, "2026-12-01", "2026-12-02", "2026-12-02");
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            View root = SignIn.shown(tabs).getWindow().getDecorView();
            SignIn.tapRows(root, "Service desk", "Chart score");
            SignIn.await(() -> root.findViewById(R.id.lineChart) != null);
            LineChart line = root.findViewById(R.id.lineChart);
            SignIn.await(() -> line.getData() != null && line.getData().getEntryCount() == 2);
            line.highlightValue(null, true);
            SignIn.idle();
            Assert.assertFalse(line.isDrawMarkers());
            Assert.assertEquals(2, line.getData().getEntryCount());
        }
    }

    /** Opens Service desk > Chart pie and checks that its donut shows a slice for each of the two values; returns the donut. */
    private static PieChart donutWithTwoSlices(View root) throws Exception {
        SignIn.tapRows(root, "Service desk", "Chart pie");
        SignIn.await(() -> SignIn.shownText(root, "Incidents pie") != null);
        PieChart donut = root.findViewById(R.id.dountChart);
        SignIn.await(() -> donut.getData() != null && donut.getData().getEntryCount() > 0);
        Assert.assertTrue(donut.isShown());
        Assert.assertEquals(2, donut.getData().getEntryCount());
        return donut;
    }

    /** Adds the Service desk's Chart score screen, a latest score of incidents by the day they were opened on. */
    private void addLatestScore(boolean showLatest, String... opened) {
        String app = server.records().add("sys_sg_application", "name", "Service desk");
        String folder = server.records().add("sys_sg_folder", "name", "Charts", "application", app);
        String report = server.records().add("sys_report", "title", "Incidents opened", "table", "incident",
                "field", "opened", "type", "single_score", "score_type", "pa_latest_score");
        String screen = showLatest
                ? server.records().add("sys_sg_screen", "name", "Chart score", "type", "Template-Chart", "report", report,
                        "show_latest", "true")
                : server.records().add("sys_sg_screen", "name", "Chart score", "type", "Template-Chart", "report", report);
        server.records().add("sys_sg_report", "name", "Chart score", "folder", folder, "screen", screen);
        for (String day : opened) {
            server.records().add("incident", "opened", day);
        }
    }

    /**
     * Service desk > Charts > "Chart TYPE" for each type, a chart screen of the report "Incidents TYPE" counting
     * incidents by priority, over three incidents (two of priority 1).
     */
    private void chartScreens(String... types) {
        String app = server.records().add("sys_sg_application", "name", "Service desk");
        String folder = server.records().add("sys_sg_folder", "name", "Charts", "application", app);
        for (String type : types) {
            String report = server.records().add("sys_report", "title", "Incidents " + type, "table", "incident",
                    "field", "priority", "type", type);
            String screen = server.records().add("sys_sg_screen", "name", "Chart " + type, "type", "Template-Chart",
                    "report", report);
            server.records().add("sys_sg_report", "name", "Chart " + type, "folder", folder, "screen", screen);
        }
        server.records().add("incident", "number", "INC0001", "priority", "1");
        server.records().add("incident", "number", "INC0002", "priority", "2");
        server.records().add("incident", "number", "INC0003", "priority", "1");
    }
}
