/*
 * Three singleton cases for screen orientation: landscape, portrait, or neither.
 */
package com.zennetec.nowchat.utilities.display

internal sealed class DisplayOrientation {
    object Landscape : DisplayOrientation()
    object Portrait : DisplayOrientation()
    object Undefined : DisplayOrientation()
}
