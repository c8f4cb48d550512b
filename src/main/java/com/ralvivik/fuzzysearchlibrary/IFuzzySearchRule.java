/*
 * accept takes the typed query, an entry's text and its keys, and returns whether they match.
 */
package com.ralvivik.fuzzysearchlibrary;

import java.util.List;

/**
 * Decides whether an entry matches the typed query.
 */
public interface IFuzzySearchRule {

    boolean accept(CharSequence constraint, String itemSource, List<String> itemFuzzyKey);
}
