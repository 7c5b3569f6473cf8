/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.dalverio.avicer.model;

public class FontSizeBus {
}
