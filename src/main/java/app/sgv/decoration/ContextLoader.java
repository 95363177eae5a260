/*
 * Contract that produces an object from a Context and a string resource id.
 */
package app.sgv.decoration;

import android.content.Context;

public interface ContextLoader {
  Object load(Context anchor, String resourceId);
}
