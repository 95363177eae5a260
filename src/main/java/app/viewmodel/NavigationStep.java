/*
 * Three navigation stages, from destination overview through route overview to navigation started.
 */
package app.viewmodel;

public enum NavigationStep {
  DESTINATION_OVERVIEW,
  ROUTE_OVERVIEW,
  NAVIGATION_STARTED
}
