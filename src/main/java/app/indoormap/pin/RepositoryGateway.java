package app.indoormap.pin;

/**
 * All three methods return Object, so callers cast to the implementation's result type.
 */
public interface RepositoryGateway {
  Object getAll();

  Object find(String query);

  Object refresh();
}
