/*
 * Declares storage operations for saved searches and keyed string values as RxJava streams. Saves
 * complete without a value. A value lookup may be empty. Updates, fetches and deletes by key each
 * emit one result. The project list is an Observable of whole lists.
 */
package app.bootstrap;

import java.util.List;

import app.listing.store.ProjectEntity;

import search.criteria.SearchCriteria;

import kotlin.Pair;

import io.reactivex.Observable;

import io.reactivex.Completable;

import io.reactivex.Single;


import io.reactivex.Maybe;

public interface Repository {

    Completable saveQuery(SearchCriteria criteria);

    Completable saveAll(List<Pair<SearchCriteria, String>> items);

    Maybe loadValue(String key);

    Single updateValue(String key, String value);

    Observable<List<ProjectEntity>> listItems();

    Single fetchByKey(String key);

    Single deleteByKey(String key);

}
