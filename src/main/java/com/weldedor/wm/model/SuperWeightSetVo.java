/*
 * A serializable holder that pairs one WeightSetVo with its list of WeightVo entries; the list is
 * stored as the reference it was given, so later changes by the caller show through.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS)
public class SuperWeightSetVo implements Serializable {

    private static final long serialVersionUID = 774641347144662225L;

    private WeightSetVo weightSet;

    /**
     * When this is null, the JSON mapper leaves the weights field out entirely.
     */
    private List<WeightVo> weights;

    public WeightSetVo getWeightSet() {
        return weightSet;
    }

    public void setWeightSet(WeightSetVo weightSet) {
        this.weightSet = weightSet;
    }

    public void setWeights(List<WeightVo> weights) {
        this.weights = weights;
    }

    public List<WeightVo> getWeights() {
        return weights;
    }

}
