/*
 * SGView subclass that lays out its model's children in a LinearLayout, building one child SGView
 * per non-null child model through SgvViewFactory when it is constructed. For each child it picks
 * wrap or match-parent layout params and, when its own size along the orientation is not wrapped,
 * may give the child a weight so the child fills the spare space. Binding flows downward:
 * applyDecoration turns a decoration item into cell and override maps, and applyCells,
 * bindActionButtons and setChildClickListener pass them on to the children. A background image is
 * looked up in the cell map and loaded into the layout when styles are bound.
 */
package app.sgv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.ThumbnailLoader;

import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.params.Margin;
import com.zennetec.sdk.rest.models.sgv.views.ButtonSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.ImageSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel;
import com.zennetec.sdk.rest.models.sgv.views.OpacitySGV;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.models.sgv.views.SGVType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinearSGView extends SGView {

    /**
     * Filled once by addChildViews during construction, in model order, skipping null models;
     * getChildViews returns this same list.
     */
    private List<SGView> children = new ArrayList<>();
    /**
     * Handed unchanged to each child that SgvViewFactory creates.
     */
    private DurationLabels styleProvider;
    /**
     * Set by findBackgroundCell and read by loadBackgroundImage; null when the background is not
     * an image model backed by a media cell.
     */
    private MediaCell backgroundMedia;

    LinearSGView(Context context, LinearLayoutSGVModel model, LinearLayout.LayoutParams layoutParams,
                 LinearLayoutSGVModel.Orientation parentOrientation,
                 String headerTitle, String headerSubtitle, String footerTitle,
                 DurationLabels styleProvider) {
        super(context, model, layoutParams, parentOrientation, headerTitle, headerSubtitle, footerTitle);
        // Stored before addChildViews runs, because childContainer passes it to every child.
        this.styleProvider = styleProvider;
        // disable clipping so the children may draw outside their bounds
        getView().setClipChildren(false);
        getView().setClipToOutline(false);
        getView().setClipToPadding(false);
        // now let's add our children
        addChildViews();
    }

    /**
     * Records the background only when it is an ImageSGVModel whose cell is a MediaCell. Each
     * call clears backgroundMedia first, so an earlier match does not stay.
     */
    private void findBackgroundCell(Map<String, Cell> cellMap) {
        backgroundMedia = null;
        if (getModel().getBackground() != null) {
            SGVModel model = getModel().getBackground();
            if (model instanceof ImageSGVModel) {
                Cell cell = cellMap.get(model.getId());
                if (cell instanceof MediaCell) {
                    backgroundMedia = (MediaCell) cell;
                }
            }
        }
    }

    /**
     * CENTER centres across the orientation axis, so a horizontal layout gets CENTER_VERTICAL and
     * a vertical one CENTER_HORIZONTAL. STRETCH uses CENTER_VERTICAL for horizontal and LEFT for
     * vertical. A null alignment makes the switch throw NullPointerException.
     */
    private void applyAlignment() {
        switch (getModel().getAlignment()) {
            case TOP:
                getView().setGravity(Gravity.TOP);
                break;
            case CENTER:
                if (getModel().getOrientation() == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
                    getView().setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    getView().setGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
            case BOTTOM:
                getView().setGravity(Gravity.BOTTOM);
                break;
            case LEFT:
                getView().setGravity(Gravity.LEFT);
                break;
            case RIGHT:
                getView().setGravity(Gravity.RIGHT);
                break;
            case STRETCH:
                if (getModel().getOrientation() == LinearLayoutSGVModel.Orientation.HORIZONTAL) {
                    getView().setGravity(Gravity.CENTER_VERTICAL);
                } else {
                    getView().setGravity(Gravity.LEFT);
                }
                break;
        }
    }

    private void applyOrientation() {
        getView().setOrientation(getModel().getOrientation().getValue());
    }

    @SuppressLint("CheckResult")
    private void loadBackgroundImage() {
        // Nothing is loaded when no media cell was found, or when the URL is missing or empty.
        if (backgroundMedia == null) {
            return;
        }
        UrlModel url = backgroundMedia.getMedia().getUrl();
        if (url == null || url.getFullUrl().isEmpty()) {
            return;
        }

        // A new ThumbnailLoader is made for each load.
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(getContext());
        // Stays -1 unless the background model is an OpacitySGV, which supplies its own opacity.
        int alpha = -1;
        if( getModel().getBackground() instanceof OpacitySGV) {
            OpacitySGV opacitySGV = (OpacitySGV)getModel().getBackground();
            alpha = opacitySGV.getOpacity();
        }
        thumbnailLoader.loadInto(url, getView(), alpha);
    }

    private boolean isStretch() {
        return getModel().isStretchLayout();
    }

    private boolean isHorizontal() {
        return getModel().getOrientation() == LinearLayoutSGVModel.Orientation.HORIZONTAL;
    }

    private boolean isVertical() {
        return getModel().getOrientation() == LinearLayoutSGVModel.Orientation.VERTICAL;
    }

    /**
     * True only when this view's own params hold weight 1 with width 0 in a vertical layout or
     * height 0 in a horizontal one. The orientation tested is this view's model orientation, not
     * the parent's.
     */
    private boolean isWeightedChild() {
        boolean isWeighted = false;
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            isWeighted = ((isVertical() && params.width == 0 && params.weight == 1) ||
                    (isHorizontal() && params.height == 0 && params.weight == 1));
        }
        return isWeighted;
    }

    private int childCount() {
        // A model without children counts as zero, so the loops that use this skip it.
        return getModel().hasChildren() ? getModel().getChildren().size() : 0;
    }

    /**
     * Scans from the end so that the last child with no size along this layout's orientation wins;
     * null children are skipped. For sizes [set, unset, unset, set] it returns 2; it returns -1
     * when every child is sized or there are none.
     */
    private int lastUnsizedIndex() {
        if (childCount() == 0) {
            return -1;
        }
        for (int index = childCount() - 1; index >= 0; index--) {
            SGVModel child = getModel().getChildren().get(index);
            if (child == null) {
                continue;
            }
            if (!child.hasSize(getModel().getOrientation())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Zeroes the dimension along the orientation and sets weight 1, so LinearLayout splits the
     * spare space among weighted children; two weighted children each get half.
     */
    private void setWeighted(LinearLayout.LayoutParams params) {
        if (isHorizontal()) {
            params.width = 0;
        } else {
            params.height = 0;
        }
        params.weight = 1;
    }

    /**
     * Both dimensions wrap unless this layout, or a linear-layout child, asks for stretch. When
     * stretching, a vertical layout gives the child MATCH_PARENT width when its own width is
     * MATCH_PARENT or it is a weighted child, and the height stays wrapped. A horizontal layout
     * does the same for height and always wraps the width.
     */
    private LinearLayout.LayoutParams childLayoutParams(SGVModel model) {

        boolean hasStretchLayout = model.getType() == SGVType.LINEAR_LAYOUT &&
                ((LinearLayoutSGVModel) model).isStretchLayout();

        if (!isStretch() && !hasStretchLayout) {
            return new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {

            boolean shouldWrapWidth = isHorizontal() || (getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT && !isWeightedChild());
            boolean shouldWrapHeight = !isHorizontal() || (getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT && !isWeightedChild());
            return new LinearLayout.LayoutParams(
                    shouldWrapWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                    shouldWrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Each child receives this layout's orientation as its parent orientation, plus the same
     * titles, footer and styleProvider.
     */
    private SGView childContainer(SGVModel model, LinearLayout.LayoutParams layoutParams) {
        // decide which kind of container we need
        return SgvViewFactory.createView(getContext(),
                model,
                layoutParams,
                getModel().getOrientation(),
                getTitle(),
                getSubtitle(),
                footer,
                styleProvider);
    }

    private void addChildViews() {
        // index of the last child without a size along our orientation; it may
        // be stretched to take the available space
        int unsizedIndex = lastUnsizedIndex();
        // go through all the children
        for (int index = 0; index < childCount(); index++) {
            SGVModel model = getModel().getChildren().get(index);
            if (model == null) {
                continue;
            }
            // decide which LayoutParams we need to use
            LinearLayout.LayoutParams params = childLayoutParams(model);
            LinearLayoutSGVModel.Orientation orientation = getModel().getOrientation();
            // Depends only on this view's own params and orientation, so every child of one layout
            // gets the same answer; for example, a horizontal layout with MATCH_PARENT width gives
            // true.
            boolean needsWeightedChild = (
                    getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT
                            && orientation == LinearLayoutSGVModel.Orientation.HORIZONTAL)
                    || (getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT
                    && orientation == LinearLayoutSGVModel.Orientation.VERTICAL);

            // our own width or height along the orientation is not wrapped, so
            // children may need a weight
            if (needsWeightedChild) {
                // EQUAL distribution weights every child, so the spare space is split evenly among
                // them.
                if (getModel().getDistribution() == LinearLayoutSGVModel.Distribution.EQUAL) {
                    setWeighted(params);
                } else {
                    // Otherwise only the last unsized child is weighted, and only when the layout
                    // stretches or its size along the orientation is not wrapped. For sizes [set,
                    // unset, set], only index 1 stretches.
                    boolean isDefaultDimension = (isStretch() || (isVertical() && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) || (isHorizontal() && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT));
                    if (isDefaultDimension && unsizedIndex == index) {
                        // yes, we have a child that can be stretched to
                        // occupy the available space
                        setWeighted(params);
                    }
                }
            }

            // Child views are added in model order, the same order as the children list.
            SGView childContainer = childContainer(model, params);
            // add container to our container
            children.add(childContainer);
            // add our actual view to the container
            getView().addView(childContainer.getView());
        }
    }

    @Override
    protected void applyCells(Map<String, Cell> cellMap,
                              Map<String, OverrideStyle> overrideMap,
                              Map<String , String> parentValues) {
        // Binds this view first, then every child with the same maps, so nested layouts recurse
        // through their own applyCells.
        super.applyCells(cellMap, overrideMap, parentValues);
        for (SGView child : children) {
            child.applyCells(cellMap, overrideMap, parentValues);
            if (child instanceof VideoCellView) {
                // Cleared after the child binds, so any listener set during applyCells is removed
                // for video children.
                child.setClickListener(null);
            }
        }
        // findBackgroundCell must run before bindStyles, because loadBackgroundImage reads the
        // backgroundMedia it sets.
        findBackgroundCell(cellMap);
        bindStyles();
    }

    @Override
    protected void applyMargin() {
        // The margin is applied as padding on the LinearLayout, in pixels; a null margin leaves
        // the padding unchanged.
        Margin margin = getModel().getMargin();
        if (margin != null) {
            getView().setPadding(margin.getLeftPx(getContext()),
                    margin.getTopPx(getContext()),
                    margin.getRightPx(getContext()),
                    margin.getBottomPx(getContext()));
        }
    }

    @Override
    void applyDecoration(SGVDecorationItem decorationItem, Map<String, String> parentValues) {
        // Fresh maps on each call; a duplicate id in the cell or override list keeps the last
        // entry, since HashMap.put replaces the earlier value.
        Map<String, Cell> cellMap = new HashMap<>();
        Map<String, OverrideStyle> overrideMap = new HashMap<>();
        List<ActionButtonModel> actionButtons = decorationItem.getButtons();
        // prepare our cells map so child views can bind themselves
        if (decorationItem.getCells() != null) {
            for (Cell cell : decorationItem.getCells()) {
                cellMap.put(cell.getId(), cell);
            }
        }

        // prepare override styles
        if (decorationItem.getOverrideStyles() != null) {
            for (OverrideStyle override : decorationItem.getOverrideStyles()) {
                overrideMap.put(override.getId(), override);
            }
        }
        // find our background cell and apply the cell/override
        findBackgroundCell(cellMap);
        // Map lookups return null when no cell or override has the id.
        applyCell(cellMap.get(cellId),
                overrideMap.get(getId()),
                parentValues);
        // apply cells to children
        for (SGView child : children) {
            // For each child, action buttons are bound before its cells are applied.
            child.bindActionButtons(cellMap, actionButtons);
            child.applyCells(cellMap, overrideMap, parentValues);
        }
    }

    /**
     * Only forwards to the children; this layout binds no buttons itself.
     */
    @Override
    protected void bindActionButtons(Map<String, Cell> cellMap,
                                     List<ActionButtonModel> actionButtons) {
        for (SGView child : children) {
            child.bindActionButtons(cellMap, actionButtons);
        }
    }

    /**
     * Passes the listener on to all nested button views, recursing into nested linear views.
     */
    void setChildClickListener(OnSGVIewClickListener listener) {
        // Children whose model is neither a linear layout nor a button are left as they are.
        for (SGView view : children) {
            if (view instanceof LinearSGView) {
                ((LinearSGView) view).setChildClickListener(listener);
            } else {
                if (view.getModel() instanceof ButtonSGVModel) {
                    ButtonCellView buttonCellView = (ButtonCellView) view;
                    buttonCellView.setOnButtonClickListener(listener);
                }

            }

        }
    }

    /**
     * Returns the live list, not a copy, so changes made by callers alter this view's children.
     */
    public List<SGView> getChildViews() {
        return children;
    }

    @Override
    public LinearLayoutSGVModel getModel() {
        return (LinearLayoutSGVModel) super.getModel();
    }

    @Override
    public LinearLayout getView() {
        return (LinearLayout) super.getView();
    }

    @Override
    protected void bindStyles() {
        super.bindStyles();
        // Loads nothing until findBackgroundCell has run, since backgroundMedia is null before
        // that.
        loadBackgroundImage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        applyOrientation();
        applyAlignment();
    }

    @Override
    protected View createView(Context context) {
        return new LinearLayout(context);
    }


}
