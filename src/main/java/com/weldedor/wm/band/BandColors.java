/*
 * Maps band color names to Android color resource ids, and expands a list of weights into every
 * single band and every two-band combination, sorted for display. buildCombinations reads each
 * WeightVo's color and value. colorForBand is a separate lookup that callers use on those color
 * names.
 */
package com.weldedor.wm.band;

import com.weldedor.droid90free.R;
import com.weldedor.wm.model.CombinableBandVo;
import com.weldedor.wm.model.WeightVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BandColors {

    /**
     * Returns a color resource id, not a color value. "green" and "lgreen" share one resource, and
     * any unlisted name falls back to white. A null argument throws NullPointerException, as any
     * switch on a String does.
     */
    public static int colorForBand(String diameter){
        int colorres;
        switch (diameter) {
            case "red":
                colorres = R.color.band_red;
                break;
            case "orange":
                colorres= R.color.orange;
                break;
            case "grey":
                colorres= R.color.gray_title;
                break;
            case "yellow":
                colorres= R.color.band_yellow;
                break;
            case "green":
            case "lgreen":
                colorres= R.color.band_lgreen;
                break;
            case "teal":
                colorres= R.color.band_teal;
                break;
            case "blue":
                colorres= R.color.band_blue;
                break;
            case "purple":
                colorres= R.color.band_purple;
                break;
            case "pink":
                colorres= R.color.band_pink;
                break;
            case "dgreen":
                colorres= R.color.band_dgreen;
                break;
            case "magenta":
                colorres= R.color.band_magenta;
                break;
            case "black":
                colorres = android.R.color.black;
                break;
            default:
                colorres = android.R.color.white;
        }
        return colorres;
    }

    public  static List<CombinableBandVo> buildCombinations(List<WeightVo> weights) {
        List<CombinableBandVo> bands=new ArrayList<>();
        String[] diameters=new String[weights.size()];
        float[] deviations=new float[weights.size()];
        for (int i=0;i<diameters.length;i++){
            diameters[i]=weights.get(i).getColor();
        }
        for (int i=0;i<deviations.length;i++){
            deviations[i]=weights.get(i).getValue();
        }

        // Each weight is added alone, then paired with every later weight, so each unordered pair
        // appears once and no weight is paired with itself. For example, 3 weights A, B and C give
        // A, AB, AC, B, BC and C, which is n + n(n-1)/2 = 6 entries.
        for (int i=0;i<deviations.length;i++){
            bands.add(new CombinableBandVo(deviations[i], diameters[i]));
            for (int j=i+1;j<deviations.length;j++){
                final CombinableBandVo combinedBand =new CombinableBandVo(deviations[i] +deviations[j],diameters[i],diameters[j]);
                bands.add(combinedBand);
            }
        }
        // The final order comes from CombinableBandVo's own compareTo, not from the order in which
        // entries were added.
        Collections.sort(bands);
        return bands;
    }
}
