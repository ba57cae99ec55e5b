/*
 * Lets a program fragment update its host's share item without knowing the host's class; the
 * events it passes are plain value holders.
 */
package com.weldedor.pm.activity;

/**
 * Implemented by the screens hosting a program's details fragment. The fragment hands over the
 * shared program's id and name once the server knows it, which the host offers through its share
 * item, and clears them otherwise.
 */
public interface ProgramUpdateListener {

	void clearShareData();

	void setShareData(ProgramUpdateEvent shareData);

	/**
	 * The program's id as text and its name.
	 */
	class ProgramUpdateEvent {
		/**
		 * Both fields are final, so a changed program needs a new event.
		 */
		public final String program;
		public final String details;

		public ProgramUpdateEvent(String program, String details) {
			this.program = program;
			this.details = details;
		}
	}
}
