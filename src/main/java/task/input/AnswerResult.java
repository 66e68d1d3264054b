/*
 * Three possible outcomes of checking typed input: correct, incorrect, or not yet judged.
 */
package task.input;

public enum AnswerResult {
    Right,
    Wrong,
    None
}
