/*
 * Binds a generic cell into a text row: an optional title, a value, an action icon and an
 * accessibility description for the whole row. bindCell takes one of two paths. Workflow cells
 * show their value as plain, unselectable text. Every other cell goes through bindText if it holds
 * a text value, then through bindAction or a non-clickable setup, depending on whether it has a
 * valid action. When the value contains HTML tags, bindTextValue turns it into linked text and
 * bindCell makes it selectable with link movement. The container's description is written by
 * bindTitle, then bindText, then bindAction, and a later write replaces an earlier one.
 */
package app.attachments;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack;
import com.zennetec.mobilesky.utils.HtmlLinkifier;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.NumberCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;

import app.util.AccessibilityUtil;
import app.activitystream.ClickableSpanBuilder;
import app.data2.SdkManager;
import app.databinding.CellTextBinding;
import app.theme.ThemeColors2;

public class TextCellAdapter extends BaseCellViewHolder<CellTextBinding, Cell> {
    private final String localeLanguage;
    private final String localeCountry;
    private final ClickableSpanBuilder linkHandler;
    /**
     * Set by bindText and read later in the same bindCell call.
     */
    private boolean hasLinks = false;

    TextCellAdapter(CellTextBinding binding, DocumentRepository repo, CellListener listener,
                    ThemeColors2 colorProvider, String localeLanguage, String localeCountry,
                    DestinationStack stack, ClickableSpanBuilder linkHandler) {
        super(binding, repo, listener, colorProvider);
        this.localeLanguage = localeLanguage;
        this.localeCountry = localeCountry;
        this.linkHandler = linkHandler;
        // The stack is given to the link builder before any text is linkified with it.
        this.linkHandler.setDestinationStack(stack);
    }

    private void bindAction(Cell cell, CellTextBinding binding) {
        Context context2 = binding.getRoot().getContext();
        // Link actions color the value with the theme's primary color; any other action type uses
        // the primary text color resource.
        int color = cell.getAction().getType() == ActionType.LINK ? colorProvider.getPrimaryColor() :
                ContextCompat.getColor(context2, R.color.primary_text_color);
        binding.value.setTextColor(color);
        binding.actionIcon.setImageDrawable(getActionIcon(cell));
        binding.actionIcon.setColorFilter(colorProvider.getPrimaryColor());
        binding.actionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Zero means there is no icon string resource, so both descriptions are left as they are.
        if (getActionIconRes(cell) != 0) {
            if (binding.value.getContentDescription() != null) {
                // When the value view has no description, the container keeps what bindTitle or
                // bindText set.
                binding.cellContainer.setContentDescription(context2.getString(
                        com.zennetec.requestor.mam.intune.R.string.cell_with_button,
                        binding.value.getContentDescription()));
            }
            binding.actionIcon.setContentDescription(context2.getString(getActionIconRes(cell)));
        }
        binding.actionIcon.setVisibility(View.VISIBLE);
    }

    private void bindText(Cell cell, CellTextBinding binding) {
        Context context2 = binding.getRoot().getContext();
        TextValueCell cell2 = (TextValueCell) cell;
        // The locale codes are set before getText runs below.
        if (cell2 instanceof NumberCell) {
            ((NumberCell) cell2).setLocaleLanguageCode(localeLanguage);
            ((NumberCell) cell2).setLocaleCountryCode(localeCountry);
        }
        // hasLinks is kept on the holder between calls. bindCell clears it before this method, so
        // cells that skip this method read it as false.
        hasLinks = HtmlLinkifier.containsHtmlTag(cell2.getText(context2));
        bindTextValue(cell2, binding);
        String prefix;
        // Worked example: the title "Status" with the text "Open" gives "Status Open"; no title
        // with the id "c1" gives "c1_Open"; neither gives "Open".
        if (!TextUtils.isEmpty(cell.getTitle())) {
            prefix = cell.getTitle().concat(" ");
        } else
            prefix = !TextUtils.isEmpty(cell.getId()) ? cell.getId().concat("_") : "";
        binding.cellContainer.setContentDescription(prefix.concat(cell2.getText(context2).toString()));

    }

    private void bindTextValue(TextValueCell cell, CellTextBinding binding) {
        Context context2 = binding.getRoot().getContext();
        CharSequence text = cell.getText(context2);
        if (HtmlLinkifier.containsHtmlTag(text)) {
            binding.value.setText(HtmlLinkifier.toLinkifiedText(linkHandler, text));
        } else {
            binding.value.setText(text);
        }
    }

    private void bindTitle(Cell cell, CellTextBinding binding) {
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.title.setVisibility(View.GONE);
            return;
        }
        binding.title.setText(cell.getTitle());
        binding.cellContainer.setContentDescription(cell.getTitle());
        binding.title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindCell(Cell cell, CellTextBinding binding) {
        // The session properties are read fresh on each bind and are used only for text selection
        // below.
        DurationLabels properties = SdkManager.getInstance().getSessionProperties();
        bindTitle(cell, binding);
        // Workflow cells get no action, no link movement and no selectable text.
        if (cell instanceof WorkflowCell) {
            binding.value.setText(((WorkflowCell) cell).getValue());
            AccessibilityUtil.Helper.setNotClickableDelegate(binding.cellContainer);
            binding.value.setTextIsSelectable(false);
            binding.actionIcon.setVisibility(View.INVISIBLE);
            binding.getRoot().setOnClickListener(null);
        } else {
            hasLinks = false;
            if (cell instanceof TextValueCell) {
                bindText(cell, binding);
            }
            if (cell.hasValidAction()) {
                bindAction(cell, binding);
            } else {
                AccessibilityUtil.Helper.setNotClickableDelegate(binding.cellContainer);
                if (cell instanceof TextValueCell) {
                    // Plain text stays selectable unless the properties disable it
                    if (properties == null || properties.isTextSelectionDisabled()) {
                        // A missing properties object counts the same as selection being disabled.
                        binding.value.setTextIsSelectable(false);
                    } else {
                        binding.value.setTextIsSelectable(true);
                    }
                }
                binding.actionIcon.setVisibility(View.INVISIBLE);
                binding.getRoot().setOnClickListener(null);
            }
            // Linked text is made selectable even where the properties disable selection, since
            // LinkMovementMethod is what lets the spans respond to taps.
            if (this.hasLinks) {
                binding.value.setTextIsSelectable(true);
                binding.value.setMovementMethod(LinkMovementMethod.getInstance());
                if (cell.hasValidAction()) {
                    // When a cell has both links and an action, setCellClickListener is also
                    // applied to the value view.
                    setCellClickListener(binding.value, cell);
                }
            }
        }
    }
}
