/*
 * Restores backed-up tracking data, program definitions and nutrition data into the program and
 * nutrition databases, with each step wrapped in an rx Observable. restoreBackup chains the
 * tracking-data replacement, the program insert (which clears existing user data) and the
 * nutrition-entry replacement with concat. Each step therefore starts only after the one before it
 * completes. restoreProgram trims an imported program to the workout groups and workouts that are
 * not already stored, and fills any gaps from a bundled asset before passing it to insertPrograms.
 * Each insert method writes all of its records inside one database transaction per call.
 */
package com.weldedor.droid90lib.service

import android.content.res.AssetManager

import com.google.gson.Gson
import com.weldedor.droid90lib.backup.CycleDao
import com.weldedor.droid90lib.backup.DayNotesDao
import com.weldedor.droid90lib.backup.MeasureDao
import com.weldedor.droid90lib.backup.WorkoutDao
import com.weldedor.droid90lib.model.BackupVo
import com.weldedor.droid90lib.model.SuperNutritionProgramVo
import com.weldedor.droid90lib.model.SuperProgramExercisesVo
import com.weldedor.droid90lib.model.SuperProgramVo
import com.weldedor.nm.data.DatabaseManager
import com.weldedor.nm.data.NutritionEntryDao
import com.weldedor.nm.data.NutritionProgramDao
import com.weldedor.nm.data.SuperNutritionProgramSaver
import com.weldedor.nm.model.NutritionEntryVo
import com.weldedor.pm.database.ProgramDao
import com.weldedor.pm.database.ProgramDatabase
import com.weldedor.pm.database.SuperProgramWriter
import com.weldedor.pm.database.WorkoutDefDao
import com.weldedor.pm.database.WorkoutGroupDao
import com.weldedor.pm.model.WorkoutDefVo
import com.weldedor.pm.model.WorkoutGroupVo
import com.weldedor.pm.model.WorkoutGroupWorkoutVo
import com.weldedor.pm.util.WorkoutDefDeduplicator

import java.io.InputStreamReader

import javax.inject.Inject

import app.logging.Logger

import rx.Observable

