/*
 * Four loading outcomes: in progress, success, error and no spaces available.
 */
package app.viewmodel;

public enum LoadState {
  LOADING,
  SUCCESS,
  ERROR,
  NO_SPACES_AVAILABLE
}
