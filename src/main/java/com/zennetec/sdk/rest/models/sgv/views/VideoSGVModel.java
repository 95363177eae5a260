package com.zennetec.sdk.rest.models.sgv.views;

/**
 * A video view; the video comes from its cell.
 */
public class VideoSGVModel extends SGVModel {
}
