/*
 * Carries a time string, a long named timee and a list of live list entries in public fields.
 */
package com.dalverio.avicer.ui.live.bean;

import java.util.ArrayList;

public class LiveBeforeInfo {
    public String time;
    public long timee;
    public ArrayList<LiveListAllInfo.ListBean> liveListAllInfos;
}
