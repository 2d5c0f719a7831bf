package com.zalleria.library.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one list row, left to right.
 */
public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
