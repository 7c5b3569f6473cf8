/*
 * Holds a list of circle type entries in records, read and replaced whole through getList and
 * setList.
 */
package com.dalverio.avicer.ui.aircir.bean;

import java.util.List;

public class AirCirBbsTypeAllInfo {
    private List<AirCirTypeInfo> records;

    public List<AirCirTypeInfo> getList() {
        return records;
    }

    public void setList(List<AirCirTypeInfo> records) {
        this.records = records;
    }

}
