package app.image;

import java.util.concurrent.FutureTask;

import enums.PriorityTable;

/**
 * A {@link FutureTask} ordered by the priority of its task, and by the task's
 * sequence number when priorities are equal.
 */
public final class PriorityFutureTask extends FutureTask implements Comparable {
    public final ImageLoadTask task;

    public PriorityFutureTask(ImageLoadTask task) {
        super(task, null);
        this.task = task;
    }

    @Override
    public int compareTo(Object o) {
        PriorityFutureTask other = (PriorityFutureTask) o;
        int priority = task.priority;
        int otherPriority = other.task.priority;
        // Equal priorities order by sequence, smaller first. Otherwise the task whose priority has
        // the larger PriorityTable ordinal sorts first.
        return priority == otherPriority ? task.sequence - other.task.sequence : PriorityTable.ordinalOf(otherPriority) - PriorityTable.ordinalOf(priority);
    }
}
