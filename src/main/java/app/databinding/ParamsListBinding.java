/*
 * Holds the views of a parameter list screen, namely its layouts, list, search and selection
 * controls, add button, results text and toolbar, plus two bindable variables for subclasses to
 * fill. A subclass maps the views and passes them into the constructor, and it implements the two
 * abstract setters that feed the bindable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.paramlist.ParamListViewModel;
import app.theme.ThemeColors2;

public abstract class ParamsListBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final FloatingActionButton addButton;
    public final TextView headerText;
    public final RecyclerView recyclerView;
    public final ParamsSearchView searchView;
    public final CheckBox selectAllCheckBox;
    public final TextView showingResultsText;
    public final Toolbar toolbar;

    @Bindable
    protected ParamListViewModel resultsViewModel;
    @Bindable
    protected ThemeColors2 searchViewModel;

    /**
     * The parameter order differs from the field order (recyclerView comes before headerText, and
     * addButton comes after selectAllCheckBox), so subclasses must pass the views in this
     * signature's order.
     */
    protected ParamsListBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout,View divider, RecyclerView recyclerView, TextView headerText, ParamsSearchView searchView, CheckBox selectAllCheckBox, FloatingActionButton addButton, TextView showingResultsText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.searchView = searchView;
        this.selectAllCheckBox = selectAllCheckBox;
        this.addButton = addButton;
        this.showingResultsText = showingResultsText;
        this.toolbar = toolbar;
    }

    public abstract void setSearchViewModel(ThemeColors2 searchViewModel);

    public abstract void setFilterViewModel(ParamListViewModel filterViewModel);

}
