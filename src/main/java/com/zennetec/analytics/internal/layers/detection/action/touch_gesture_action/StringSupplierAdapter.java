/*
 * Adapts an untyped supplier into a Kotlin Function0 of String by calling the supplier and passing
 * its result through the mapper.
 */
package com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action;

import com.zennetec.analytics.internal.utils.functional.Converter;
import kotlin.jvm.functions.Function0;

final class StringSupplierAdapter implements Function0<String> {

    final Converter mapper;
    final Object supplier;
    final TouchGestureDetector owner;

    StringSupplierAdapter(TouchGestureDetector owner, Converter mapper, Object supplier) {
        this.owner = owner;
        this.mapper = mapper;
        this.supplier = supplier;
    }

    @Override
    public String invoke() {
        // Throws ClassCastException if supplier is not a Function0 or the mapper returns something
        // other than a String.
        return (String) mapper.apply(((Function0) supplier).invoke());
    }
}
