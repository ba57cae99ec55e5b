/*
 * A serializable description of a weight set: an id and time, a name and notes, and three flags
 * for editable, bands and combinable. A copy constructor duplicates every field from another
 * instance, and toString lists all seven fields.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class WeightSetVo implements Serializable {

    /** 序列id. */
    private static final long serialVersionUID = -6575756837678533858L;

    /**
     * The generated JSON mapper needs this constructor, because it creates an empty instance and
     * fills it through the setters.
     */
    public WeightSetVo() {

    }

    /**
     * Copies field by field, sharing the String references since String is immutable. Throws
     * NullPointerException when o is null.
     */
    public WeightSetVo(final WeightSetVo o) {
        super();
        id = o.id;
        name = o.name;
        notes = o.notes;
        time = o.time;
        editable = o.editable;
        bands = o.bands;
        combinable = o.combinable;
    }

    private String name;

    /**
     * This is written as a JSON number even when it was never set, so a new set serializes with id
     * 0.
     */
    private long id;

    private String notes;
    
    private long time;
    
    private boolean editable;
    
    private boolean bands;
    
    private boolean combinable;

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
    }

    public String getName() {
        return name;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setBands(boolean bands) {
        this.bands = bands;
    }

    public String getNotes() {
        return notes;
    }

    public void setCombinable(boolean combinable) {
        this.combinable = combinable;
    }

    public long getTime() {
        return time;
    }
    
    public boolean isEditable() {
        return editable;
    }

    public boolean isBands() {
        return bands;
    }

    public boolean isCombinable() {
        return combinable;
    }
    @Override
    public String toString() {
        return "WeightSetVo [bands=" + bands + ", combinable=" + combinable + ", editable=" + editable + ", id=" + id
                + ", name=" + name + ", notes=" + notes + ", time=" + time + "]";
    }
    
    
}
