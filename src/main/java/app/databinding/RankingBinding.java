/*
 * Abstract binding for item_parameter_modal_ranking_paging that holds the ranking recycler view
 * and four variables: the input, the parameter editor, the ranking action handler and the drag
 * start listener. Instances come from inflate or bind, each calling the library with the default
 * component and that layout id; unlike the participant bindings, no overload accepts a component.
 * Callers then set the variables through abstract setters, which the subclass implements by
 * storing into the fields the getters return and scheduling a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zennetec.requestor.mam.intune.R;

/**
 * Binding of layout item_parameter_modal_ranking_paging: the rankable choices of an input alone on its page.
 */
public abstract class RankingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rankingRecycler;

    @Bindable
    @Nullable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input;

    @Bindable
    @Nullable
    protected app.di.ParameterEditorView parameterEditor;

    @Bindable
    @Nullable
    protected app.ranking.RankingActionHandler rankingActionHandler;

    @Bindable
    @Nullable
    protected app.ranking.DragStartListener dragStartListener;

    /**
     * Only the recycler view is passed in; the four variables start null until their setters run.
     */
    protected RankingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rankingRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rankingRecycler = rankingRecycler;
    }

    public abstract void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input);

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return input;
    }

    public abstract void setParameterEditor(@Nullable app.di.ParameterEditorView parameterEditor);

    @Nullable
    public app.di.ParameterEditorView getParameterEditor() {
        return parameterEditor;
    }

    public abstract void setRankingActionHandler(@Nullable app.ranking.RankingActionHandler rankingActionHandler);

    @Nullable
    public app.ranking.RankingActionHandler getRankingActionHandler() {
        return rankingActionHandler;
    }

    public abstract void setDragStartListener(@Nullable app.ranking.DragStartListener dragStartListener);

    @Nullable
    public app.ranking.DragStartListener getDragStartListener() {
        return dragStartListener;
    }

    @NonNull
    public static RankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Goes straight to inflateInternal with the default DataBindingComponent, which is null
        // unless one was installed through DataBindingUtil.
        return ViewDataBinding.<RankingBinding>inflateInternal(inflater, R.layout.item_parameter_modal_ranking_paging, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent null and attach false: the page is returned detached, and whoever pages it in
        // must add getRoot().
        return ViewDataBinding.<RankingBinding>inflateInternal(inflater, R.layout.item_parameter_modal_ranking_paging, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public static RankingBinding bind(@NonNull View view) {
        // Binds a view already inflated from item_parameter_modal_ranking_paging; the library
        // picks the binding class by that layout id.
        return (RankingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parameter_modal_ranking_paging);
    }
}
