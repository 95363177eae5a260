/*
 * Kept at runtime so reflection can read it; when unset, threadMode is POSTING and stickiness is
 * NONE.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
  ThreadMode threadMode() default ThreadMode.POSTING;

  Stickiness stickiness() default Stickiness.NONE;
}
