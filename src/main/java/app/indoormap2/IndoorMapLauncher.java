package app.indoormap2;

import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import app.di.ParameterViewModel;
import app.databinding.IndoorMapReservationBinding;
import app.parametermap.CustomMapViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import indoormap.reservation.IndoorMapReservationViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface IndoorMapLauncher {

    /**
     * Returns Object and takes the caller's continuation last. Callers must inspect or cast the
     * result themselves, since the signature gives it no type.
     */
    Object launch(
            IndoorMapReservationWrapperViewModel indoorMapReservationWrapperViewModel,
            IndoorMapReservationViewModel viewModel,
            CustomMapViewModel parameterCustomMapViewModel,
            ParameterViewModel parameterViewModel,
            IndoorMapReservationBinding binding,
            FrameLayout frameLayout,
            Input input,
            LifecycleOwner lifecycleOwner,
            Continuation<? super Unit> continuation);

}
