// Stand-in for the company's server instance (it can't be had here): the header actions of a form
// screen, which the app offers in its action sheet. A sys_sg_button record (screen: the form
// screen, title, type email|phone|location|link, field: the record's field that gives the
// action's address, number, place or URL, optional subject for an e-mail, order) gives the form of
// each record one button whose action takes that field's value of the shown record.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class FormButtons {

    private FormButtons() {
    }

    /** The ActionButtonModels of the form screen's buttons for the record, in their order; empty for none. */
    static JsonArray buttons(Records records, String formId, JsonObject record) {
        JsonArray buttons = new JsonArray();
        for (JsonObject b : records.query("sys_sg_button", "screen=" + formId + "^ORDERBYorder")) {
            String value = Records.text(record, Records.text(b, "field"));
            JsonObject button = new JsonObject();
            button.addProperty("Id", Records.text(b, "sys_id"));
            button.addProperty("Title", Records.text(b, "title"));
            button.addProperty("Hidden", value.isEmpty());
            button.add("Action", action(Records.text(b, "type"), value, Records.text(b, "subject")));
            buttons.add(button);
        }
        return buttons;
    }

    /** The action of this type on the value (a form button's or a cell's): an e-mail to it, a call or text to it, a map search for it, or a link to it. */
    static JsonObject action(String type, String value, String subject) {
        JsonObject action = new JsonObject();
        action.addProperty("Type", type);
        if (type.equals("email")) {
            JsonObject email = new JsonObject();
            email.addProperty("To", value);
            email.addProperty("Subject", subject);
            action.add("Email", email);
        } else if (type.equals("phone")) {
            JsonObject phone = new JsonObject();
            phone.addProperty("Number", value);
            phone.addProperty("Type", "mobile");
            action.add("Phone", phone);
        } else if (type.equals("location")) {
            JsonObject location = new JsonObject();
            location.addProperty("Address", value);
            action.add("Location", location);
        } else if (type.equals("link")) {
            JsonObject url = new JsonObject();
            url.addProperty("Url", value);
            JsonObject link = new JsonObject();
            link.add("Url", url);
            action.add("Link", link);
        }
        return action;
    }
}
