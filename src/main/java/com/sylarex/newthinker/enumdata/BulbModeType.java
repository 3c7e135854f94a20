/*
 * Maps bulb modes to numeric codes, which are not in declaration order: SUNLIGHT is 1 and DINNER
 * is 2.
 */
package com.sylarex.newthinker.enumdata;

public enum BulbModeType {

	SWITCH(0), DINNER(2), SUNLIGHT(1), READING(3), MOVIE(4), SLEEP(5), THREE_CHANGE(20), THREE_FLASH(21), SEVEN_CHANGE(22), SEVEN_FLASH(23), SEVEN_GRADIENT(24);

	private int mode;

	BulbModeType(int mode) {
		this.mode = mode;
	}

	/**
	 * @return the mode
	 */
	public final int getMode() {
		return mode;
	}

	/**
	 * @param mode
	 *            the mode to set
	 */
	public final void setMode(int mode) {
		// Each constant is a single instance, so this changes the code for that mode everywhere in
		// the process.
		this.mode = mode;
	}

}
