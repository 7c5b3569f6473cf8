package com.dalverio.avicer.model;

/**
 * Topics matching a keyword. The app reads no field of it.
 */
public class ThemeBean {
}
