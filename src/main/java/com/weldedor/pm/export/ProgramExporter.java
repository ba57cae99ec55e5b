/*
 * Exports one stored program as a UTF-8 CSV file in the app's export folder and emits the program
 * name with the file's Uri through an RxJava Observable. exportProgram loads the program and
 * assembles its related records into one aggregate. It then builds lookup maps from ids to groups
 * and workouts, so each CSV row can print names instead of ids. Rows are written in a fixed
 * sequence: one PROGRAM row, then DAY rows, GROUP rows and EXERCISE rows. The Func1 form lets the
 * exporter be dropped into an Observable chain that carries program ids.
 */
package com.weldedor.pm.export;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.opencsv.CSVWriter;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.SuperProgramAssembler;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;
import com.weldedor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;
import rx.functions.Func1;

/**
 * Func1 is used raw here, so call receives a plain Object that must be a Long program id.
 */
public class ProgramExporter implements Func1 {
    private final SuperProgramAssembler superProgramService;
    private final AppPreferences storage;
    private final ProgramDao programDao;

    @Inject
    public ProgramExporter(SuperProgramAssembler superProgramService, AppPreferences storage, ProgramDao programDao) {
        this.superProgramService = superProgramService;
        this.storage = storage;
        this.programDao = programDao;
    }

    /**
     * Passing true quotes every field. The list is cleared afterwards so one buffer can be reused
     * for every row, which means each caller must build its whole row between calls.
     */
    private void writeRow(CSVWriter writer, List<String> values) {
        writer.writeNext(values.toArray(new String[values.size()]), true);
        values.clear();
    }

