package app.reservation2;

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel;
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse;

import app.custommap3.InputResolver;
import app.indoormap.analytics.Analytics;
import app.mvi.StateHolder;
import app.reservation.ReservationData;
import indoormap.map.TagRepository;
import indoormap.reservation.MapState;
import indoormap.reservation.ScreenDimensions;

import kotlinx.coroutines.flow.MutableSharedFlow;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A state holder over MapState.State and MapControllerState that also exposes the tag repository,
 * template and reservation data.
 */
public interface ReservationPresenter extends StateHolder<MapState.State, MapControllerState> {
    TagRepository tagRepository();
    IndoorMapTemplateModel.ReservationTemplateModel getReservationTemplate();
    ReservationData reservationData();
    /**
     * Takes its completion argument last and returns Object. The reservation data arrives as a
     * parameter and is not read from reservationData().
     */
    Object reserve(
            MutableSharedFlow<MapState.Effect> effects,
            Analytics analytics,
            ReservationData reservationData,
            ScreenDimensions screenDimensions,
            InputResolver inputResolver,
            Continuation<? super Result<Unit>> $completion
    );
    /**
     * Receives the template, scope, repository and rule as arguments. It also ends with a
     * completion argument and returns Object.
     */
    Object startReservation(
            IndoorMapTemplateModel.ReservationTemplateModel template,
            CoroutineScope scope,
            MutableSharedFlow<MapState.Effect> effects,
            TagRepository tagRepository,
            Analytics analytics,
            ReservationData reservationData,
            ScreenDimensions screenDimensions,
            InputResolver inputResolver,
            ReservableUiItemResponse rule,
            Continuation<? super Unit> $completion
    );
}
