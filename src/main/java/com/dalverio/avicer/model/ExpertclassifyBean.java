package com.dalverio.avicer.model;

/**
 * An expert category. The app reads no field of it.
 */
public class ExpertclassifyBean {
}
