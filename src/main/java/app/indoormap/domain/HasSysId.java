package app.indoormap.domain;

/**
 * Implemented by types that expose their SysId as a String.
 */
public interface HasSysId {
    String getSysId();
}
