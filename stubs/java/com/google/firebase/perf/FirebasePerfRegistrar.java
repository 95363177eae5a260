// Stand-in for Firebase Performance's component registrar (firebase-perf is not served here): hands
// the stand-in FirebasePerformance to FirebaseApp.get, as the manifest's ComponentDiscoveryService names it.
package com.google.firebase.perf;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class FirebasePerfRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebasePerformance.class).factory(container -> FirebasePerformance.getInstance()).build());
    }
}
