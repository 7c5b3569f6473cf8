package com.dalverio.avicer.ui.airshow.bean;

import java.util.List;

/**
 * One page of air shows.
 */
public class AirShowAllInfo {
    private List<AirShowInfo> list;

    public List<AirShowInfo> getList() {
        return list;
    }
}
