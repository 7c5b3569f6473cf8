package com.dalverio.avicer.model.event;

/**
 * Carries no data: the chosen province changed, so the local news channel (code 99) reloads.
 */
public class ProvinveEvent {
}
