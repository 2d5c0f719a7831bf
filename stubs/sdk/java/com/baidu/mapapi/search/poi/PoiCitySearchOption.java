package com.baidu.mapapi.search.poi;

/**
 * Stands in for the Baidu map SDK's PoiCitySearchOption (com.baidu.mapapi.search.poi): a keyword
 * to look for in a city.
 */
public class PoiCitySearchOption {
    String city;
    String keyword;
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /** Every match comes on one page, so the page number is only kept. */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
