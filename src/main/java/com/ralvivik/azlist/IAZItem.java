package com.ralvivik.azlist;

/**
 * An entry of an A–Z indexed list: the letter it is sorted and grouped under.
 */
public interface IAZItem {

    /**
     * The first letter, A to Z, the entry sorts under; "#" or null for none.
     */
    String getSortLetters();
}
