/*
 * A weight entry with an optional second color that is ordered only by its float value, so a
 * sorted list runs from the smallest value to the largest.
 */
package com.weldedor.wm.model;

public class CombinableBandVo extends WeightVo implements Comparable {

    public CombinableBandVo(final float value, final String color) {
        super();
        setColor(color);
        setValue(value);
    }

    public CombinableBandVo(final float value, final String color, final String color2) {
        this(value, color);
        setColor2(color2);
    }

    private String color2;

    /**
     * Float.compareTo puts NaN after every number and -0.0 before 0.0; color and color2 play no
     * part in the ordering.
     */
    public int compareValue(final CombinableBandVo o2) {
        return Float.valueOf(getValue()).compareTo(o2.getValue());
    }

    public String getColor2() {
        return color2;
    }

    public void setColor2(final String color2) {
        this.color2 = color2;
    }

    @Override
    public int compareTo(final Object arg0) {
        return compareValue((CombinableBandVo) arg0);
    }

}
