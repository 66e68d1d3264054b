/*
 * Lock status with a third UNDEFINED value beside locked and unlocked.
 */
package de.fendalia.conni.lernspass.mathe2lite.widget;

public enum LockState {

	LOCKED,
	UNLOCKED,
	UNDEFINED;
}
