package com.dalverio.avicer.model;

/**
 * An interest. The app reads no field of it.
 */
public class interestBean {
}
