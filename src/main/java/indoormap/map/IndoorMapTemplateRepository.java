package indoormap.map;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;

import app.geometry.CartesianScreenCoordinate;
import app.quadatec.NavigationState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every method returns Object, so callers must cast the result. Methods that take a continuation
 * take it as the last parameter.
 */
public interface IndoorMapTemplateRepository {
    Object loadTemplateList(Continuation<? super Result<Unit>> continuation);

    Object getSelectedTemplate();

    Object clearTemplates();

    Object refreshTemplates(Continuation<? super Result<Unit>> continuation);

    Object applyTemplate(
            CoroutineScope coroutineScope,
            IndoorMapTemplateModel.LorraVelTemplateModel lorraVelTemplateModel,
            Continuation<? super Result<Unit>> continuation
    );

    /**
     * This stream is returned directly and needs no continuation argument.
     */
    Flow<NavigationState.Active.Selection> observeTemplateState();

    Object getTemplateById(String str);

    Object saveTemplate(CartesianScreenCoordinate point);

    Object deleteTemplate(String str, Continuation<? super Result<Unit>> continuation);
}
