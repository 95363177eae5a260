/*
 * Common base for the suggestion list's header and term rows.
 */
package ui

sealed class AutoCompleteItem
