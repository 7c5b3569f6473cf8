package com.dalverio.avicer.model;

/**
 * Reply of the carrier one-tap login. The app reads no field of it.
 */
public class CmccBean {
}
