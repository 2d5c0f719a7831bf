package com.baidu.mapapi.search.core;

/**
 * Stands in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): the base of the
 * search answers, with their error code.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR
    }
}
