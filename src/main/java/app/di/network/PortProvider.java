/*
 * Each get() returns a fresh random int from Kotlin's default generator, of any sign.
 */
package app.di.network;

import javax.inject.Provider;

public final class PortProvider implements Provider<Integer> {

    @Override
    public Integer get() {
        return kotlin.random.Random.Default.nextInt();
    }
}
