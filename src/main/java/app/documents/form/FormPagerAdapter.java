/*
 * Supplies a pager with one fragment per embedded template of a form, choosing the fragment class
 * from the template type and passing on the form's document id, parameters, context and listeners.
 * setTemplates swaps the template list and compares a type:documentId key for each page before and
 * after the swap. Only when the key lists differ does it raise generation and, for the length of
 * notifyDataSetChanged, report every page as POSITION_NONE, so the pager drops its fragments and
 * calls getItem again. getItemId puts generation into each id, so old fragments are not reused
 * under the new set.
 */
package app.documents.form;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActionListener;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.ArrayList;
import java.util.List;

import app.attachments.CellsTemplateFragment;
import app.documents.list.DocumentListFragment;
import app.selrevan.SelreVanFragment;

/**
 * The pages of a form screen, one per embedded template. Activity streams open as attachment
 * pages, lists as embedded lists, item sections as section pages and everything else as cells.
 */
public class FormPagerAdapter extends FragmentPagerAdapter {

    private final String documentId;
    private final List<? extends ParamValue<?>> params;
    private final String documentContext;
    private final String requestContext;
    private final String previousDocumentId;
    private final String masterItemId;
    private final BaseTemplateModel.TemplateListener templateListener;
    private final ActionListener actionListener;
    private final List<BasicEmbeddedTemplateModel> templates = new ArrayList<>();
    /**
     * Counts changes of the page set. It fills the upper 32 bits of every item id.
     */
    private int generation;
    /**
     * True only while notifyDataSetChanged runs inside setTemplates, which is when getItemPosition
     * reads it.
     */
    private boolean pagesChanged;
    private boolean segmented;
    private boolean hasHeader;

    public FormPagerAdapter(FragmentManager fragmentManager, String documentId,
                            List<? extends ParamValue<?>> params, String documentContext,
                            String requestContext, String previousDocumentId, String masterItemId,
                            BaseTemplateModel.TemplateListener templateListener,
                            ActionListener actionListener) {
        // With this behavior only the visible page reaches the resumed state, and the other pages
        // stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.documentId = documentId;
        this.params = params;
        this.documentContext = documentContext;
        this.requestContext = requestContext;
        this.previousDocumentId = previousDocumentId;
        this.masterItemId = masterItemId;
        this.templateListener = templateListener;
        this.actionListener = actionListener;
    }

    public void setTemplates(List<BasicEmbeddedTemplateModel> newTemplates) {
        List<String> oldPages = pages();
        templates.clear();
        if (newTemplates != null) {
            templates.addAll(newTemplates);
        }
        // Other pages get new fragments; the same pages keep theirs.
        pagesChanged = !pages().equals(oldPages);
        if (pagesChanged) {
            generation++;
        }
        notifyDataSetChanged();
        // Reset right after the notify, so later position checks return POSITION_UNCHANGED.
        pagesChanged = false;
    }

    private List<String> pages() {
        List<String> pages = new ArrayList<>();
        for (BasicEmbeddedTemplateModel template : templates) {
            // Type and document id together identify a page. Titles are not part of the key.
            pages.add(template.getTemplateType() + ":" + template.getDocumentId());
        }
        return pages;
    }

    /**
     * In segmented mode the pages are picked from the segment list instead of the tabs.
     */
    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    /**
     * The form's request context, when it has one, is the context of its pages.
     */
    private String pageContext() {
        return requestContext != null ? requestContext : documentContext;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BasicEmbeddedTemplateModel template = templates.get(position);
        TemplateType type = template.getTemplateType();
        if (type == TemplateType.ACTIVITY_STREAM) {
            return MultiAttachmentFragment.newInstance(template.getDocumentId(), documentId, params,
                    pageContext(), actionListener);
        }
        if (type == TemplateType.ITEM_SECTIONS) {
            return SelreVanFragment.newInstance(template.getDocumentId(), params, documentId,
                    pageContext(), previousDocumentId, masterItemId, templateListener);
        }
        if (type == TemplateType.LIST) {
            return DocumentListFragment.newInstance(template.getDocumentId(), params,
                    pageContext(), previousDocumentId, false, position, templateListener);
        }
        return CellsTemplateFragment.newDocumentFragment(template.getDocumentId(), documentId, params,
                pageContext(), previousDocumentId, masterItemId, hasHeader, templateListener);
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public long getItemId(int position) {
        // Example: generation 2, position 3 gives 0x0000000200000003. The pager tags each fragment
        // with this id, so a new generation gives new tags and fresh fragments at the same
        // positions.
        return ((long) generation << 32) | position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager remove each current page and ask for it again.
        return pagesChanged ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = templates.get(position).getTitle();
        // A template without a title gets an empty tab label.
        return title != null ? title : "";
    }
}
