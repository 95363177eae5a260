package indoormap.map;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import app.geometry.CartesianScreenCoordinate;
import app.quadatec.NavigationState;

import sp.o0_2;

import zo.n_2;
import zo.v_2;

/**
 * Every method returns Object, so callers must cast the result. Methods that take a continuation
 * take it as the last parameter.
 */
public interface IndoorMapTemplateRepository {
    Object loadTemplateList(cp.d<? super n_2<v_2>> continuation);

    Object getSelectedTemplate();

    Object clearTemplates();

    Object refreshTemplates(cp.d<? super n_2<v_2>> continuation);

    Object applyTemplate(
            o0_2 coroutineScope,
            IndoorMapTemplateModel.LorraVelTemplateModel lorraVelTemplateModel,
            cp.d<? super n_2<v_2>> continuation
    );

    /**
     * This stream is returned directly and needs no continuation argument.
     */
    kotlinx.coroutines.flow.e<NavigationState.Active.Selection> observeTemplateState();

    Object getTemplateById(String str);

    Object saveTemplate(CartesianScreenCoordinate point);

    Object deleteTemplate(String str, cp.d<? super n_2<v_2>> continuation);
}
