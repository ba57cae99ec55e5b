/*
 * Gathers the user's workouts, measurements, cycles, programs, nutrition entries and notes from
 * the DAOs into one BackupVo, then writes it as JSON inside a zip file. `backup` wraps the input
 * in an Observable and flatMaps it through BackupStep into `performBackup`. `performBackup` builds
 * a fresh BackupVo when given null and reports each stage on `progressSubject`. It emits a
 * TimedLabelEntry with the file path on success and completes empty on failure.
 */
package com.weldedor.droid90lib.backup;

import android.content.res.Resources;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.api.payloads.TimedLabelEntry;
import com.weldedor.droid90lib.model.BackupVo;
import com.weldedor.droid90lib.model.Progress;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.nm.data.NutritionEntryDao;
import com.weldedor.nm.model.NutritionEntryVo;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rx.Observable;
import rx.subjects.PublishSubject;

public class BackupExporter {

  private final ProgramDao programRepo;
  private final ProgramDayWorkoutGroupDao dayWorkoutRepo;
  private final WorkoutGroupDao workoutGroupRepo;
  private final WorkoutGroupWorkoutDao groupWorkoutRepo;
  private final WorkoutDefDao workoutSetRepo;
  private final DayNotesDao notesRepo;
  private final WorkoutDao workoutRepo;
  private final MeasureDao measurementRepo;
  private final CycleDao cycleDao;
  private final NutritionEntryDao nutritionRepo;

  /**
   * A PublishSubject only delivers events sent after subscription, so listeners must subscribe
   * before `backup` runs or they miss the early stages. Progress with a true flag marks an error
   * message.
   */
  public PublishSubject<Progress> progressSubject = PublishSubject.create();
  private Resources resources;

  public BackupExporter(ProgramDao programRepo,
                        ProgramDayWorkoutGroupDao dayWorkoutRepo,
                        WorkoutGroupDao workoutGroupRepo,
                        WorkoutGroupWorkoutDao groupWorkoutRepo,
                        WorkoutDefDao workoutSetRepo,
                        DayNotesDao notesRepo, WorkoutDao workoutRepo,
                        MeasureDao measurementRepo,
                        CycleDao cycleDao,
                        NutritionEntryDao nutritionRepo, Resources r) {

    this.programRepo = programRepo;
    this.dayWorkoutRepo = dayWorkoutRepo;
    this.workoutGroupRepo = workoutGroupRepo;
    this.groupWorkoutRepo = groupWorkoutRepo;
    this.workoutSetRepo = workoutSetRepo;
    this.notesRepo = notesRepo;
    this.workoutRepo = workoutRepo;
    this.measurementRepo = measurementRepo;
    this.cycleDao = cycleDao;
    this.nutritionRepo = nutritionRepo;
    this.resources = r;
  }

  private void emitProgress(Progress p) {
    progressSubject.onNext(p);
  }

  /**
   * Builds the backup synchronously on the caller's thread by reading every DAO in turn. Programs
   * and nutrition entries are set only when non-empty, so those fields stay unset rather than
   * becoming empty arrays.
   */
  public BackupVo buildBackup() {
    BackupVo result = new BackupVo();

    result.setWorkouts(workoutRepo.getAllWorkouts());
    result.setMeasurements(measurementRepo.findAll());
    result.setCycles(cycleDao.getAll());
    List<ProgramVo> progs = programRepo.getUserPrograms();

    if (progs != null && progs.size() > 0) {
      final List<SuperProgramVo> sprogVos = new ArrayList<>();
      app.logging.Logger.info("progs.size()" + progs.size());

      for (int i = 0; i < progs.size(); i++) {
        ProgramVo progVo = progs.get(i);

        SuperProgramVo spv = new SuperProgramVo();
        spv.setpVo(progVo);

        // Every program gets its own day-to-workout-group rows, keyed by its pid.
        List pDays = dayWorkoutRepo.getProgramDays(progVo.getPid());

        spv.setPdwgVos(pDays);

        // Workout groups and workouts are attached to the first program only.

        if (i == 0) {

          // Custom workout groups, their group-workout links and user workouts are global rather
          // than per-program. They go on index 0 only, so a restore that reads them from the first
          // program sees them exactly once.
          List<WorkoutGroupVo> wgs = workoutGroupRepo.findCustom();
          app.logging.Logger.info("wg.size()" + wgs.size());
          spv.setWgVos(wgs);

          // Links from all custom groups are merged into one flat list, so three groups with 2, 0
          // and 4 links give six entries.
          List allWgws = new ArrayList<>();

          for (WorkoutGroupVo wgVo : wgs) {
            List wswList = groupWorkoutRepo.queryByGroup(wgVo);
            allWgws.addAll(wswList);
          }

          app.logging.Logger.info("allWgws.size()" + allWgws.size());
          spv.setWgwVos(allWgws);

          List pws = workoutSetRepo.getUserWorkouts();

          app.logging.Logger.info("pws.size()" + pws.size());
          spv.setwVos(pws);
        }

        sprogVos.add(spv);
      }
      // The setters take arrays, so the list is copied into a presized array of equal length.
      SuperProgramVo[] progVoArr = new SuperProgramVo[sprogVos.size()];
      sprogVos.toArray(progVoArr);

      result.setPrograms(progVoArr);
    } else {
      app.logging.Logger.info("progs.size() else");
    }

    List<NutritionEntryVo> nutritionEntries = nutritionRepo.findAll();

    if (nutritionEntries != null && nutritionEntries.size() > 0) {
      NutritionEntryVo[] progVoArr = new NutritionEntryVo[nutritionEntries.size()];
      nutritionEntries.toArray(progVoArr);
      result.setNutritionEntries(progVoArr);
    } else {
      app.logging.Logger.info("nutritionEntries.size() else");
    }

    result.setNotes(notesRepo.findAll());

    return result;
  }

