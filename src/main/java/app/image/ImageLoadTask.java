package app.image;

/**
 * An image load with its priority (an enums.PriorityTable code) and the sequence number that
 * orders loads of equal priority.
 */
public final class ImageLoadTask implements Runnable {
    public final int priority;
    public final int sequence;
    public final Runnable work;

    public ImageLoadTask(int priority, int sequence, Runnable work) {
        this.priority = priority;
        this.sequence = sequence;
        this.work = work;
    }

    @Override
    public void run() {
        work.run();
    }
}
