/*
 * Builds one android view per SGVModel and keeps it styled from the data bound to it. The
 * constructor runs createView, initLayout and then, only when there is a model, initViews and
 * bindStyles. Later, bindItem or applyDecoration turns an SGVDecorationItem into id-keyed cell and
 * override maps, and applyCell stores the matching cell and style, then reruns updateViews and the
 * style pass. Visibility follows the bound cell's hidden flag. The background and border passes
 * share backgroundColor, so the border drawable keeps the fill.
 */
package app.sgv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.ViewUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.params.Margin;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the views built from an SGVModel. It creates its android view in the constructor, keeps
 * the cell and override style bound to it, and applies the common styles (margin, background,
 * border, visibility). Subclasses create their own view and add their content in initViews and
 * updateViews.
 */
public class SGView {

    private final Context context;
    private final SGVModel model;
    protected final LinearLayout.LayoutParams layoutParams;
    private final String title;
    private final String subtitle;
    private View view;
    /**
     * Fill color for the drawables of applyBackground and applyBorder; it starts transparent and
     * only setBackgroundWithRadius changes it.
     */
    private int backgroundColor = Color.TRANSPARENT;

    /**
     * Set by applyCell and read by isDecoratorHidden; null until a cell is bound, or when the maps
     * hold no cell under cellId.
     */
    public Cell cell;
    protected OverrideStyle overrideStyle;
    protected String cellId;
    protected LinearLayoutSGVModel.Orientation orientation;
    protected String footer;

    public SGView(Context context) {
        this(context, null, null, null);
    }

    public SGView(Context context, SGVModel model, LinearLayout.LayoutParams layoutParams,
                  LinearLayoutSGVModel.Orientation orientation) {
        this(context, model, layoutParams, orientation, null, null, null);
    }

    /**
     * createView, initLayout and initViews run inside this constructor, so a subclass's overrides
     * of them run before that subclass's own field initializers and constructor body.
     */
    public SGView(Context context, SGVModel model, LinearLayout.LayoutParams layoutParams,
                  LinearLayoutSGVModel.Orientation orientation,
                  String title, String subtitle, String footer) {
        this.context = context;
        this.model = model;
        // Null params fall back to full width and wrapped height; applyMargin later writes its
        // margins into whichever object is kept here.
        this.layoutParams = layoutParams != null ? layoutParams
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.orientation = orientation;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        // cellId is the key applyCells looks the cell up with, while getId is the key for the
        // override style, so the two ids can differ.
        this.cellId = model != null ? model.getCellId() : null;
        this.view = createView(context);
        initLayout();
        // Without a model, as in SGView(context), the view gets its layout params but no margin,
        // background or border.
        if (model != null) {
            initViews();
            bindStyles();
        }
    }

    public Context getContext() {
        return context;
    }

    public SGVModel getModel() {
        return model;
    }

    public View getView() {
        return view;
    }

    public View view() {
        return getView();
    }

    public View getRootView() {
        return getView();
    }

    public View getTextView() {
        return getView();
    }

    public View getContentView() {
        return getView();
    }

    public LinearLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public String getId() {
        return model != null ? model.getId() : null;
    }

    /** The id the override styles are looked up with: the view's own id. */
    public String overrideStyleId() {
        return getId();
    }

    public String getMainCellId() {
        return cellId;
    }

