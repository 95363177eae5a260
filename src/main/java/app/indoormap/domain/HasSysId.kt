/*
 * Lets callers read a non-null sysId from any type implementing this.
 */
package app.indoormap.domain

interface HasSysId {
    val sysId: String
}
