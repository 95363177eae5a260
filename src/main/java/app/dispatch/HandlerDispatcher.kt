package app.dispatch

import sp.m2_2
import sp.y0_2

/**
 * Sealed, so subclasses can only be declared in this package and module.
 */
sealed class HandlerDispatcher : m2_2(), y0_2 {

    abstract fun immediate(): HandlerDispatcher?
}
