package com.dalverio.avicer.model.integral;

/**
 * The user's points tasks. The app reads no field of it.
 */
public class IntegralTaskAllInfo {
}
