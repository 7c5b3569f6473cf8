package com.dalverio.avicer.model.integral;

/**
 * One page of the user's points records. The app reads no field of it.
 */
public class IntegraListAllInfo {
}
