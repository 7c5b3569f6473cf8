package com.dalverio.avicer.model.event;

/**
 * Carries no data: MainActivity posts it for the back key when AppConfig.IS_FR_BACK hands back to a
 * fragment.
 */
public class FraBackBus {
}
