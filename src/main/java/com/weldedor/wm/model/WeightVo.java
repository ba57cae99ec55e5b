/*
 * A serializable single weight entry holding an int id and time, a long wsid, a color, a float
 * value and an editable flag; CombinableBandVo extends it and orders instances by value.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class WeightVo implements Serializable {

    private static final long serialVersionUID = 4327538767244959340L;

    /**
     * The JSON mapper and CombinableBandVo both use this constructor and fill the fields through
     * setters afterwards.
     */
    public WeightVo() {

    }

    /**
     * id stays 0 until setId is called.
     */
    public WeightVo(String color, int time, float value, boolean editable, long wsid) {
        super();
        this.color = color;
        this.time = time;
        this.value = value;
        this.editable = editable;
        this.wsid = wsid;
    }

    private int id;
    
    private long wsid;
    
    private String color;
    
    /**
     * This is an int, while WeightSetVo keeps its time as a long.
     */
    private int time;
    
    private float value;
    
    private boolean editable;

    public void setValue(float value) {
        this.value = value;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWsid(long wsid) {
        this.wsid = wsid;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getColor() {
        return color;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getTime() {
        return time;
    }
    
    public float getValue() {
        return value;
    }

    public boolean isEditable() {
        return editable;
    }
    public int getId() {
        return id;
    }

    public long getWsid() {
        return wsid;
    }
}
