/*
 * SpriteFrame maps ints to these by ordinal, so order matters.
 */
package sprite;

public enum FlipMode {
    FLIP_NONE,
    FLIP_AXIS_VERTICAL,
    FLIP_AXIS_HORIZONTAL,
    FLIP_BOTH
}
