/*
 * Holds the aircraft that can be chartered as a list of id, name and seat count.
 */
package com.dalverio.avicer.ui.airexperience.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The aircraft that can be chartered.
 */
public class AirExperPlaneInfo {
    /**
     * Has no initial value, so it is null when no list was filled in.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only this entry class is Serializable, so a single plane can be passed as an Intent extra
     * but the wrapper cannot.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String planeName;
        private int seatNums;

        public String getId() {
            return id;
        }

        public String getPlaneName() {
            return planeName;
        }

        public int getSeatNums() {
            return seatNums;
        }
    }
}
