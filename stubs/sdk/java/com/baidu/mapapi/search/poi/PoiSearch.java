package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu map SDK's PoiSearch (com.baidu.mapapi.search.poi). There is no place
 * service here: the places are those of the data file pois.json (stubs/sdk/resources), and a city
 * search answers, asynchronously on the main thread, with those whose name or address holds the
 * keyword and whose city is the one asked ("北京" and "北京市" are the same city), the asked page of
 * them (pageNum from 0, pageCapacity a page, 10 unless set). None comes after
 * {@link #destroy()}.
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    /** One place of pois.json. */
    private static class Place {
        String name;
        String address;
        String city;
        double latitude;
        double longitude;
    }

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option.keyword == null || option.city == null) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (Place place : readPlaces()) {
            if (cityName(place.city).equals(cityName(option.city))
                    && (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
                PoiInfo poi = new PoiInfo();
                poi.name = place.name;
                poi.address = place.address;
                poi.city = place.city;
                poi.location = new LatLng(place.latitude, place.longitude);
                found.add(poi);
            }
        }
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(
                found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static String cityName(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private static Place[] readPlaces() {
        try (InputStream in = PoiSearch.class.getResourceAsStream("/pois.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Place[].class);
        } catch (IOException e) {
            throw new IllegalStateException("pois.json unreadable", e);
        }
    }
}
