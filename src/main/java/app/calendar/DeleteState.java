/*
 * Two constants: DELETING with ordinal 0 and DELETED with ordinal 1.
 */
package app.calendar;

public enum DeleteState {
	DELETING,
	DELETED
}
