/*
 * Sort orders a builder can request for its finished tasks.
 */
package generator;

public enum SortOrder {
	NONE,
	ASCENDING,
	DESCENDING;
}
