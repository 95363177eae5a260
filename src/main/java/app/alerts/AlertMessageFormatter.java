package app.alerts;

import android.content.res.Resources;
import android.text.TextUtils;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the alerts of an action result into the one text a snackbar or dialog shows: each alert
 * as its title and body, one alert a line. Alerts with neither are left out.
 */
public class AlertMessageFormatter {
    private final Resources resources;

    public AlertMessageFormatter(Resources resources) {
        this.resources = resources;
    }

    /**
     * An empty text when the list is empty or no alert has a text.
     */
    public String format(List<AlertModel> alerts) {
        List<String> lines = new ArrayList<>();
        for (AlertModel alert : alerts) {
            if (alert == null) {
                continue;
            }
            String title = alert.getTitle();
            String body = alert.getBody();
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(body)) {
                lines.add(title + ": " + body);
            } else if (!TextUtils.isEmpty(body)) {
                lines.add(body);
            } else if (!TextUtils.isEmpty(title)) {
                lines.add(title);
            }
        }
        return TextUtils.join("\n", lines);
    }
}
