/*
 * Chooses the mobile app management integration. White-label builds map an upper-cased name (empty
 * means NONE, and valueOf throws on unknown names); other builds match a lower-cased name.
 */
package com.zennetec.mobilesky.utils;

public enum MamType {
  INTUNE, BLACKBERRY, NONE;

  public static MamType detectMamType() {
    if (AppType.fromRequestorDefault() == AppType.WHITELABEL) {
      String name = "".toUpperCase();
      return name.isEmpty() ? NONE : MamType.valueOf(name);
    }

    switch ("intuneMam".toLowerCase()) {
      case "intunemam": return INTUNE;
      case "blackberrymam": return BLACKBERRY;
      default: return NONE;
    }
  }
}
