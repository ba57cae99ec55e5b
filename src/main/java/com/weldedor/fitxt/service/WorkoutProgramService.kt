/*
 * Loads a workout program's days together with their completion counts and turns them into the
 * list shown for day selection. loadDoneCounts reads per-day counts for the program's active
 * cycle. loadWorkoutProgramContent combines those counts with the day items, fills in each day's
 * count, last date and detail text, numbers the days from 1 and puts a week header before each
 * window produced by windowed(7). Both DAO calls run inside fromCallable, so no database work
 * happens until subscription.
 */
package com.weldedor.fitxt.service

import android.content.res.Resources
import android.text.format.DateFormat
import com.weldedor.droid90free.R
import com.weldedor.droid90lib.analytics.DoneCountsHolder
import com.weldedor.droid90lib.backup.AppPreferences
import com.weldedor.droid90lib.backup.CycleDao
import com.weldedor.droid90lib.backup.WorkoutDao
import com.weldedor.droid90lib.model.DayItem
import com.weldedor.droid90lib.model.ProgramDayDoneCounts
import com.weldedor.droid90lib.model.WeekHeaderItem
import com.weldedor.droid90lib.model.WorkoutProgramAndDaySelectionContent
import com.weldedor.droid90lib.model.WorkoutWeekDayBase
import com.weldedor.droid90lib.sequence.windowed
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.functions.Func2

@Singleton
class WorkoutProgramService @Inject constructor(val cycleDao: CycleDao,
                                                val workoutTrackingDao: WorkoutDao,
                                                val programDayWorkoutGroupDAO: ProgramDayWorkoutGroupDao,
                                                val preferencesDao: AppPreferences,
                                                val resources: Resources) {

    fun loadWorkoutProgramContent(programId: Long): Observable<WorkoutProgramAndDaySelectionContent> {
        // Each source emits once, so combineLatest produces a single combined list, which is then
        // wrapped in WorkoutProgramAndDaySelectionContent.
        return Observable.combineLatest<ArrayList<DayItem>, DoneCountsHolder, List<WorkoutWeekDayBase>>(
                        Observable.fromCallable { programDayWorkoutGroupDAO.getDayItems(programId) },
                        loadDoneCounts(programId),
                        Func2 { dayItems, doneCounts ->
                            val doneCountsMap:HashMap<Int, ProgramDayDoneCounts>? = doneCounts.doneCounts
                            dayItems
                                    //update done counts
                                    .map {
                                        val dayId = it.getDayId()
                                        if (doneCountsMap != null) {
                                            // Counts are keyed by the day id converted to Int, and
                                            // a day with no entry keeps its existing fields.
                                            val doneCounts: ProgramDayDoneCounts? = doneCountsMap.get(dayId.toInt())
                                            val cnt = StringBuilder()
                                            if (doneCounts != null) {
                                                val count = doneCounts.count.toString()
                                                val lastDate: String = doneCounts.lastTime.toString()
                                                it.dateCount = count
                                                it.lastDate = lastDate
                                                //highlight only if this feature is enabled
                                                it.isLastWorkout = doneCounts.isItLastDay && preferencesDao.isHighlightLatestDay
                                                // The count phrase is skipped for exactly one
                                                // completion. For example, count 3 gives the
                                                // workout_day_count text with 3 followed by the
                                                // last-date text, while count 1 gives only the
                                                // last-date text.
                                                if (doneCounts.count != 1) {
                                                    cnt.append(resources.getString(R.string.workout_day_count, it.dateCount))
                                                }
                                                it.isDone = true
                                                cnt.append(resources.getString(R.string.workout_last))
                                                        .append(DateFormat.format("dd-MMM",Date(doneCounts.lastTime)))
                                                it.details = cnt.toString()
                                            }
                                        }
                                        it
                                    }
                                    //number the days starting at 1
                                    .mapIndexed { position, modifiedDayItems ->
                                        position + 1 to modifiedDayItems
                                    }
                                    //store the number as the day's position
                                    .map {
                                        val dayItem = it.second
                                        // Positions start at 1, unlike the zero-based index passed
                                        // to WeekHeaderItem below.
                                        dayItem.position = it.first
                                        it.second
                                    }
                                    .asSequence()
                                    //split into weeks, each led by its header
                                    .windowed(7)
                                    .mapIndexed { index, dayList ->
                                        val headerItems = listOf<WorkoutWeekDayBase>(WeekHeaderItem(index))
                                        headerItems
                                            .plus(dayList)
                                    }
                                    .flatten()
                                    .toList()
                        })
                //map result
                .map(::WorkoutProgramAndDaySelectionContent)
    }

    fun loadDoneCounts(programId: Long): Observable<DoneCountsHolder> {
        return Observable.fromCallable {
                // The active cycle is looked up by the program id as a string, then passed with
                // the program id to getDayDoneCounts.
                cycleDao.getActiveCycle(programId.toString()).let { cycleItem ->
                    workoutTrackingDao.getDayDoneCounts(programId, cycleItem)
                }
            }
            //map to return value
            .map { DoneCountsHolder(it) }
    }
}
