/*
 * Derives training-volume figures from tracked workouts through WorkoutDao.getVolumeSeries and
 * getDailyTotals. Each method returns an rx Observable that runs its query on subscription. Volume
 * is read from each record's calories field. The series and stats methods feed only the non-zero
 * values into a commons-math DescriptiveStatistics.
 */
package com.weldedor.droid90lib.service

import com.weldedor.droid90lib.analytics.StatsHolder
import com.weldedor.droid90lib.analytics.ValueHolder
import com.weldedor.droid90lib.backup.WorkoutDao
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao

import java.util.Date

import javax.inject.Inject

import app.logging.Logger

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics

import rx.Observable

class VolumeStatsService @Inject constructor(private val workoutTrackingDao: WorkoutDao,
                                             private val pdwgDao: ProgramDayWorkoutGroupDao) {


    /**
     * The query is expected to return one row that already holds the sum. No rows yields 0.0, one
     * row yields its calories, and more than one row signals onError.
     */
    fun sumVolume(date: Long): Observable<Double> {
        return Observable.create<Double> { s ->
            val items = workoutTrackingDao.getVolumeSeries(date, null, null, true, false, null)

            val sum: Double = if (items == null || items.isEmpty()) {
                0.0
            } else if (items.size == 1) {
                items[0].calories.toDouble()
            } else {
                s.onError(Exception("It should return only one result with the sum"))
                0.0
            }
            s.onNext(sum)
            s.onCompleted()

        }

    }

    fun getVolumeSeries(programId: Long, dayEntry: Int): Observable<ValueHolder> {
        val stats = DescriptiveStatistics()
        return Observable.create<ValueHolder> { s ->
            val day = pdwgDao.findDayWithOrder(programId, dayEntry)
            Logger.warn(day)
            val liftSets = workoutTrackingDao.getVolumeSeries(programId, null, day, false, true, 7)

            for (entry in liftSets) {
                // Zero entries are left out of the statistics so that they do not affect the
                // maximum.
                if (entry.calories != 0f) {
                    stats.addValue(entry.calories.toDouble())
                }
            }

            if (liftSets != null && liftSets.size > 0) {
                // If no entries were added because all of them were zero, commons-math reports NaN
                // rather than 0.0, and that NaN is passed on as the maximum.
                val max: Double? = if (stats.max != 0.0) stats.max else null
                s.onNext(ValueHolder(liftSets, max))
                s.onCompleted()
            } else {
                s.onError(Exception("Series is empty"))
            }
        }
    }

    /**
     * Same sum-row rule as sumVolume, but scoped to the program and the current time.
     */
    fun getTodayVolume(pid: Long): Observable<Double> {
        return Observable.create<Double> { s ->
            val vSum = workoutTrackingDao.getVolumeSeries(pid, Date().time, null, true, false, null)

            val sum = if (vSum == null || vSum.isEmpty()) {
                0.0
            } else if (vSum.size == 1) {
                vSum[0].calories.toDouble()
            } else {
                s.onError(Exception("It should return only one result with the sum" + vSum.size))
                0.0
            }
            s.onNext(sum)
            s.onCompleted()

        }
    }

    /**
     * The holder receives every daily total, while its statistics cover only the non-zero totals.
     */
    fun getVolumeStats(programId: Long): Observable<StatsHolder> {
        val stats = DescriptiveStatistics()
        return Observable.create { s ->

            val totalsVo = workoutTrackingDao.getDailyTotals(programId)
            for (entry in totalsVo) {
                if (entry.calories != 0f) {
                    stats.addValue(entry.calories.toDouble())
                }
            }
            s.onNext(StatsHolder(totalsVo, stats))
            s.onCompleted()
        }
    }

}
