/*
 * Dagger factory that builds a FullDocumentNetworkModelJsonDeserializer through
 * AppModule2.getDocumentDeserializer, passing it the current SdkManager. create() and the
 * constructor only store the module and the provider, so nothing is resolved until get() runs. A
 * null deserializer from the module is rejected with a NullPointerException.
 */
package app.di6;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModelJsonDeserializer;

import app.data2.SdkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the document JSON deserializer. The SdkManager comes from its provider on each
 * get() call.
 */
public final class DocumentDeserializerFactory implements Factory<FullDocumentNetworkModelJsonDeserializer> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public DocumentDeserializerFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public FullDocumentNetworkModelJsonDeserializer get() {
    return provide(component, provider.get());
  }

  public static DocumentDeserializerFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new DocumentDeserializerFactory(component, provider);
  }

  /**
   * Because it is static, it can be called with an SdkManager already in hand, without building a
   * factory.
   */
  public static FullDocumentNetworkModelJsonDeserializer provide(AppModule2 instance,
      SdkManager manager) {
    return Preconditions.checkNotNullFromProvides(instance.getDocumentDeserializer(manager));
  }
}
