/*
 * Plain bean for a program's training cycle, with a getter and setter for every field. The dates
 * are boxed Longs so a missing date can be null; hasStart and hasEnd treat both null and 0 as no
 * date, so callers should use them rather than compare with null.
 */
package com.weldedor.droid90lib.model;

import java.io.Serializable;

/**
 * A training cycle of a program: name, notes, optional start and end dates (epoch millis) and
 * whether it is the active one. Serializable for the list's saved state and the backup.
 */
public class CycleVo implements Serializable {

    /**
     * Kept fixed so that serialized instances still deserialize after compatible field changes; it
     * has to change on incompatible ones.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private Long startDate;
    private Long endDate;
    private String name;
    private String notes;
    private String pId;
    private boolean active;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A start date of null or 0 counts as unset.
     */
    public boolean hasStart() {
        // Example: a startDate of 0L gives false, as does null; any other value, negative ones
        // included, gives true.
        return startDate != null && startDate != 0L;
    }

    /**
     * An end date of null or 0 counts as unset.
     */
    public boolean hasEnd() {
        return endDate != null && endDate != 0L;
    }
}
