/*
 * Injects BindingRoot instances and is created through the nested AndroidInjector factory Builder.
 */
package app.di6;

import app.binding.BindingRoot;

import dagger.android.AndroidInjector;

public interface DataSubcomponent extends AndroidInjector<BindingRoot> {
  interface Builder extends AndroidInjector.Factory<BindingRoot> { }
}
