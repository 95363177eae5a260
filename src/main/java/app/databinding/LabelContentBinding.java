/*
 * Abstract data-binding base that holds a label text view and a content ConstraintLayout. The
 * constructor assigns both once, after the superclass has set up the root view and the local field
 * count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelContentBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    protected LabelContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView labelView
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.contentLayout = contentLayout;
    }
}
