package jm;

import java.io.IOException;
import java.io.InputStream;

import sm.f_2;

import tm.e;

/**
 * c() returns an InputStream and may throw IOException.
 */
public interface a {

    InputStream c() throws IOException;

    f_2 d();

    e b();

    in.b a();
}
