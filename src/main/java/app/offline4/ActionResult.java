/*
 * Carries the outcome of an action as a ResultType together with an optional error or alert list.
 * Which of the two is set depends on the constructor used; the other stays null.
 */
package app.offline4;

import com.zennetec.sdk.rest.models.actions.AlertModel;

import java.util.List;

public class ActionResult {
    final ResultType type;
    Throwable error;
    List<AlertModel> alerts;

    public ActionResult(ResultType type) {
        this.type = type;
    }

    public ActionResult(ResultType type, Throwable error) {
        this.type = type;
        this.error = error;
    }

    public ActionResult(ResultType type, List<AlertModel> alerts) {
        this.type = type;
        this.alerts = alerts;
    }

    enum ResultType {
        SUCCESS,
        ERROR,
        REQUEST_FAILED,
        ALERT
    }
}
