package app.document;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.actions.AbstractDocumentFragment;
import app.indoormap.ui.EmptyStateViewFactory;
import status.RequestState;
import status.RequestStatus;

import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import timber.log.Timber;

/**
 * Base screen that loads a document based on the {@link BaseScreenFragment#createViewModel()} - DocumentViewModel instance and handles errors, loading states and empty states view based on the updates from the {@link DocumentViewModel}
 */
public abstract class BaseScreenFragment extends AbstractDocumentFragment {

  /**
   * Written by BaseFragmentInjector. It must be set before createEmptyView runs with a context, or
   * the call throws NullPointerException.
   */
  EmptyStateViewFactory renderer;

  protected void onEmptyViewAttached(View emptyView, EmptyStateModel emptyState) {
    // can be overridden in child
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // A null view model skips all observation. dispatchAction later calls createViewModel again
    // and uses whatever instance that call returns.
    DocumentViewModel viewModel = createViewModel();
    if (viewModel != null) {
      LiveData<RequestStatus> documentState = viewModel.getDocumentState();
      if (documentState != null) {
        // Bound to the view lifecycle so the observer is removed when the view is destroyed and is
        // not stacked on view recreation.
        documentState.observe(getViewLifecycleOwner(), state -> handleLoadState(view, state));
      }
      // Unlike getDocumentState, this LiveData is used without a null check.
      viewModel.getEmptyStateLiveData().observe(getViewLifecycleOwner(), this::onEmptyStateChanged);
      String documentName = viewModel.getDocumentName();
      TemplateModel template = viewModel.getTypedTemplate();
      if (documentName == null && template != null) {
        template.getName();
      }
    }
  }

  /**
   * Update error document state
   * @param view as current view
   * @param status to determine status.
   */
  private void handleLoadState(View view, RequestStatus status) {
    // Only ERROR is acted on; other states and null statuses are ignored here.
    if (status != null && status.getState() == RequestState.ERROR) {
      // The detailed message goes to Timber.d, while the snackbar always shows the generic loading
      // error.
      String message = TextUtils.isEmpty(status.getMessage()) ? getString(R.string.err_loading_document) : status.getMessage();
      Timber.e(message);
      SnackbarAlerts.createErrorAlert(getString(R.string.err_loading_document)).show(view);
    }
  }

  /**
   * Empty views update
   * @param newList as current new empty state.
   */
  private void onEmptyStateChanged(EmptyStateModel newList) {
    // Null emissions are ignored, so nothing changes when the empty state clears.
    if (newList != null) {
      showEmptyState(newList);
    }
  }

  private void showEmptyState(EmptyStateModel emptyState) {
    View emptyView = createEmptyView(emptyState);
    // Null when the fragment has no context; the subclass hook is then skipped.
    if (emptyView != null) {
      onEmptyViewAttached(emptyView, emptyState);
    }
  }

  protected View createEmptyView(EmptyStateModel emptyState) {
    View emptyView = null;
    Context context = getContext();
    if (context != null) {
      emptyView = renderer.createEmptyStateView(emptyState, context, this::dispatchAction);
    }
    return emptyView;
  }

  private void dispatchAction(ActionModel model) {
    DocumentViewModel presenter = createViewModel();
    presenter.performAction(model);
  }

  @Override
  public abstract DocumentViewModel createViewModel();
}
