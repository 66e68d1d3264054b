/*
 * Arithmetic operators, each holding the symbol that toString returns, with division shown as a
 * colon.
 */
package arithmetic;

public enum Operation {
    PLUS("+"),
    MINUS("-"),
    MULTIPLICATION("*"),
    DIVISION(":"),
    NOT_DEFINED("-1");

    private String symbol;

    Operation(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
