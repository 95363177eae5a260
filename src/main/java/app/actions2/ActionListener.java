package app.actions2;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Map;

/** Listener for actions triggered from the UI. */
public interface ActionListener {

  /**
   * Performs action with no target.
   *
   * @param actionModel {@link ActionModel} to perform the desired action.
   */
  default void performActionWithoutTarget(ActionModel actionModel) {
    // Delegates with a null target, so every performActionWithTarget implementation must accept a
    // null actionTarget. Overriding this default skips that path.
    performActionWithTarget(actionModel, null);
  }

  /**
   * Performs action with the given action target.
   *
   * @param actionModel {@link ActionModel} to perform the desired action.
   * @param actionTarget {@link String} holding the action target.
   */
  void performActionWithTarget(ActionModel actionModel, String actionTarget);

  /**
   * Opens the given redirection.
   *
   * @param redirection the redirection to open.
   */
  void openRedirect(Redirection redirection);

  /**
   * Shows the message.
   *
   * @param message the message to show.
   * @param params params used to replace the tokens in the message.
   */
  void showMessage(String message, Map<String, Object> params);

  /**
   * Records an analytics event with its value; listeners that track events override it.
   *
   * @param name the event name.
   * @param value the event value.
   */
  default void onTrackEvent(String name, String value) {
  }
}
