/*
 * A TaskGenerator whose computeValue ignores its arguments and returns 4 when enabled and 5
 * otherwise. setEnabled switches between the two.
 */
package hints;

import arithmetic.Operation;
import generator.TaskBuilder;
import generator.TaskGenerator;

public class HintRule extends TaskGenerator {

    private boolean enabled;

    public HintRule() {
        super(0);
    }

    @Override
    protected int computeValue(int index, TaskBuilder taskBuilder, Operation operation) {
        return enabled ? 4 : 5;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
