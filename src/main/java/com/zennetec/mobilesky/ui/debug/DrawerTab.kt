package com.zennetec.mobilesky.ui.debug

import androidx.annotation.IntDef

/**
 * The debug drawer tab a trace screen is opened for.
 */
object DrawerTab {

    /**
     * Marks an int that names a debug drawer tab.
     */
    @IntDef
    @Retention(AnnotationRetention.SOURCE)
    annotation class DrawerTabDef
}
