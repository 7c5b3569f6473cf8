package com.dalverio.avicer.ui.view.radar;

/**
 * Data of a {@link RadarView}: one axis per item, each with a value and a label, all axes sharing the
 * same maximum. Values are drawn from the centre (0) to the rim ({@link #getMaxValue()}).
 */
public abstract class RadarAdapter {

    /**
     * Number of axes; a chart needs at least three to enclose an area.
     */
    public abstract int getItemCount();

    /**
     * Value on an axis, 0 to {@link #getMaxValue()}.
     */
    public abstract float getValue(int position);

    /**
     * Label printed at the end of an axis.
     */
    public abstract String getName(int position);

    /**
     * Value at the rim, the same for all axes.
     */
    public abstract int getMaxValue();
}
