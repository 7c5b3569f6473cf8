package com.dalverio.avicer.model;

/**
 * The provinces. The app reads no field of it.
 */
public class ProvinceBean {
}
