package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu map SDK's PoiCitySearchOption (com.baidu.mapapi.search.poi): a keyword
 * to look for in a city.
 */
public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageNum;
    int pageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** The page of the matches to answer with, from 0. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** The most matches on a page, 10 unless set. */
    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
