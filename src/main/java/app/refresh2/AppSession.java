/*
 * Joins the state-stream, URL-callback and completion-listener contracts in one type.
 */
package app.refresh2;

import app.callback.CompletionListener;

import callback.UrlCallback;

public interface AppSession extends StateProvider, UrlCallback, CompletionListener {
}
