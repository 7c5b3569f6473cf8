/*
 * Holds one property of a spec as an id, a name and a value. It is Serializable, so it can travel
 * inside a serialized ProductSpecDto.
 */
package com.dalverio.avicer.ui.goods.bean;

import java.io.Serializable;

/**
 * One property (for example colour) of a spec.
 */
public class ProductPropDto implements Serializable {
    private int propertyId;
    private String propertyName;
    private String propertyValue;

    public int getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }
}
