package app.bootstrap;

import java.util.List;

import app.listing.store.ProjectEntity;

import search.criteria.SearchCriteria;

import common.IconPair;

import streams.ObservableStream;

import streams.CompletableTask;

import reactive.SingleTask;

import reactive.SaveTask;

import deferred.MaybeTask;

/**
 * Each operation returns a deferred task or stream, so no work runs until that result is consumed.
 */
public interface Repository {

    SaveTask saveQuery(SearchCriteria criteria);

    /**
     * Saves each criteria together with its paired string value in a single completable operation.
     */
    CompletableTask saveAll(List<IconPair<SearchCriteria, String>> items);

    MaybeTask loadValue(String key);

    SingleTask updateValue(String key, String value);

    ObservableStream<List<ProjectEntity>> listItems();

    SingleTask fetchByKey(String key);

    SingleTask deleteByKey(String key);

}
