package task.input;

/**
 * Append also allows partial answers; Replace judges each entry whole.
 */
public enum InputMode {
    Replace, // new input replaces old
    Append   // new input is added to old
}
