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

import kotlinx.coroutines.flow.s_2;

import sp.o0_2;

import zo.n_2;
import zo.v_2;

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
            s_2<MapState.Effect> effects,
            Analytics analytics,
            ReservationData reservationData,
            ScreenDimensions screenDimensions,
            InputResolver inputResolver,
            cp.d<? super n_2<v_2>> $completion
    );
    /**
     * Receives the template, scope, repository and rule as arguments. It also ends with a
     * completion argument and returns Object.
     */
    Object startReservation(
            IndoorMapTemplateModel.ReservationTemplateModel template,
            o0_2 scope,
            s_2<MapState.Effect> effects,
            TagRepository tagRepository,
            Analytics analytics,
            ReservationData reservationData,
            ScreenDimensions screenDimensions,
            InputResolver inputResolver,
            ReservableUiItemResponse rule,
            cp.d<? super v_2> $completion
    );
}
