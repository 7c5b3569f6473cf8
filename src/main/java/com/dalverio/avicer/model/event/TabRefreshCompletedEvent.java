package com.dalverio.avicer.model.event;

/**
 * Carries no data: a home tab has finished refreshing its list.
 */
public class TabRefreshCompletedEvent {
}
