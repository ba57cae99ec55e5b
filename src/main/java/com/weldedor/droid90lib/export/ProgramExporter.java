/*
 * Turns a program key into a CSV export of its recorded workouts. export loads the workouts and
 * the program, assembles the program's groups and definitions, and indexes them by id. It then
 * writes a header row and one row per workout into the app's export directory, and emits the
 * program name with the file's Uri. Every failure inside export is returned as an error Observable
 * rather than thrown, and call delegates to export so the class can serve as an Rx Func1.
 */
package com.weldedor.droid90lib.export;

import android.net.Uri;

import com.opencsv.CSVWriter;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.backup.WorkoutDao;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.droid90lib.model.WorkoutVo;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Func1;

public class ProgramExporter implements Func1<Long,Observable<Pair<String,Uri>>> {
    private final AppPreferences appPreferences;
    private final SuperProgramAssembler assembler;
    private final ProgramDao programDao;
    private final WorkoutDao workoutDao;

    @Inject
    public ProgramExporter(AppPreferences appPreferences,
                           SuperProgramAssembler assembler,
                           ProgramDao programDao,
                           WorkoutDao workoutDao) {
        this.appPreferences = appPreferences;
        this.assembler = assembler;
        this.programDao = programDao;
        this.workoutDao = workoutDao;
    }

    /**
     * Copies the reused list into an array, writes it with every field quoted, then clears the
     * list so the next row starts empty; callers must add values in column order.
     */
    private void writeRow(CSVWriter writer, List<String> rowItems) {
        String[] rowStr = new String[rowItems.size()];
        rowStr = rowItems.toArray(rowStr);
        writer.writeNext(rowStr, true);
        rowItems.clear();
    }

    /**
     * Export the program's workout results to a CSV file. Returns Observable of program name and file Uri.
     */
    public Observable<Pair<String,Uri>> export(Long key) {
        // Stays null only until one of the three branches below assigns a just or error
        // Observable.
        Observable<Pair<String,Uri>> export = null;
        try {
            List<WorkoutVo> workouts = workoutDao.getWorkoutsByProgram(key);

            ProgramVo programVo = programDao.findByPid(key);
            SuperProgramVo superProgramVo = assembler.assemble(programVo);

            File exportDir = FileUtils.ensureDirectory(
                    appPreferences.getAppFile("/export").getAbsolutePath());

            // ensureDirectory may still leave an unusable folder, so both checks gate the write;
            // otherwise the else branch emits an error.
            if (exportDir.exists() && exportDir.canWrite()) {
                // Write workouts
                String csvFilename = "program_" + programVo.getPid() + "_results_" +
                        new Date().getTime() + ".csv";
                // The name embeds the program id and the current time in milliseconds, so repeated
                // exports of the same program get distinct files.
                File destexportFile = new File(exportDir, csvFilename);
                FileOutputStream fs = new FileOutputStream(destexportFile);
                OutputStreamWriter fw = new OutputStreamWriter(fs, "UTF-8");
                CSVWriter csvWriter = new CSVWriter(fw);
                // One list is refilled for every row; writeRow empties it after each write.
                List<String> row = new ArrayList<>();
                // Write header row
                row.add("Day");
                row.add("Exercise Group");
                row.add("Exercise");
                row.add("Reps");
                row.add("Weight");
                row.add("%");
                row.add("Time");
                row.add("Notes");
                row.add("Notes 2");
                writeRow(csvWriter, row);
                // Write contents
                HashMap<Long,WorkoutGroupVo> wgroupRefs = new HashMap<>();
                // Indexes groups and definitions by id for constant-time lookup per workout; a
                // duplicate id keeps the later entry.
                for (WorkoutGroupVo i : superProgramVo.getWgVos()) {
                    wgroupRefs.put(i.getWgid(), i);
                }
                HashMap<Long,WorkoutDefVo> workoutDefRefs = new HashMap<>();
                for (WorkoutDefVo i : superProgramVo.getwVos()) {
                    workoutDefRefs.put(i.getWid(), i);
                }
                for (WorkoutVo i : workouts) {
                    // Boxing to Long matters because the map keys are Long, and a boxed Integer
                    // key would never match them.
                    Long wgid = Long.valueOf(i.getWgId());
                    WorkoutDefVo def = workoutDefRefs.get(Long.valueOf(i.getwId()));
                    // A throwaway Workout holding only the definition's type, used just to ask
                    // which type predicates apply; a workout whose ids are absent from the maps
                    // throws, and the whole export becomes an error.
                    Workout workout = new Workout();
                    workout.setType(def.getType());
                    // Day
                    row.add(i.getDayId());
                    // Exercise Group
                    WorkoutGroupVo wgroup = wgroupRefs.get(wgid);
                    row.add(wgroup.getName());
                    // Exercise
                    row.add(def.getName());
                    // Reps
                    if (workout.isRepsOnly() || workout.isRepsAndWeight()) {
                        // The reps field means different things by type: a count here, a
                        // percentage for cardio, a duration for timer or stopwatch types; null
                        // fills the columns that don't apply.
                        row.add(i.getReps());
                    } else {
                        row.add(null);
                    }
                    // Weight
                    row.add(i.getWeight());
                    // %
                    if (workout.isCardio()) {
                        // Reps contains percentage for cardio
                        row.add(i.getReps());
                    } else {
                        row.add(null);
                    }
                    // Time
                    if (workout.isTimer() || workout.isStopWatch()) {
                        row.add(i.getReps());
                    } else {
                        row.add(null);
                    }
                    // Notes
                    row.add(i.getNotes());
                    // Notes2
                    row.add(i.getNotes2());
                    // Time
                    row.add(DateFormat.getDateTimeInstance().format(new Date(new Long(i.getTime()))));
                    // The preceding value formats the workout's stored time as epoch milliseconds
                    // using the default locale's date-time style.
                    writeRow(csvWriter, row);
                }
                csvWriter.close();
                fs.flush();
                fs.close();

                // export result
                Uri uri = Uri.fromFile(destexportFile);
                // Falls back to a fixed name when the assembled program has none.
                String programName = "My Program";
                if (superProgramVo.getpVo().getName() != null) {
                    programName = superProgramVo.getpVo().getName();
                }
                export = Observable.just(new Pair<String, Uri>(programName, uri));
            } else {
                export = Observable.error(new Exception("Can't write to folder"));
            }
        } catch (Exception e) {
            // Catching Exception keeps I/O and lookup failures inside the stream, so subscribers
            // see them through onError.
            export = Observable.<Pair<String,Uri>>error(e);
        }

        return export;
    }

    @Override
    public Observable<Pair<String, Uri>> call(Long key) {
        // Lets the exporter be passed directly to any operator that takes a Func1 from key to
        // Observable.
        return export(key);
    }
}
