package com.dalverio.avicer.model.event;

/**
 * Tells the air show screen how its app bar may scroll: type 1 lets it scroll away, any other type
 * pins it.
 */
public class AppBarBus {
    public int type;
}
