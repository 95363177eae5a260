package com.zennetec.analytics.internal.utils;

/**
 * Converter interface
 *
 * @param <From>    input type
 * @param <To>      output type
 */
public interface Converter<From, To> {

    /**
     * Convert source model and return converted model
     * @param source    input model
     * @return          converted model
     */
    To convert(From source);

}
