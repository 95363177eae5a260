/*
 * Declares one call that shows an indoor-map error of a given type using a reservation binding and
 * a container view.
 */
package app.indoormap2;

import android.view.ViewGroup;

import app.databinding.IndoorMapReservationBinding;

public interface ErrorRenderer {
   void showError(
           IndoorMapErrorType errorType,
           IndoorMapReservationBinding activityBinding,
           ViewGroup flLocationPicker);
}
