/*
 * Holds one named group of aircraft parameters as a list of name and value pairs. Both classes
 * have setters as well as getters, so a group can be filled in on the client as well as read from
 * a response.
 */
package com.dalverio.avicer.ui.air.bean;

import java.util.List;

/**
 * One group of aircraft parameters. AirDetail6Fragment also builds one on the client from a used
 * aircraft's record.
 */
public class AirDetailParaInfo {
    private String name;
    private List<PlaneParameterVosBean> planeParameterVos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PlaneParameterVosBean> getPlaneParameterVos() {
        return planeParameterVos;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show here.
     */
    public void setPlaneParameterVos(List<PlaneParameterVosBean> planeParameterVos) {
        this.planeParameterVos = planeParameterVos;
    }

    /**
     * One parameter row; its value is plain text, so numbers come already formatted.
     */
    public static class PlaneParameterVosBean {
        private String parameterName;
        private String parameterValue;

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterName(String parameterName) {
            this.parameterName = parameterName;
        }

        public String getParameterValue() {
            return parameterValue;
        }

        public void setParameterValue(String parameterValue) {
            this.parameterValue = parameterValue;
        }
    }
}
