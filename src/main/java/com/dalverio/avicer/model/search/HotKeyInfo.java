/*
 * Carries the hot search words from the api; items stays null if the response never fills it.
 */
package com.dalverio.avicer.model.search;

import java.util.List;

/**
 * The hot search words.
 */
public class HotKeyInfo {
    private List<String> items;

    public List<String> getItems() {
        return items;
    }
}
