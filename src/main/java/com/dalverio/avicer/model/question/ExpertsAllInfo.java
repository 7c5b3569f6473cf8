package com.dalverio.avicer.model.question;

/**
 * One page of experts. The app reads no field of it.
 */
public class ExpertsAllInfo {
}
