/*
 * Receives the ActionModel of the footer button the user tapped.
 */
package app.footer.ui;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

public interface FooterActionListener {
    void onActionSelected(ActionModel actionModel);
}
