/*
 * Works out which program is selected from stored preferences and looks up its name through the
 * program DAO. getCurrentProgramId prefers a stored program pid and otherwise maps a program key
 * string to fixed ids 2 to 8. The name and string accessors both go through it.
 */
package com.weldedor.fitxt.service;

import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;

import javax.inject.Inject;

public class ProgramService {

	private final AppPreferences settings;
	private final ProgramDao programRepository;

	@Inject
	public ProgramService(AppPreferences settings, ProgramDao programRepository) {
		this.settings = settings;
		this.programRepository = programRepository;
	}

	public String getCurrentProgramName() {
		ProgramVo program = programRepository.findByPid(getCurrentProgramId());
		// An id with no stored program yields an empty string rather than null.
		return program != null ? program.getName() : "";
	}

	public String getProgramName() {
		return getCurrentProgramName();
	}

	/**
	 * The result is 1 when no pid is stored and the key matches no case, or when the stored pid is
	 * not found; in the second case the stored pid is also reset to 1. Example: pid 0 with key
	 * "lean" gives 2, while pid 9 with no program 9 gives 1.
	 */
	public long getCurrentProgramId() {
		String currentProgram = settings.getSelectedProgram();
		long currentPid = settings.getSelectedProgramPid();
		long currentProgramId = 1;
		if (currentPid != 0) {
			ProgramVo p = programRepository.findByPid(currentPid);
			if (p == null) {
				settings.setSelectedProgramPid(1);
			} else {
				currentProgramId = currentPid;
			}
		}
		else {
			switch (currentProgram) {
				case "lean":
					currentProgramId = 2;
					break;
				case "doubles":
					currentProgramId = 3;
					break;

				case "classic_plus":
					currentProgramId = 4;
					break;

				case "lean_plus":
					currentProgramId = 5;
					break;

				case "doubles_plus":
					currentProgramId = 6;
					break;


				case "insanity_classic":
					currentProgramId = 7;
					break;

				case "insanity_deluxe":
					currentProgramId = 8;
					break;

			}
		}
		return currentProgramId;
	}

	/**
	 * Returns the current program id as a string.
	 */
	public String getCurrentProgramIdAsString() {
		return "" + getCurrentProgramId();
	}
}
