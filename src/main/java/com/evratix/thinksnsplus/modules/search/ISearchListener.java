/*
 * SearchContainerFragment calls it with the trimmed text, or null when blank.
 */
package com.evratix.thinksnsplus.modules.search;

/**
 * A list that searches: it hears the search field's text.
 */
public interface ISearchListener {
    void onEditChanged(String keyword);
}
