/*
 * Declares an empty class with no fields or methods, so an instance carries no data beyond its
 * type.
 */
package com.dalverio.avicer.ui.aircir.bean;

public class PublicAirCirBus {
}
