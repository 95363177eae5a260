/*
 * FrameLayout that hosts one root SGView and forwards decoration, border and click setup to it.
 * applyDecoration and setBorder dereference the root, so setRootSGView must be called before them.
 */
package app.sgv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;

import app.util.ViewUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener;
import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem;

import java.util.Map;

public class SGVContainer extends FrameLayout {

    private SGView root;

    public SGVContainer(Context context) {
        super(context);
    }

    public void applyDecoration(SGVDecorationItem decorationItem,
                                Map<String, String> propertyClasses) {
        root.applyDecoration(decorationItem, propertyClasses);
    }

    public SGView getRootSGView() {
        return root;
    }

    public void setBorder(String borderColor) {

        GradientDrawable gd = new GradientDrawable();
        // The radius is 0 without a model, otherwise the model's dp radius converted to pixels.
        float cornerRadius = root.getModel() != null?ViewUtils.dpToPx(getContext(), root.getModel().getCornerRadius()):0.0f;
        gd.setCornerRadius(cornerRadius);
        // The fill keeps the root's background colour, because this drawable replaces the root
        // view's background.
        gd.setColor(root.getBackgroundColor());

        if (!TextUtils.isEmpty(borderColor)) {
            // The stroke width is a fixed 4 px, and the colour gets a leading '#' when it lacks
            // one, so 'FF0000' becomes '#FF0000'.
            gd.setStroke(4, Color.parseColor(withHash(borderColor)));
        }

        root.getView().setBackground(gd);

    }

    private String withHash(String borderColor) {
        if (TextUtils.isEmpty(borderColor) || borderColor.startsWith("#")) {
            return borderColor;
        } else {
            return "#" + borderColor;
        }
    }

    public void setOnSGVIewClickListener(OnSGVIewClickListener listener) {

        // Only a LinearSGView root passes the listener on; any other root, or a null one, ignores
        // it.
        if (root instanceof LinearSGView) {
            LinearSGView viewGroup = (LinearSGView) root;
            viewGroup.setChildClickListener(listener);
        }

    }


    public void setRootSGView(SGView sgView) {
        this.root = sgView;
        // Old content is removed first, so the container holds at most the new root's view; a null
        // root, or a root without a view, leaves it empty.
        this.removeAllViews();
        if (sgView != null && sgView.getView() != null) {
            addView(sgView.getView());
        }
    }
}
