/*
 * Kinds of destination screen, stored in parcels by constant name.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core.destination;

public enum DestinationType {
  ALP, REDIRECTION, DOCUMENT, STATIC_SCREEN, UNSUPPORTED
}