    /** The footer slot; video views keep their video key in it. */
    public String getVideoKey() {
        return footer;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /** Empty when no border is set; subclasses take it from their theme. */
    public String getBorderColor() {
        return null;
    }

    public int getTextColor() {
        return ViewUtils.parseColor("#d1d6d8", Color.GRAY);
    }

    public boolean isEnabled() {
        return true;
    }

    protected boolean getImageEnabled() {
        return true;
    }

    protected View createView(Context context) {
        return new View(context);
    }

    protected void initLayout() {
        view.setLayoutParams(layoutParams);
    }

    protected void initViews() {
        applyMargin();
    }

    /** Shows or hides the view once a cell and override style are bound. */
    protected void updateViews() {
        // GONE, not INVISIBLE, so a hidden cell also gives up its space in the layout.
        view.setVisibility(showText() ? View.VISIBLE : View.GONE);
    }

    /** Called by subclasses once their views show the bound cell. */
    protected void onViewsUpdated() {
    }

    /** The text color of the selected state; none is set on the base model. */
    protected String getSelectedTextColor() {
        return null;
    }

    protected void refresh() {
        updateViews();
    }

    protected void updateTexts() {
    }

    protected void configureImage() {
    }

    protected void configureImageView() {
    }

    protected boolean showText() {
        return shouldShowText();
    }

    protected boolean shouldShowText() {
        return !isDecoratorHidden();
    }

    /** True when the bound cell is marked hidden. */
    protected boolean isDecoratorHidden() {
        // With no cell bound, the view counts as shown.
        return cell != null && cell.isHidden();
    }

    protected void bindStyles() {
        // Background comes first, because applyBorder, when it runs, replaces that drawable with
        // one of the same fill and radius plus a stroke.
        applyBackground();
        applyBorder();
    }

    protected void applyMargin() {
        Margin margin = model != null ? model.getMargin() : null;
        if (margin != null) {
            // Margin converts each side to pixels for this context, and the values go into the
            // params object the view was given in initLayout.
            layoutParams.setMargins(margin.getLeftPx(context), margin.getTopPx(context),
                    margin.getRightPx(context), margin.getBottomPx(context));
        }
    }

    protected void applyBackground() {
        // A radius of 0 or less sets no drawable, so the view keeps whatever background it had.
        if (model != null && model.getCornerRadius() > 0) {
            setBackgroundWithRadius(backgroundColor, model.getCornerRadius());
        }
    }

    protected void setBackgroundWithRadius(int color, int cornerRadius) {
        backgroundColor = color;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The model's radius is passed through ViewUtils.dpToPx before setCornerRadius, which
        // takes pixels.
        drawable.setCornerRadius(ViewUtils.dpToPx(context, cornerRadius));
        view.setBackground(drawable);
    }

    protected void applyBorder() {
        String borderColor = getBorderColor();
        // Base getBorderColor returns null, so only subclasses that supply a color get a border;
        // an empty string counts the same as null.
        if (model == null || borderColor == null || borderColor.isEmpty()) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        // The fill reuses backgroundColor, so a color set earlier by setBackgroundWithRadius
        // survives the border pass.
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(ViewUtils.dpToPx(context, model.getCornerRadius()));
        // setStroke takes its width in pixels and gets the model value unconverted; a border color
        // that does not parse becomes transparent.
        drawable.setStroke(model.getBorderWidth(), parseColor(borderColor, Color.TRANSPARENT));
        view.setBackground(drawable);
    }

    protected String resolveColor(String color) {
        return color;
    }

    protected int parseColor(String color, int defaultColor) {
        return ViewUtils.parseColor(resolveColor(color), defaultColor);
    }

    protected void setActionsVisible(boolean visible) {
    }

    protected void bindActionButtons(Map<String, Cell> cellMap, List<ActionButtonModel> actionButtons) {
    }

    protected void applyCell(Cell cell, OverrideStyle overrideStyle, Map<String, String> parentValues) {
        // cell and overrideStyle must be set before updateViews, because showText and subclass
        // updates read them.
        this.cell = cell;
        this.overrideStyle = overrideStyle;
        updateViews();
        // Again once the subclass has shown the cell: its updateViews calls this class's first.
        view.setVisibility(showText() ? View.VISIBLE : View.GONE);
        // bindStyles runs again after each bind, so background and border are rebuilt from the
        // current getBorderColor.
        bindStyles();
    }

    protected void applyCells(Map<String, Cell> cellMap,
                              Map<String, OverrideStyle> overrideMap,
                              Map<String, String> parentValues) {
        applyCell(cellMap != null ? cellMap.get(cellId) : null,
                overrideMap != null ? overrideMap.get(getId()) : null,
                parentValues);
    }

    void applyDecoration(SGVDecorationItem decorationItem, Map<String, String> parentValues) {
        Map<String, Cell> cellMap = new HashMap<>();
        Map<String, OverrideStyle> overrideMap = new HashMap<>();
        if (decorationItem != null) {
            // When two cells share an id, the later one replaces the earlier in the map.
            for (Cell item : decorationItem.getCells()) {
                cellMap.put(item.getId(), item);
            }
            if (decorationItem.getOverrideStyles() != null) {
                for (OverrideStyle override : decorationItem.getOverrideStyles()) {
                    overrideMap.put(override.getId(), override);
                }
            }
            // Action buttons are bound from the full cell map before this view's own cell is
            // applied.
            bindActionButtons(cellMap, decorationItem.getButtons());
        }
        // A null item still reaches applyCells with empty maps, so the bound cell becomes null and
        // the view is shown.
        applyCells(cellMap, overrideMap, parentValues);
    }

    public void bindItem(SGVDecorationItem item, Map<String, String> parentValues) {
        applyDecoration(item, parentValues);
    }

    public void setClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void setFullSize() {
        // The view gets a new params object without the margins; the layoutParams field still
        // holds the old one, which later applyMargin calls change.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
