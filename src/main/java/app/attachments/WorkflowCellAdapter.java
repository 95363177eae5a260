/*
 * Draws a workflow cell as a vertical list of steps, each a row with an icon, a label and
 * connector lines above and below. bindCell sets the title and gives the steps container one
 * spoken description built from the step labels. It then rebuilds the rows from the cell's
 * workflow models, in order.
 */
package app.attachments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

import java.util.List;

import app.databinding.RowWorkflowBinding;
import app.databinding.CellWorkflowBinding;
import app.theme.ThemeColors2;

public class WorkflowCellAdapter extends BaseCellViewHolder<CellWorkflowBinding, WorkflowCell> {
    private final LayoutInflater inflater;

    WorkflowCellAdapter(CellWorkflowBinding binding, ThemeColors2 colorProvider) {
        super(binding, null, colorProvider);
        // The inflater is taken once from the root view's context and reused for every row.
        inflater = LayoutInflater.from(binding.getRoot().getContext());
    }

    private void addStepRow(LinearLayout container, WorkflowCell.WorkflowModel model,
                            boolean isFirst, boolean isLast) {
        RowWorkflowBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_workflow, container, true);
        binding.icon.setIcon(model.getIcon());
        binding.label.setText(model.getLabel());
        // Connector example for three steps: the first row hides its top line, the last row hides
        // its bottom line, and the middle row shows both; a single step hides both lines.
        setVisible(binding.topLine, !isFirst);
        setVisible(binding.bottomLine, !isLast);
    }

    private void addSteps(LinearLayout container, List<WorkflowCell.WorkflowModel> models) {
        // Clearing first stops a rebound holder from keeping the rows of an earlier cell.
        container.removeAllViews();
        for (int index = 0; index < models.size(); index++) {
            WorkflowCell.WorkflowModel step = models.get(index);
            boolean isFirst = (index == 0);
            boolean isLast = (index == models.size() - 1);
            addStepRow(container, step, isFirst, isLast);
        }
    }

    private String buildAccessibilityText(WorkflowCell cell, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        cell.getWorkflowModels().forEach(model -> appendStepLabel(cell, context, stringBuilder, model));
        return stringBuilder.toString();
    }

    private static void appendStepLabel(WorkflowCell cell, Context context, StringBuilder stringBuilder,
                                        WorkflowCell.WorkflowModel model) {
        String label = model.getLabel();
        // A step with a null label adds nothing; every other label is followed by a space, so the
        // text ends with one.
        if (label != null) {
            // The step whose label equals the cell's value, ignoring case, is read through the
            // current-state string; for example, the value "review" marks the label "Review".
            if (label.equalsIgnoreCase(cell.getValue())) {
                String currentStateLabel = context.getString(R.string.accessibility_current_state_workflow, label);
                stringBuilder.append(currentStateLabel);
            } else {
                stringBuilder.append(label);
            }
            stringBuilder.append(" ");
        }
    }

    private void setVisible(View view, boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void bindCell(WorkflowCell cell, CellWorkflowBinding binding) {
        binding.title.setText(cell.getTitle());
        String text = buildAccessibilityText(cell, binding.getRoot().getContext());
        binding.stepsContainer.setContentDescription(text);
        addSteps(binding.stepsContainer, cell.getWorkflowModels());
    }
}
