/*
 * Holds a list of question entries in items, read and replaced whole through getItems and
 * setItems.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

public class AirQuestionAllInfo {

    private List<AirQuestionInfo> items;

    public List<AirQuestionInfo> getItems() {
        return items;
    }

    public void setItems(List<AirQuestionInfo> items) {
        this.items = items;
    }

}
