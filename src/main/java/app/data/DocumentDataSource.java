package app.data;

import cp.d;

import indoormap.map.IndoorMapTemplateRepository;
import indoormap.map.TagRepository;
import indoormap.map.FentelinRepository;

import zo.n_2;

/**
 * All three fetches take the same request options and differ only in the repository type returned.
 */
public interface DocumentDataSource {

    Object fetchCards(AdapterOptions request, d<? super n_2<? extends TagRepository>> continuation);

    Object fetchLists(AdapterOptions request, d<? super n_2<? extends FentelinRepository>> continuation);

    Object fetchSummary(AdapterOptions request, d<? super n_2<? extends IndoorMapTemplateRepository>> continuation);

}
