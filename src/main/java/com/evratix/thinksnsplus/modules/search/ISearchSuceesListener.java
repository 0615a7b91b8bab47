/*
 * SearchContainerFragment implements it to show the answered key above its list.
 */
package com.evratix.thinksnsplus.modules.search;

/**
 * Hears that a search for the key has been answered.
 */
public interface ISearchSuceesListener {
    void onSearchSucees(String keyword);
}
