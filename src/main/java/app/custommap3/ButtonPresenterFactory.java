/*
 * Builds a CustomMapParameterPresenter from a given ParameterViewModel.
 */
package app.custommap3;

import app.di.ParameterViewModel;

public interface ButtonPresenterFactory {
    CustomMapParameterPresenter create(ParameterViewModel parameterViewModel);
}
