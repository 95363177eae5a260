package app.data;

import kotlin.coroutines.Continuation;

import indoormap.map.IndoorMapTemplateRepository;
import indoormap.map.TagRepository;
import indoormap.map.FentelinRepository;

import kotlin.Result;

/**
 * All three fetches take the same request options and differ only in the repository type returned.
 */
public interface DocumentDataSource {

    Object fetchCards(AdapterOptions request, Continuation<? super Result<? extends TagRepository>> continuation);

    Object fetchLists(AdapterOptions request, Continuation<? super Result<? extends FentelinRepository>> continuation);

    Object fetchSummary(AdapterOptions request, Continuation<? super Result<? extends IndoorMapTemplateRepository>> continuation);

}