    /**
     * Reads a program, assembles it and writes it to a CSV file:
     * <code>
     * PROGRAM,name,notes
     * DAY,group name,group name,...
     * GROUP,name,notes,exercise name,...
     * EXERCISE,name,notes,type,duration,video id,...,video starting time
     * </code>
     *
     * @param pid id of the program
     * @return Pair<program name, uri of exported file>
     */
    public Observable<Pair<String, Uri>> exportProgram(Long pid) {
        // Every failure, whether from the lookup, the folder or file I/O, is caught below and
        // returned as Observable.error rather than thrown to the caller.
        try {
            ProgramVo p = programDao.findByPid(pid);
            SuperProgramVo super_program = superProgramService.assemble(p);
            File export_dir = FileUtils.ensureDirectory(storage.getAppFile("/export").getAbsolutePath());
            // The folder is rejected with an error Observable before any export file is created.
            if (!export_dir.exists() || !export_dir.canWrite()) {
                return Observable.error(new Exception("Can't write to folder"));
            }
            //export program
            String exportFilename = "program_" + p.getId() + "_export_" + new Date().getTime() + ".csv";
            final File exportFile = new File(export_dir, exportFilename);
            FileOutputStream fos = new FileOutputStream(exportFile);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
            CSVWriter w = new CSVWriter(osw);
            List<String> values = new ArrayList<>();
            values.add("PROGRAM");
            values.add(p.getName());
            values.add(p.getNotes());
            writeRow(w, values);
            //workout group id -> workout group
            Map<Long, WorkoutGroupVo> wgvos = new HashMap<>();
            for (WorkoutGroupVo wgv : super_program.getWgVos()) {
                wgvos.put(wgv.getWgid(), wgv);
            }
            //program day -> workout groups, ordered
            Map<Integer, List<OrderedGroup>> dayGroups = new HashMap<>();
            for (ProgramDayWorkoutGroupVo pdwgv : super_program.getPdwgVos()) {
                List<OrderedGroup> dg = dayGroups.get(pdwgv.getDay());
                // The first entry for a day creates its list. An entry with a null group id still
                // registers the day, so that day gets a DAY row with no group names.
                if (dg == null) {
                    dg = new ArrayList<>();
                    dayGroups.put(pdwgv.getDay(), dg);
                }
                if (pdwgv.getWgid() != null) {
                    dg.add(new OrderedGroup(pdwgv.getWgid(), pdwgv.getWgOrder()));
                }
                // Sorting after each insert keeps the list ordered by wgOrder, and
                // Collections.sort is stable for ties; for example, orders 3, 1, 2 produce groups
                // in order 1, 2, 3.
                Collections.sort(dg);
            }
            // DAY rows follow the HashMap's key iteration order, and a row holds only group names
            // with no day number.
            for (Integer day : dayGroups.keySet()) {
                values.add("DAY");
                for (OrderedGroup og : dayGroups.get(day)) {
                    // Precondition: every group id referenced by a day entry must appear in the
                    // assembled group list.
                    WorkoutGroupVo wgv = wgvos.get(og.wgid);
                    values.add(wgv.getName());
                }
                writeRow(w, values);
            }
            //workout id -> workout name
            Map<Long, String> workoutGuids = new HashMap<>();
            for (WorkoutDefVo wdv : super_program.getwVos()) {
                workoutGuids.put(wdv.getWid(), wdv.getName());
            }
            //workout group id -> workout ids
            Map<Long, List<Long>> groupWorkouts = new HashMap<>();
            for (WorkoutGroupWorkoutVo wgwv : super_program.getWgwVos()) {
                List<Long> gws = groupWorkouts.get(wgwv.getWgid());
                if (gws == null) {
                    gws = new ArrayList<>();
                    groupWorkouts.put(wgwv.getWgid(), gws);
                }
                // Workout ids keep the order of the assembled link records, and repeated links are
                // kept.
                gws.add(wgwv.getWid());
            }
            //write groups
            for (Long wg : groupWorkouts.keySet()) {
                values.add("GROUP");
                values.add(wgvos.get(wg).getName());
                values.add(wgvos.get(wg).getNotes());
                for (Long wgw : groupWorkouts.get(wg)) {
                    // Exercise names stand in for ids here; the matching EXERCISE row below
                    // carries each exercise's details.
                    values.add(workoutGuids.get(wgw));
                }
                writeRow(w, values);
            }
            //write exercises
            for (WorkoutDefVo wvo : super_program.getwVos()) {
                values.add("EXERCISE");
                values.add(wvo.getName());
                values.add(wvo.getNotes());
                values.add(wvo.getType());
                values.add(String.valueOf(wvo.getDuration()));
                values.add(wvo.getVideoId());
                values.add(String.valueOf(wvo.getVideoDuration()));
                values.add(String.valueOf(wvo.getVideoStartingTime()));
                writeRow(w, values);
            }
            // Closing the CSVWriter flushes and closes the wrapped OutputStreamWriter. This must
            // happen before the Uri is handed out, so the file is complete when it is read.
            w.close();
            fos.flush();
            fos.close();
            Uri furi = Uri.fromFile(exportFile);
            // The name comes from the assembled aggregate rather than from p, and falls back to
            // "My Program" when it is null.
            String pname = super_program.getpVo().getName() != null ? super_program.getpVo().getName() : "My Program";
            return Observable.just(new Pair<>(pname, furi));
        } catch (Exception e) {
            return Observable.error(e);
        }
    }

    //required to order the workout groups per day
    class OrderedGroup implements Comparable {
        /**
         * Stored as a primitive long, so the constructor unboxes its Long argument; the export
         * loop only builds one when the group id is non-null.
         */
        long wgid;
        int order;

        public OrderedGroup(Long wgid, int order) {
            this.wgid = wgid;
            this.order = order;
        }

        public int compareOrder(@NonNull OrderedGroup o) {
            // Sorts ascending by order through subtraction: 2 - 5 = -3 puts order 2 before order
            // 5.
            return this.order - o.order;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            return compareOrder((OrderedGroup) o);
        }
    }

    @Override
    public Object call(Object o) {
        // Adapts the raw Func1 contract by casting the argument to Long and returning the
        // Observable as an Object.
        return exportProgram((Long) o);
    }
}
