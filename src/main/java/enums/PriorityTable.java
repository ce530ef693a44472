package enums;

/**
 * Load priorities as codes: 1 low, 2 normal, 3 high.
 */
public final class PriorityTable {
    private PriorityTable() {
    }

    /** The ordinal of a priority code; higher sorts first. */
    public static int ordinalOf(int priority) {
        return priority - 1;
    }
}
