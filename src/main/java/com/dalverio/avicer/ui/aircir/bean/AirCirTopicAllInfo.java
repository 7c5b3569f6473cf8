/*
 * Wraps a list of topic entries in records, exposed through getList and setList rather than
 * record-named accessors.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

public class AirCirTopicAllInfo {
    private List<AirCirTopicTypeInfo> records;

    public List<AirCirTopicTypeInfo> getList() {
        return records;
    }

    public void setList(List<AirCirTopicTypeInfo> records) {
        this.records = records;
    }

}
