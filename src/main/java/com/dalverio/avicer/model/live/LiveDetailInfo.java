package com.dalverio.avicer.model.live;

/**
 * The pull details of a live stream. The app reads no field of it.
 */
public class LiveDetailInfo {
}
