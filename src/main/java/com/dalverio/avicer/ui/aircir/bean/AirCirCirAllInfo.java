/*
 * Wraps a list of circle entries in records, read and replaced whole through getRecords and
 * setRecords.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

public class AirCirCirAllInfo {
    private List<AirCirCirInfo> records;

    public List<AirCirCirInfo> getRecords() {
        return records;
    }

    public void setRecords(List<AirCirCirInfo> records) {
        this.records = records;
    }
}
