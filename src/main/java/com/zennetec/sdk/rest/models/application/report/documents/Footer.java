package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons at the bottom of a screen, and the condition cells each button waits for.
 */
public class Footer {

    /**
     * A button that stays disabled until the listed condition cells are fulfilled.
     */
    public static class Dependency {

        @SerializedName("ButtonId")
        private String buttonId;

        @SerializedName("CellIds")
        private List<String> cellIds;

        public String getButtonId() {
            return buttonId;
        }

        /**
         * Never null.
         */
        public List<String> getCellIds() {
            return cellIds != null ? cellIds : new ArrayList<>();
        }
    }

    @SerializedName("Buttons")
    private List<ActionButtonModel> buttons;

    @SerializedName("Dependencies")
    private List<Dependency> dependencies;

    /**
     * The buttons that are not hidden. Without access to attachments, attachment buttons are left
     * out too.
     */
    public List<ActionButtonModel> getVisibleButtons(boolean attachmentsAllowed) {
        List<ActionButtonModel> visible = new ArrayList<>();
        if (buttons != null) {
            for (ActionButtonModel button : buttons) {
                if (button == null || button.isHidden()) {
                    continue;
                }
                if (!attachmentsAllowed && button.getActionModel() != null
                        && button.getActionModel().getType() == ActionType.ATTACHMENT) {
                    continue;
                }
                visible.add(button);
            }
        }
        return visible;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }
}
