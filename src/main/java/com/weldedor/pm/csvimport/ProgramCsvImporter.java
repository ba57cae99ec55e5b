/*
 * Reads a CSV program description record by record, checks that its PROGRAM, GROUP, DAY and
 * EXERCISE records refer to each other consistently, then writes a program, its exercise
 * definitions, groups, group-exercise links and day layout through the injected DAOs. The public
 * import methods only build an Observable around ImportTask, which calls back into parseAndSave
 * when subscribed. parseAndSave works in three stages: collect records into name sets, lists and
 * maps; compare those sets with each other and with the database; then insert in dependency order,
 * exercises and groups first to obtain ids, then links, then days. Most rejections go through
 * fail, which logs and throws.
 */
package com.weldedor.pm.csvimport;

import android.content.res.Resources;

import com.opencsv.CSVReader;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.model.SuperProgramVo;
import com.weldedor.droid90lib.model.Workout;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.database.WorkoutDefDao;
import com.weldedor.pm.database.WorkoutGroupDao;
import com.weldedor.pm.database.WorkoutGroupWorkoutDao;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;
import com.weldedor.util.NameSequencer;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;

import app.logging.Logger;

public class ProgramCsvImporter {

    /**
     * Set once by the constructor and used only inside parseAndSave; resources supplies the
     * default program name.
     */
    private WorkoutDefDao workoutDefRepository;
    private WorkoutGroupDao workoutGroupRepository;
    private WorkoutGroupWorkoutDao groupWorkoutRepository;
    private ProgramDayWorkoutGroupDao programDayRepository;
    private ProgramDao programRepository;
    private Resources resources;

    @Inject
    public ProgramCsvImporter(
            WorkoutDefDao workoutDefRepository,
            WorkoutGroupDao workoutGroupRepository,
            WorkoutGroupWorkoutDao groupWorkoutRepository,
            ProgramDayWorkoutGroupDao programDayRepository,
            ProgramDao programRepository,
            Resources resources) {

        this.workoutDefRepository = workoutDefRepository;
        this.workoutGroupRepository = workoutGroupRepository;
        this.groupWorkoutRepository = groupWorkoutRepository;
        this.programDayRepository = programDayRepository;
        this.programRepository = programRepository;
        this.resources = resources;
    }

    /**
     * Prefixes the message with the record count, logs it and always throws, so code after a fail
     * call in the same branch never runs; for example fail(12, "Invalid GROUP: Empty Name") throws
     * "12:Invalid GROUP: Empty Name". After the read loop the number is the count of the last
     * record.
     */
    private void fail(int lineNumber, String message) throws Exception {
        String fullMessage = "" + lineNumber + ":" + message;
        Logger.error(fullMessage);
        throw new Exception(fullMessage);
    }

    /**
     * Same as the two-argument form with no source name, so a default program's notes carry no
     * source.
     */
    public Observable<Void> importFromReader(InputStreamReader reader) {
        return importFromReader(reader, null);
    }

    public Observable<Void> importFromReader(InputStreamReader reader, String sourceName) {
        // Nothing is read until the Observable is subscribed; the parse then runs synchronously on
        // whichever thread subscribes and emits the null result of parseAndSave.
        return Observable.fromCallable(ImportTask.create(this, reader, sourceName));
    }

    public Observable<Void> importFromFile(String pathToFile) throws FileNotFoundException {
        // The FileReader is opened here, so a missing file throws FileNotFoundException at call
        // time rather than through the Observable; the path becomes the source name.
        return importFromReader(new FileReader(pathToFile), pathToFile);
    }

