/*
 * getSourceKey and getFuzzyKey return the same types as the itemSource and itemFuzzyKey parameters
 * of IFuzzySearchRule.accept.
 */
package com.ralvivik.fuzzysearchlibrary;

import java.util.List;

/**
 * An entry that a fuzzy search can match: the text shown and the keys (for example the spellings
 * of that text) a typed query is compared with.
 */
public interface IFuzzySearchItem {

    String getSourceKey();

    List<String> getFuzzyKey();
}
