/*
 * Builds a new CustomMapParameterPresenter around the given view model on each call.
 */
package app.custommap3

import app.di.ParameterViewModel

class CustomMapParameterPresenterFactory : ButtonPresenterFactory {
    override fun create(parameterViewModel: ParameterViewModel): CustomMapParameterPresenter {
        return CustomMapParameterPresenter(parameterViewModel)
    }
}