    /**
     * Synchronously Parse the CSV
     * @param reader that contains the input
     * @param sourceName shown in the default program description, may be null
     * @return null (Void)
     * @throws Exception on parsing or reference errors
     */
    Void parseAndSave(InputStreamReader reader, String sourceName) throws Exception {
        CSVReader csvReader = null;
        try {
            // Once this succeeds csvReader is non-null, so the finally block closes it.
            csvReader = new CSVReader(reader);

            // lineNumber counts records returned by readNext, comments included, and
            // programLineNumber stays 0 until a PROGRAM record has been accepted.
            int lineNumber = 0;
            int programLineNumber = 0;
            // Holds only the ProgramVo from a PROGRAM record; it has none when the file has no
            // PROGRAM record.
            SuperProgramVo parsedData = new SuperProgramVo();
            // These four sets serve only the consistency checks: groups referenced by DAY records,
            // exercises referenced by GROUP records, groups declared by GROUP records and
            // exercises declared by EXERCISE records.
            Set<String> groupNamesInDaysDefinition = new HashSet<>();
            Set<String> exerciseNamesInGroupsDefinition = new HashSet<>();
            Set<String> groupNamesDefinedInGroupsDefinition = new HashSet<>();
            Set<String> exerciseNamesDefinedInExercisesDefinition = new HashSet<>();

            // Ordered list of group names per DAY
            List<List<String>> groupsByDayFromDaysDefinition = new ArrayList<>();
            //Map <GroupName, List of exercises> from group definition
            Map<String, List<String>> exercisesByGroupFromGroupsDefinition = new HashMap<>();

            // Declared exercises and groups in file order, inserted only after every check has
            // passed.
            List<WorkoutDefVo> exercisesDefinition = new ArrayList<>();
            List<WorkoutGroupVo> groupDefinitions = new ArrayList<>();

            String[] line;
            while ((line = csvReader.readNext()) != null) {
                lineNumber++;

                if (line.length > 0) {
                    String keyWord = line[0];
                    // Keywords match the whole first cell, case-sensitively: a first cell "#" is a
                    // comment, but "# note" or "program" falls to default and fails.
                    switch (keyWord) {
                        case "#":
                        case "":
                            // comment or empty line
                            break;
                        case "PROGRAM":
                            // A second PROGRAM record fails and reports the line of the first.
                            if (programLineNumber != 0) {
                                fail(lineNumber, "Invalid PROGRAM line, already defined in line:" + programLineNumber);
                            }

                            // Exactly three cells, PROGRAM,name,notes; the notes cell may be empty
                            // but must be present.
                            if (line.length == 3) {
                                ProgramVo programVo = new ProgramVo();
                                programVo.setName(line[1]);
                                programVo.setNotes(line[2]);
                                parsedData.setpVo(programVo);
                            } else {
                                fail(lineNumber, "Invalid PROGRAM line, expecting 3 values");
                            }
                            programLineNumber = lineNumber;

                            break;
                        case "GROUP":
                            // Needs at least four cells, GROUP,name,notes and one or more exercise
                            // names; for example GROUP,Legs,,Squat,Lunge gives group Legs with
                            // empty notes and exercises [Squat, Lunge].
                            if (line.length > 3) {
                                List<String> parsedExercisesInTheGroup = new ArrayList<>();

                                String groupName = line[1];
                                String groupNotes = line[2];

                                if ("".equals(groupName)) {
                                    fail(lineNumber, "Invalid GROUP: Empty Name");
                                }
                                // Group names must be unique within the file; a name already in
                                // the database is not rejected here but reused when saving.
                                if (groupNamesDefinedInGroupsDefinition.contains(groupName)) {
                                    fail(lineNumber, "Invalid GROUP: duplicate Name");
                                }
                                groupNamesDefinedInGroupsDefinition.add(groupName);

                                WorkoutGroupVo groupDefinition = new WorkoutGroupVo();
                                groupDefinition.setName(groupName);
                                groupDefinition.setNotes(groupNotes);
                                groupDefinitions.add(groupDefinition);

                                // Exercise cells keep their order in the group's list; a name
                                // repeated within one group stays twice in the list but once in
                                // the set.
                                for (int i = 3; i < line.length; i++) {
                                    String exerciseName = line[i];
                                    if ("".equals(exerciseName)) {
                                        fail(lineNumber, "Invalid GROUP: " + groupName + ": Empty exercise name");
                                    }

                                    // Keep all used exercise names for reference/consistency check
                                    exerciseNamesInGroupsDefinition.add(exerciseName);
                                    // Add all exercises in the group to list of associated exercises
                                    parsedExercisesInTheGroup.add(exerciseName);
                                }

                                // Added all gathered exercise names to the group map for later reference
                                exercisesByGroupFromGroupsDefinition.put(groupName, parsedExercisesInTheGroup);
                            } else {
                                fail(lineNumber, "Invalid GROUP line, expecting at least GROUP name, notes and one EXERCISE Name");
                            }
                            break;
                        case "DAY":
                            // Needs at least one group after DAY; each DAY record is one day, in
                            // file order, and a group may appear in several days or twice in one.
                            if (line.length > 1) {
                                List<String> groupsOfTheDay = new ArrayList<>();
                                for (int i = 1; i < line.length; i++) {
                                    String groupName = line[i];
                                    if ("".equals(groupName)) {
                                        // The day number counts DAY records, so an empty cell in
                                        // the third DAY record reports "Invalid DAY:3".
                                        fail(lineNumber, "Invalid DAY:" + (groupsByDayFromDaysDefinition.size() + 1) + ": Empty Name");
                                    }
                                    // Add them all to collect unique names for reference / consistency check
                                    groupNamesInDaysDefinition.add(groupName);
                                    // Add them to current day list to save order
                                    groupsOfTheDay.add(groupName);
                                }
                                // Store the list for this DAY
                                groupsByDayFromDaysDefinition.add(groupsOfTheDay);
                            } else {
                                fail(lineNumber, "Invalid DAY line, expecting at least one GROUP Name");
                            }
                            break;
                        case "EXERCISE":
                            // Exactly eight cells, EXERCISE,name,notes,type,target
                            // value,unit,sets,reps, which is the seven values after the keyword.
                            if (line.length == 8) {
                                String exerciseName = line[1];
                                if ("".equals(exerciseName)) {
                                    fail(lineNumber, "Invalid EXERCISE: Empty Name");
                                }

                                // Names must be unique within the file; clashes with exercises
                                // already in the database are checked only after all records are
                                // read.
                                if (exerciseNamesDefinedInExercisesDefinition.contains(exerciseName)) {
                                    fail(lineNumber, "Invalid EXERCISE: duplicate Name:" + exerciseName);
                                }
                                exerciseNamesDefinedInExercisesDefinition.add(exerciseName);

                                WorkoutDefVo parsedExerciseVo = new WorkoutDefVo();
                                parsedExerciseVo.setName(exerciseName);
                                parsedExerciseVo.setNotes(line[2]);
                                String exerciseType = line[3];
                                if (!Workout.isValidType(exerciseType)) {
                                    fail(lineNumber, "Invalid EXERCISE type:");
                                }
                                parsedExerciseVo.setType(exerciseType);
                                // A non-numeric target, sets or reps cell throws
                                // NumberFormatException from parseInt directly, without the line
                                // prefix or the log entry that fail adds.
                                parsedExerciseVo.setTargetValue(Integer.parseInt(line[4]));
                                parsedExerciseVo.setUnit(line[5]);
                                parsedExerciseVo.setSets(Integer.parseInt(line[6]));
                                parsedExerciseVo.setReps(Integer.parseInt(line[7]));

                                exercisesDefinition.add(parsedExerciseVo);

                            } else {
                                fail(lineNumber, "Invalid EXERCISE line, expecting 7 values");
                            }
                            break;
                        default:
                            // Any other keyword rejects the whole file.
                            fail(lineNumber, "Invalid line starts with" + keyWord);
                            break;

                    }
                } else {
                    // A record with no cells is skipped and is not an error.
                    Logger.debug("Ignoring empty line");
                }
            }
            // Only a reader that yields no records at all is empty; a file of comments alone
            // passes and later gets a default program with no days.
            if (lineNumber == 0) {
                throw new Exception("Empty file");
            }

            // Consistency check
            Set<String> groupNamesInDaysNotDefinedInGroupsDefinition = new HashSet<>(groupNamesDefinedInGroupsDefinition);
            // Declared groups minus groups used by days: with GROUP A, GROUP B and only DAY,A the
            // result is [B] and the import fails.
            groupNamesInDaysNotDefinedInGroupsDefinition.removeAll(groupNamesInDaysDefinition);
            if (!groupNamesInDaysNotDefinedInGroupsDefinition.isEmpty()) {
                fail(lineNumber, "You have declared GROUPS that are not part of any DAY" + Arrays.toString(groupNamesInDaysNotDefinedInGroupsDefinition.toArray()));
            }

            Set<String> groupNamesInDaysDefinedInGroupsDefinition = new HashSet<>(groupNamesInDaysDefinition);
            // Groups used by days but not declared in the file must already exist in the database,
            // looked up by name.
            groupNamesInDaysDefinedInGroupsDefinition.removeAll(groupNamesDefinedInGroupsDefinition);
            Set<String> groupNamesInDaysNotDefinedAtAll = new HashSet<>();
            for (String groupName : groupNamesInDaysDefinedInGroupsDefinition) {
                WorkoutGroupVo group = workoutGroupRepository.findByName(groupName);
                if (group == null) {
                    groupNamesInDaysNotDefinedAtAll.add(groupName);
                }
            }
            if (!groupNamesInDaysNotDefinedAtAll.isEmpty()) {
                fail(lineNumber, "DAYS have GROUPS that are not declared or existing in database" + Arrays.toString(groupNamesInDaysNotDefinedAtAll.toArray()));
            }

            Set<String> exercisesDeclaredNotUsedInGroups = new HashSet<>(exerciseNamesDefinedInExercisesDefinition);
            // Every declared exercise must appear in at least one GROUP record.
            exercisesDeclaredNotUsedInGroups.removeAll(exerciseNamesInGroupsDefinition);
            if (!exercisesDeclaredNotUsedInGroups.isEmpty()) {
                fail(lineNumber, "You have declared EXERCISES that are not part of any GROUP" + Arrays.toString(exercisesDeclaredNotUsedInGroups.toArray()));
            }

            Set<String> exercisesUsedInGroupsDefinedNotAtAll = new HashSet<>(exerciseNamesInGroupsDefinition);
            // Exercises used by groups but not declared in the file must already exist in the
            // database.
            exercisesUsedInGroupsDefinedNotAtAll.removeAll(exerciseNamesDefinedInExercisesDefinition);
            Set<String> exerciseUsedInGroupsNotDefinedInExercisesNorInDatabase = new HashSet<>();
            for (String exerciseName : exercisesUsedInGroupsDefinedNotAtAll) {
                WorkoutDefVo workoutDef = workoutDefRepository.getWorkoutByName(exerciseName);
                if (workoutDef == null) {
                    exerciseUsedInGroupsNotDefinedInExercisesNorInDatabase.add(exerciseName);
                }
            }
            if (!exerciseUsedInGroupsNotDefinedInExercisesNorInDatabase.isEmpty()) {
                fail(lineNumber, "GROUPS have EXERCISES that are not declared or existing in database" + Arrays.toString(exerciseUsedInGroupsNotDefinedInExercisesNorInDatabase.toArray()));
            }

            // Without a PROGRAM record, the name is the my_program string plus " from CSV", and
            // the notes name the source when one was given.
            ProgramVo wProgramVo = parsedData.getpVo();
            if (wProgramVo == null) {
                wProgramVo = new ProgramVo();
                wProgramVo.setName(resources.getString(R.string.my_program) + " from CSV");
                if (sourceName != null) {
                    wProgramVo.setNotes("Program Imported from CSV:" + sourceName);
                } else {
                    wProgramVo.setNotes("Program Imported from CSV");
                }
            }
            //DAO check if program name exists and generate UNIQUE name from existings
            if (programRepository.findByName(wProgramVo.getName()) != null) {
                // A clash with an existing program name is resolved by NameSequencer rather than
                // failing the import.
                wProgramVo.setName(NameSequencer.generateUniqueName(wProgramVo.getName(), programRepository));
            }

            // Exercises declared in the file must not exist yet; checked before anything is written.
            for (WorkoutDefVo workoutDefVo : exercisesDefinition) {
                if (workoutDefRepository.getWorkoutByName(workoutDefVo.getName()) != null) {
                    fail(lineNumber, "Existing EXERCISE:" + workoutDefVo.getName());
                }
            }

            //CREATE NEW Program
            Long parsedProgramId = programRepository.insertProgram(wProgramVo);

            //RETRIEVE Path ID
            Long parsedPathId = programRepository.findById(parsedProgramId).getPid();

            // create workout definitions in db for each workout definition
            Map<String, Long> workoutDefIdByNameMap = new HashMap<>();
            // Each new exercise is inserted, then reread with getWorkoutByRowId to get its wid,
            // the id that group links use; the map lets the link step find ids by name.
            for (WorkoutDefVo workoutDefVo : exercisesDefinition) {
                WorkoutDefVo existingExercise = workoutDefRepository.getWorkoutByName(workoutDefVo.getName());

                if (existingExercise != null) {
                    fail(lineNumber, "Existing EXERCISE:" + workoutDefVo.getName());

                    workoutDefIdByNameMap.put(workoutDefVo.getName(), existingExercise.getWid());

                } else {
                    long savedWorkoutDefId = workoutDefRepository.insertWorkout(workoutDefVo);
                    WorkoutDefVo savedWorkoutDef = workoutDefRepository.getWorkoutByRowId(savedWorkoutDefId);
                    workoutDefIdByNameMap.put(workoutDefVo.getName(), savedWorkoutDef.getWid());
                }
            }

            // create definitions of empty group, load their IDs
            Map<String, Long> workoutGroupsIdByNameMap = new HashMap<>();
            // A group name already in the database reuses that group's wgid instead of inserting,
            // so the links below are passed to replaceAll under the existing id; new groups are
            // inserted with insert5 and reread by findById for their wgid.
            for (WorkoutGroupVo workoutGroupVo : groupDefinitions) {
                // if group exists get the ID else create group
                WorkoutGroupVo existingGroup = workoutGroupRepository.findByName(workoutGroupVo.getName());

                if (existingGroup != null) {
                    workoutGroupsIdByNameMap.put(workoutGroupVo.getName(), existingGroup.getWgid());
                } else {
                    long savedWorkoutGroupId = workoutGroupRepository.insert5(workoutGroupVo);
                    WorkoutGroupVo savedWorkoutGroup = workoutGroupRepository.findById(savedWorkoutGroupId);
                    workoutGroupsIdByNameMap.put(workoutGroupVo.getName(), savedWorkoutGroup.getWgid());
                }
            }

            //Associate group exercises now that we have ID for group and exercises defs
            for (String groupName : exercisesByGroupFromGroupsDefinition.keySet()) {

                // Exercises keep the order of their GROUP record; groups are visited in HashMap
                // order, which is unspecified, but each group is written on its own.
                List<String> exercisesInTheGroup = exercisesByGroupFromGroupsDefinition.get(groupName);

                List<WorkoutGroupWorkoutVo> groupWorkouts = new ArrayList<>();

                for (String exerciseName : exercisesInTheGroup) {

                    WorkoutGroupWorkoutVo groupWorkoutVO = new WorkoutGroupWorkoutVo();
                    Long wdVoId = workoutDefIdByNameMap.get(exerciseName);
                    // exercise not declared in the CSV but already in the database
                    if (wdVoId == null) {
                        // The database check above found every such name, so this lookup is
                        // expected to return a definition.
                        wdVoId = workoutDefRepository.getWorkoutByName(exerciseName).getWid();
                    }
                    groupWorkoutVO.setWid(wdVoId);
                    groupWorkouts.add(groupWorkoutVO);
                }

                // One call per declared group with its full list of links; groups used only in DAY
                // records are not touched.
                groupWorkoutRepository.replaceAll(workoutGroupsIdByNameMap.get(groupName), groupWorkouts);
            }


            //Add all required relations in db for each day
            List<ProgramDayWorkoutGroupVo> programDays = new ArrayList<>();
            // One ProgramDayWorkoutGroupVo per DAY record, in file order, holding that day's
            // groups in their cell order.
            for (List<String> daysGroups : groupsByDayFromDaysDefinition) {
                ProgramDayWorkoutGroupVo programDay = new ProgramDayWorkoutGroupVo();
                for (String groupName : daysGroups) {
                    WorkoutGroupVo group = new WorkoutGroupVo();
                    Long groupId = workoutGroupsIdByNameMap.get(groupName);
                    // group not declared in the CSV but already in the database
                    if (groupId == null) {
                        // Groups named only in DAY records come from the database, where the
                        // earlier check found them.
                        groupId = workoutGroupRepository.findByName(groupName).getWgid();
                    }
                    group.setWgid(groupId);
                    programDay.addWorkoutGroup(group);
                }
                programDays.add(programDay);
            }

            // Days are stored under the pid read back after the insert, not under the id that
            // insertProgram returned.
            programDayRepository.replaceProgramDays(parsedPathId, programDays);

        } finally {
            // Closes the CSVReader whether parsing returned or threw; an IOException on close is
            // swallowed so it cannot replace an exception already in flight.
            if (csvReader != null) {
                try {
                    csvReader.close();
                } catch (IOException e) {
                    // ignore close issues
                }
            }
        }

        // The Void result exists only to satisfy Callable and Observable<Void>.
        return null;
    }

}
