/*
 * Builds an instance whose incident form shows its manual field as a media cell pointing at a
 * generated three-page PDF attachment, then signs in and walks to INC0001. The test checks the
 * cell's page label, catches the viewer intent that tapping the thumbnail starts, launches it
 * itself and waits for the page list. The server starts before and stops after each test, so the
 * records exist only for that test. pdf writes a minimal PDF in memory, so its argument sets the
 * page count the checks expect.
 */
package app.inputs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.requestor.mam.intune.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import server.InstanceServer;
import server.SignIn;

/**
 * A form's media cell of a record's PDF attachment: the cell downloads the file and shows its
 * first page with the page count; tapping it opens the PDF viewer with every page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SkyNowApp.class)
public class PdfViewTest {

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
    public void pdfCellOpensTheViewer() throws Exception {
        String app = server.records().add("sys_sg_application", "name", "Facilities");
        String folder = server.records().add("sys_sg_folder", "name", "Requests", "application", app);
        // The media entry names the field shown as a media cell; the incident's manual field holds
        // the attachment's id.
        String form = server.records().add("sys_sg_screen", "name", "Incident", "type", "Template-Form",
                "table", "incident", "fields", "number,manual", "media", "manual");
        String list = server.records().add("sys_sg_screen", "name", "Open incidents", "type", "Template-List",
                "table", "incident", "fields", "number", "form", form);
        server.records().add("sys_sg_report", "name", "Open incidents", "folder", folder, "screen", list);
        // The data field takes text, so the file goes in as Base64; pdf(3) sets up both the "1 of
        // 3" label and the three adapter items checked later.
        String manual = server.records().add("sys_attachment", "table_name", "incident", "file_name", "manual.pdf",
                "content_type", "application/pdf", "data", pdf(3));
        server.records().add("incident", "number", "INC0001", "manual", manual);
        SignIn.online();
        try (ActivityScenario<TabsActivity> tabs = SignIn.toTabs(server, "admin", "admin")) {
            TabsActivity activity = SignIn.shown(tabs);
            View root = activity.getWindow().getDecorView();
            SignIn.tap(root, "Facilities");
            SignIn.tap(root, "Open incidents");
            SignIn.tap(root, "INC0001");
            // The cell downloads the file and shows its first page.
            SignIn.await(() -> SignIn.shownText(root, "1 of 3") != null);
            root.findViewById(R.id.thumbnail).performClick();
            // The thumbnail's tap only records the started intent; the test checks its target and
            // launches the viewer by hand.
            Intent intent = SignIn.awaitStarted(activity);
            assertEquals(PdfViewActivity.class.getName(), intent.getComponent().getClassName());
            try (ActivityScenario<PdfViewActivity> viewer = ActivityScenario.launch(intent)) {
                PdfViewActivity shown = SignIn.shown(viewer);
                RecyclerView pages = shown.findViewById(R.id.pdfView);
                // Polls, not asserts, because the adapter may still be unset or empty when the
                // viewer first shows.
                SignIn.await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
            }
        }
    }

    /** A PDF of blank pages, as Base64. */
    private static String pdf(int pageCount) {
        // List index i becomes object number i + 1, so the catalog is 1, the page tree 2 and the
        // pages 3 onward, as the references assume.
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageCount; i++) {
            // For pageCount 3 the kids read "3 0 R 4 0 R 5 0 R ".
            kids.append(3 + i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pageCount + " >>");
        for (int i = 0; i < pageCount; i++) {
            // Each page points back to the page tree, object 2, and has no content stream, so it
            // is blank.
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>");
        }
        // The header is 9 characters, so the first object's offset is 9.
        StringBuilder file = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            // Offsets are taken before each object is written and count characters, which equal
            // bytes because the text is encoded as US-ASCII.
            offsets.add(file.length());
            file.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = file.length();
        // The count includes object 0, the free-list head with generation 65535; three pages give
        // five objects and "0 6".
        file.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry must be exactly 20 bytes: a 10-digit offset, a space, a 5-digit
            // generation, a space, "n", a space and a newline.
            file.append(String.format("%010d 00000 n \n", offset));
        }
        // Size matches the xref count, Root points at the catalog, and startxref gives the xref
        // table's byte offset.
        file.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(file.toString().getBytes(StandardCharsets.US_ASCII));
    }

}
