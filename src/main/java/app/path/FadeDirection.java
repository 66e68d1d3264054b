/*
 * Fade target for the Utils fade animators: IN fades to opaque, OUT and NONE fade to transparent.
 */
package app.path;

public enum FadeDirection {
	NONE,
	IN,
	OUT;
}
