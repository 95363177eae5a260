package app.di6;

import com.google.firebase.c;

/**
 * Builds r5.c from the Firebase app and an enabled flag through FirebaseModule.
 */
public final class PerformanceFactory implements mn.e<r5.c> {
	private final FirebaseModule module;

	private final yo.a<c> firebaseProvider;

	private final yo.a<Boolean> enabledProvider;

	public PerformanceFactory(FirebaseModule module, yo.a<c> firebaseProvider,
	                          yo.a<Boolean> enabledProvider) {
		this.module = module;
		this.firebaseProvider = firebaseProvider;
		this.enabledProvider = enabledProvider;
	}

	public static PerformanceFactory create(FirebaseModule module, yo.a<c> firebaseProvider,
	                                        yo.a<Boolean> enabledProvider) {
		return new PerformanceFactory(module, firebaseProvider, enabledProvider);
	}

	public static r5.c providePerformance(FirebaseModule instance, c firebase,
	                                      boolean enabled) {
		return mn.j.f(instance.getPerformance(firebase, enabled));
	}

	@Override
	public r5.c get() {
		// The Boolean is unboxed at this call, so a null enabled value throws NullPointerException
		// here.
		return providePerformance(module, firebaseProvider.get(), enabledProvider.get());
	}
}
