package task.input;

/**
 * Set on displays by the input handler and the display selector.
 */
public enum DisplayState {
    InputNormal,  // can be receiving input
    InputActive,  // is receiving input
    InputIsRight, // input was correct
    InputIsWrong, // input was wrong
    NoInput       // cannot receive input
}
