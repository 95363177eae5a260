/*
 * Supplies FirebasePerformance to the graph. get() resolves the FirebaseApp and then the Boolean
 * flag, and the static providePerformance passes them to FirebaseModule.getPerformance, throwing
 * NullPointerException on a null result.
 */
package app.di6;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds FirebasePerformance from the Firebase app and an enabled flag through FirebaseModule.
 */
public final class PerformanceFactory implements Factory<FirebasePerformance> {
	private final FirebaseModule module;

	private final Provider<FirebaseApp> firebaseProvider;

	/**
	 * Boxed flag; unboxing it for the boolean parameter throws NullPointerException if the
	 * provider yields null.
	 */
	private final Provider<Boolean> enabledProvider;

	public PerformanceFactory(FirebaseModule module, Provider<FirebaseApp> firebaseProvider,
	                          Provider<Boolean> enabledProvider) {
		this.module = module;
		this.firebaseProvider = firebaseProvider;
		this.enabledProvider = enabledProvider;
	}

	public static PerformanceFactory create(FirebaseModule module, Provider<FirebaseApp> firebaseProvider,
	                                        Provider<Boolean> enabledProvider) {
		return new PerformanceFactory(module, firebaseProvider, enabledProvider);
	}

	public static FirebasePerformance providePerformance(FirebaseModule instance, FirebaseApp firebase,
	                                      boolean enabled) {
		return Preconditions.checkNotNullFromProvides(instance.getPerformance(firebase, enabled));
	}

	@Override
	public FirebasePerformance get() {
		// Nothing is cached, so each get() calls getPerformance again with freshly resolved
		// inputs.
		return providePerformance(module, firebaseProvider.get(), enabledProvider.get());
	}
}
