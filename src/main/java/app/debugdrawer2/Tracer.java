/*
 * Starts performance traces by name, either plain or with string attributes; DefaultImpls supplies
 * an empty attribute map when a caller leaves it out.
 */
package app.debugdrawer2;

import java.util.Collections;

import java.util.Map;

public interface Tracer {

    final class DefaultImpls {
        public static void startCustomTrace$default(Tracer tracer, String str, Map map, int i, Object obj) {
            // A non-null trailing argument is rejected first; otherwise mask bit value 2 marks the
            // attributes as omitted and an empty map is used instead.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startCustomTrace");
            }
            if ((i & 2) != 0) {
                map = Collections.emptyMap();
            }
            tracer.startCustomTrace(str, map);
        }
    }

    void startCustomTrace(String via, Map<String, String> attributes);

    void startTrace(String via);
}
