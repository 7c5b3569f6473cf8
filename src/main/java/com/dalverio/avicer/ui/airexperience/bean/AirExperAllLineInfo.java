/*
 * Wraps a list of AirExperLineInfo entries as the target type for parsing a JSON object's list
 * field.
 */
package com.dalverio.avicer.ui.airexperience.bean;

import java.util.List;

public class AirExperAllLineInfo {

    private List<AirExperLineInfo> list;

    public List<AirExperLineInfo> getList() {
        return list;
    }

    public void setList(List<AirExperLineInfo> list) {
        this.list = list;
    }
}
