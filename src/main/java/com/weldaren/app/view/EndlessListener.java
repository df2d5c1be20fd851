package com.weldaren.app.view;

/** Told by an EndlessListView when its last row comes into view, to load the next page. */
public interface EndlessListener {
    void loadData();
}
