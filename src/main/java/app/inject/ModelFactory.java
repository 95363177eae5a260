/*
 * Dagger factory for ReferenceListLoader, which needs no dependencies. create returns one shared
 * factory, while each get builds a new loader.
 */
package app.inject;


import dagger.internal.Factory;
public final class ModelFactory implements Factory<ReferenceListLoader> {
  public static ModelFactory create() {
    return ModelFactoryHolder.INSTANCE;
  }

  public static ReferenceListLoader newInstance() {
    return new ReferenceListLoader();
  }

  @Override
  public ReferenceListLoader get() {
    return newInstance();
  }

  /**
   * INSTANCE is created when this holder class is first loaded, which happens on the first create
   * call.
   */
  private static final class ModelFactoryHolder {
    private static final ModelFactory INSTANCE = new ModelFactory();
  }
}