  /**
   * The given backup may be null, in which case `performBackup` builds one from the database at
   * subscription time.
   */
  public Observable<TimedLabelEntry> backup(String path, BackupVo backup) {
    return Observable.just(backup)
        .flatMap(BackupStep.create(this, path));
  }

  /**
   * Package-private entry used by BackupStep. Every exception is caught here, so subscribers never
   * receive onError; a failure shows only as an error Progress followed by an empty Observable.
   */
  Observable performBackup(String folderPath, BackupVo backup) {
      try {
        emitProgress(new Progress(10, resources.getString(R.string.backup_getting_records), false));
        emitProgress(new Progress(10, resources.getString(R.string.backup_start_process), false));
        BackupVo bVo = null;

        // A caller-supplied BackupVo is written as is, without rereading the DAOs.
        if (backup == null) {
          bVo = buildBackup();
        } else {
          bVo = backup;
        }

        emitProgress(new Progress(20, resources.getString(R.string.backup_end_process), false));
        emitProgress(new Progress(20, resources.getString(R.string.backup_get_folder), false));
        emitProgress(new Progress(10, resources.getString(R.string.backup_start_process), false));


        File folder = FileUtils.ensureDirectory(folderPath);

        // Reports an unwritable folder through an error-flagged Progress that includes the path.
        if (!folder.exists() || !folder.canWrite()) {
          emitProgress(new Progress(0, resources.getString(R.string.cant_write_to_folder, folderPath), true));
        }
        // The name is "backup" plus the current epoch milliseconds and the extension, so
        // successive runs produce distinct files in the same folder.
        String fName = "backup" + (new Date().getTime()) + ".90DroidBkp";

        File f = new File(folder, fName);
        OutputStream fo = new FileOutputStream(f);

        ZipOutputStream zos = new ZipOutputStream(fo);
        // The archive holds exactly one entry, and its fixed name is what a reader must look up.
        ZipEntry ze = new ZipEntry("90Droid.json");
        zos.putNextEntry(ze);
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(zos, "UTF-8"));

        Gson gson = new Gson();
        gson.toJson(bVo, BackupVo.class, writer);

        // The JsonWriter buffers characters, so it is flushed before the zip is closed; otherwise
        // the tail of the JSON would be lost from the entry.
        writer.flush();

        // Closing the zip stream finishes the entry and writes the archive's central directory.
        zos.close();

        fo.flush();
        fo.close();

        emitProgress(new Progress(20, resources.getString(R.string.backup_end_process), false));
        emitProgress(new Progress(80, resources.getString(R.string.backup_share_menu), false));

        Uri uri = Uri.fromFile(f);

        if (bVo != null) {
          // Emits the backup's token, last-updated value and the absolute file path taken from the
          // file Uri.
          return Observable.just(new TimedLabelEntry(bVo.getToken(), bVo.getLastUpdated(), uri.getPath()));
        }

        emitProgress(new Progress(100, resources.getString(R.string.backup_success_location, uri.toString()), false));

      } catch (Exception ex) {
        // Any IO, Gson or resource failure lands here and is turned into a generic error message
        // for the progress listeners.
        app.logging.Logger.debug(ex, "Can't create backup");
        emitProgress(new Progress(0, resources.getString(R.string.backup_generic_error), true));
      }
      return Observable.empty();
  }
}