class RestoreProgramManager @Inject
constructor(
        val programDao: ProgramDao,
        val workoutGroupDao: WorkoutGroupDao,
        val workoutDao: WorkoutDefDao,
        val programDbHelper: ProgramDatabase,
        val assetManager: AssetManager,
        val workoutTrackingDao: WorkoutDao,
        val measurementsTrackingDao: MeasureDao,
        val cycleDao: CycleDao,
        val dayNotesDao: DayNotesDao,
        val nutritionEntryDao: NutritionEntryDao,
        val nutritionDbHelper: DatabaseManager,
        val nutritionProgramDao: NutritionProgramDao
) {
    private val logTag = "RestoreProgramManagerService"

    // Emits the progress values from restoreBackupData, then 200 or 100 from insertPrograms;
    // insertNutritionEntries emits no values. Because concat stops at the first error, a failure
    // while replacing tracking data means programs and nutrition entries are never written. For a
    // null backup the emitted values are 101 and then 100.
    fun restoreBackup(vo: BackupVo?): Observable<Int> {
        return Observable.concat(restoreBackupData(vo),
                insertPrograms(vo?.programs, true),
                insertNutritionEntries(vo?.nutritionEntries))
    }

    // The existence query runs when this method is called, not on subscription. A stored npid
    // yields an error Observable. A new npid is marked non-editable and passed through. A null
    // value, or one without an npid, is emitted unchanged.
    fun validateNutritionProgram(vo: SuperNutritionProgramVo?): Observable<SuperNutritionProgramVo?> {
        if (vo != null && vo.npVo != null && vo.npVo.npid != null &&
                nutritionProgramDao.getByNpid(vo.npVo.npid.toLong()) != null) {
            return Observable.error(Exception("Already exists"))
        } else if (vo != null && vo.npVo != null && vo.npVo.npid != null) {
            vo.npVo.isEditable = false
        }
        return Observable.just(vo)
    }

    fun restoreProgram(sVo: SuperProgramVo?): Observable<Int> {

        // The filtering runs on subscription. A null result makes insertPrograms emit 100 without
        // touching the database.
        return Observable.fromCallable {
            @Suppress("NAME_SHADOWING")
            var sVo: SuperProgramVo? = sVo
            // Without a pid the program cannot be matched against stored ones, so nothing is
            // imported.
            if (sVo?.pVo == null || sVo.pVo.pid == null) {
                sVo = null
            } else if (programDao.findByPid(sVo.pVo.pid.toLong()) != null) {
                sVo = null
            } else {
                sVo.pVo.isEditable = false
                val pdwg = sVo.pdwgVos
                // Collects the group ids referenced by the imported program days. The stored group
                // ids are collected separately into existRefWgIds below.
                val existRefWGIds = HashSet<Long?>()
                if (pdwg != null) {
                    for (pdwg1 in pdwg) {
                        existRefWGIds.add(pdwg1.wgid)
                    }
                }
                val existRefWg = workoutGroupDao.findAll()
                val existRefWgIds = HashSet<Long?>()
                if (existRefWg != null) {
                    for (wg in existRefWg) {
                        existRefWgIds.add(wg.wgid)
                    }
                }
                val filteredWgs = ArrayList<WorkoutGroupVo>()
                val usedWgIds = HashSet<Long>()
                if (sVo.wgVos != null) {
                    Logger.info("Before sVo.getWgVos().length" + sVo.wgVos.size)
                    for (wg in sVo.wgVos) {
                        val wgId = wg.wgid
                        // Keeps a group only if a program day references it and it is not stored
                        // yet. Example: days reference {1,2}, the database holds {2} and the
                        // bundle has {1,2,3}, so only group 1 is kept.
                        if (existRefWGIds.contains(wgId) && !existRefWgIds.contains(wgId)) {
                            wg.isEditable = false
                            filteredWgs.add(wg)
                            usedWgIds.add(wgId)
                        }
                    }
                    sVo.wgVos = filteredWgs
                    Logger.info("After sVo.getWgVos().length" + sVo.wgVos.size)
                }
                val usedWIds = HashSet<Long>()

                if (sVo.wgwVos != null) {
                    Logger.info("Before sVo.getWgwVos().length" + sVo.wgwVos.size)
                    val filteredWgws = ArrayList<WorkoutGroupWorkoutVo>()
                    for (wgw in sVo.wgwVos) {
                        val wgId = wgw.wgid
                        val wId = wgw.wid
                        // Links survive only for groups kept above, so links to already-stored
                        // groups are dropped and their workouts are not counted in usedWIds.
                        if (usedWgIds.contains(wgId)) {
                            filteredWgws.add(wgw)
                            usedWIds.add(wId)
                        }
                    }
                    sVo.wgwVos = filteredWgws
                    Logger.info("After sVo.getWgwVos().length" + sVo.wgwVos.size)
                }

                // When the bundle has no workout list, this whole step is skipped and missing
                // workouts are not filled from the asset.
                if (sVo.wVos != null) {
                    Logger.info("Before sVo.getwVos().length" + sVo.wVos.size)
                    val existingWs = workoutDao.allWorkouts
                    Logger.info("existing existingWs.size()" + existingWs.size)
                    val existingWIds = HashSet<Long>()
                    for (wDef in existingWs) {
                        existingWIds.add(wDef.wid)
                    }
                    Logger.info("existing existingWIds.size()" + existingWIds.size)
                    Logger.info("existing usedWIds.size()" + usedWIds.size)
                    Logger.info("existing usedWIds" + usedWIds)
                    val filteredWs = ArrayList<WorkoutDefVo>()
                    val importedWIds = HashSet<Long>()
                    for (wDef in sVo.wVos) {
                        val wId = wDef.wid
                        // Adds a workout only if a kept link uses it and it is not stored.
                        // importedWIds records every workout in the bundle regardless, so that it
                        // can be subtracted below.
                        if (usedWIds.contains(wId)) {
                            if (!existingWIds.contains(wId)) {
                                wDef.isEditable = false
                                filteredWs.add(wDef)
                            }
                        }
                        importedWIds.add(wId)
                    }
                    // missing workouts
                    val missingWorkouts = HashSet(usedWIds)
                    missingWorkouts.removeAll(existingWIds)
                    missingWorkouts.removeAll(importedWIds)

                    Logger.info("missingWIds.size" + missingWorkouts.size)
                    // The asset is read only when something is missing, and only the asset
                    // workouts whose wid is missing are appended.
                    if (!missingWorkouts.isEmpty()) {
                        val fileName = "1.json"
                        val fromPreInstalled = assetManager.open(fileName)
                        val r = InputStreamReader(fromPreInstalled)

                        val fromPreInstalledWsVo = Gson().fromJson(r, SuperProgramExercisesVo::class.java)
                        val fromPreInstalledWs = fromPreInstalledWsVo.wVos
                        val extraWDefsForProgram = ArrayList<WorkoutDefVo>()
                        for (wVo in fromPreInstalledWs) {
                            if (missingWorkouts.contains(wVo.wid)) {
                                extraWDefsForProgram.add(wVo)
                            }
                        }
                        Logger.info("fromPreInstalledWs.size" + extraWDefsForProgram.size)
                        filteredWs.addAll(extraWDefsForProgram)

                    }
                    sVo.wVos = filteredWs
                    Logger.info("After sVo.getwVos().length" + sVo.wVos.size)
                }
            }
            sVo
        }.flatMap { sVo -> insertPrograms(if (sVo == null) null else arrayOf(sVo), false) }


    }

    // Completes at once for a null or empty array and never emits a value. clearPidAboveLimit runs
    // before the transaction begins, so a failed save does not undo the clearing. A save that
    // throws leaves the transaction unmarked, so endTransaction rolls the saves back and the
    // exception propagates out of create.
    fun insertNutritionPrograms(nsPrograms: Array<SuperNutritionProgramVo>?, clearExisting: Boolean): Observable<Int> {
        return Observable.create { observer ->
            if (nsPrograms != null && nsPrograms.isNotEmpty()) {
                if (clearExisting) {
                    nutritionProgramDao.clearPidAboveLimit()
                }
                val sqlDb = nutritionDbHelper.database
                try {
                    sqlDb.beginTransaction()
                    for (nutProg in nsPrograms) {
                        SuperNutritionProgramSaver.saveAll(sqlDb, nutProg)
                    }
                    Logger.warn("Programs inserted successfully ")
                    sqlDb.setTransactionSuccessful()
                } finally {
                    sqlDb.endTransaction()
                }
            }
            observer.onCompleted()
        }
    }

    // Emits 200 after a commit, or 100 when there is nothing to insert. deleteUserData runs before
    // the transaction begins, so a rollback does not restore the deleted data.
    fun insertPrograms(sPrograms: Array<SuperProgramVo>?, clearExisting: Boolean): Observable<Int> {
        return Observable.fromCallable {
            Logger.warn("sPrograms to insert ")
            if (sPrograms != null && sPrograms.isNotEmpty()) {
                if (clearExisting) {
                    programDao.deleteUserData()
                }
                val sqlDb = programDbHelper.database
                try {

                    sqlDb.beginTransaction()
                    for (sPro in sPrograms) {
                        // Duplicates are removed from each program before it is written.
                        WorkoutDefDeduplicator.removeDuplicateWorkouts(sPro)
                        SuperProgramWriter.insertSuperProgram(sqlDb, sPro)
                    }
                    Logger.warn("Programs inserted successfully ")
                    sqlDb.setTransactionSuccessful()
                    return@fromCallable 200
                } finally {
                    // Runs on both success and failure: it ends the transaction, which rolls back
                    // if the transaction was not marked successful, and releases the helper. A
                    // thrown exception then reaches subscribers as onError.
                    sqlDb.endTransaction()
                    programDbHelper.release()
                }
            }
            100
        }
    }

    // Replaces every stored entry, but only when the array is non-empty, so a null or empty backup
    // leaves the existing entries intact.
    fun insertNutritionEntries(toInsert: Array<NutritionEntryVo>?): Observable<Int> {
        return Observable.create { observer ->
            if (toInsert != null && toInsert.isNotEmpty()) {
                // This delete happens before beginTransaction, so rolling back the inserts below
                // does not bring the deleted entries back.
                nutritionEntryDao.deleteAll()

                val sqlDb = nutritionDbHelper.database
                try {
                    sqlDb.beginTransaction()
                    for (n in toInsert) {
                        NutritionEntryDao.replace(sqlDb, n)
                    }
                    Logger.warn("Nutrition inserted successfully ")
                    sqlDb.setTransactionSuccessful()
                } catch(e: Exception) {
                    observer.onError(Exception("Failed to insert programs", e))
                }
                finally {
                    sqlDb.endTransaction()
                }
                nutritionDbHelper.releaseDatabase()
            }
            observer.onCompleted()
        }
    }

    // Emits 80, 90, 95 and 100 after the workouts, measurements, cycles and notes in turn. A null
    // section is skipped, but its progress value is still emitted. A null backup emits only 101.
    fun restoreBackupData(vo: BackupVo?): Observable<Int> {
        return Observable.create { observer ->
            if (vo != null) {

                if (vo.workouts != null) {
                    workoutTrackingDao.replaceAllWorkouts(vo.workouts)
                }
                observer.onNext(80)
                if (vo.measurements != null) {
                    measurementsTrackingDao.replaceAll(vo.measurements)
                }
                observer.onNext(90)
                if (vo.cycles != null) {
                    cycleDao.saveAll(vo.cycles)
                }
                observer.onNext(95)
                if (vo.notes != null) {
                    dayNotesDao.replaceAll(vo.notes)
                }
                observer.onNext(100)
            } else {
                observer.onNext(101)
            }
            observer.onCompleted()
        }
    }


}
