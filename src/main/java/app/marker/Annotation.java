/*
 * Abstract base for deprecated map annotations keyed by a numeric id, which also holds a MapboxMap
 * and a MapView given by setters.
 */
package app.marker;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

@Deprecated
public abstract class Annotation implements Comparable<Annotation> {
  /*
   * Marker ID
   */
  private long annotationId = -1;
  protected MapboxMap marker;
  protected MapView source;

  protected Annotation() {
  }

  @Override
  public int compareTo(Annotation annotation) {
    // Reversed order: larger ids sort first, so an annotation with id 5 compared to one with id 3
    // returns -1.
    if (annotationId < annotation.getAnnotationId()) {
      return 1;
    }
    if (annotationId > annotation.getAnnotationId()) {
      return -1;
    }
    return 0;
  }

  public long getAnnotationId() {
    return annotationId;
  }

  protected MapboxMap getMarker() {
    return marker;
  }

  public void setAnnotationId(long annotationId) {
    this.annotationId = annotationId;
  }

  public void setSource(MapView source) {
    this.source = source;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !(o instanceof Annotation)) {
      return false;
    }
    Annotation that = (Annotation) o;
    // Only the id counts, so all annotations still at the default -1 are equal to each other.
    return annotationId == that.getAnnotationId();
  }

  public void setMarker(MapboxMap marker) {
    this.marker = marker;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int the same way Long.hashCode does, matching equals.
    return (int) (getAnnotationId() ^ (getAnnotationId() >>> 32));
  }
}
