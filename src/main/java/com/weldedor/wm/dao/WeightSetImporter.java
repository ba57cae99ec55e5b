/*
 * Writes one parsed weight set and its weights with the caller's database handle, skipping
 * whichever part is null. Weights keep the _wsid they already carry, and the method always returns
 * 0.
 */
package com.weldedor.wm.dao;

import android.database.sqlite.SQLiteDatabase;

import app.logging.Logger;
import com.weldedor.wm.model.SuperWeightSetVo;
import com.weldedor.wm.model.WeightVo;

import java.util.List;

public class WeightSetImporter {
    private static final String TAG = WeightSetImporter.class.getSimpleName();

    public static long insert(SuperWeightSetVo wsVo, SQLiteDatabase database) {
        Logger.info("insert"+wsVo);
        if (wsVo.getWeightSet() != null) {
            WeightSetDao.insertWeightSet(database, wsVo.getWeightSet());
        }
        final List<WeightVo> weights = wsVo.getWeights();
        if (weights != null) {
            for (WeightVo weightVo : weights) {
                WeightDao.insertWeight(database, weightVo);
            }
        }
        return 0;
    }

}
