package app.di.network;

import yo.a;

public final class PortProvider implements a<Integer> {

    @Override
    public Integer get() {
        // Evaluated on every get(). No port value is kept here.
        return mp.c.a_6.b();
    }
}
