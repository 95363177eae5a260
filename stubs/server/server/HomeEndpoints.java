// Stand-in for the company's server instance (it can't be had here): the deep links of the home
// part - a redirect link's payload names a sys_sg_deep_link record (screen: the sys_sg_screen it
// opens, record: the sys_id of the record it opens the screen on, if any), and the answer is the
// Redirection to that screen, made from the record.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;

final class HomeEndpoints {

    private final InstanceServer server;
    private final Records records;

    HomeEndpoints(InstanceServer server) {
        this.server = server;
        this.records = server.records();
    }

    void register() {
        server.route("GET", "/api/now/sg/deeplink/redirect/{payload}", false, this::deepLinkRedirect);
    }

    /** RedirectionResponse of the sys_sg_deep_link record named by the payload, or 404. */
    private void deepLinkRedirect(Call call) throws IOException {
        JsonObject link = records.get("sys_sg_deep_link", call.vars.get("payload"));
        JsonObject screen = link == null ? null : records.get("sys_sg_screen", Records.text(link, "screen"));
        if (screen == null) {
            call.error(404, "No Record found", "Deep link " + call.vars.get("payload"));
            return;
        }
        JsonObject destination = new JsonObject();
        destination.addProperty("DocumentId", Records.text(screen, "sys_id"));
        JsonObject redirection = new JsonObject();
        redirection.addProperty("Type", "document");
        redirection.add("Destination", destination);
        String record = Records.text(link, "record");
        if (!record.isEmpty()) {
            destination.addProperty("ItemId", record);
            JsonObject context = new JsonObject();
            context.addProperty("sys_id", record);
            redirection.addProperty("RequestContext", context.toString());
        }
        JsonObject json = new JsonObject();
        json.add("Redirection", redirection);
        call.json(200, json);
    }
}
