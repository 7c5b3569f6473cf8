/*
 * Holds the day, yearday and week strings of one date; AirExperTimeAdapter shows day and week.
 */
package com.dalverio.avicer.ui.airexperience.bean;

public class LineTimeInfo {
    public String day;
    public String yearday;
    public String week;
}
