/*
 * Plain holder for a name, an id and an integer count.
 */
package com.dalverio.avicer.ui.air.bean;

public class AirBaseInfo {

    public String name;
    public String id;
    public int count;

}
