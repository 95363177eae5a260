/*
 * Base class for the Dagger-injected parameter fragments; its two helpers pass straight through to
 * the form view model.
 */
package app.paramlist;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamsFormViewModel;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import dagger.android.support.DaggerFragment;

import java.util.List;

/**
 * Shared lookups for parameter screens, both delegated to the given ParamsFormViewModel.
 */
abstract class ParamFragmentBase extends DaggerFragment
{
    Param findParam(ParamsFormViewModel model)
    {
        return model.getCurrentOrFirstParam();
    }

    /**
     * The first argument goes to getValuesList as the field to leave out, and
     * ParamSearchListFragment passes its own field here.
     */
    List<ParamValue<?>> buildParamValues(ParamFieldModel excluded, ParamsFormViewModel model)
    {
        return model.getValuesList(excluded);
    }
}
