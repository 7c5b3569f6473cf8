package com.dalverio.avicer.model;

/**
 * An expert job title. The app reads no field of it.
 */
public class Jobbean {
}
