/*
 * Runnable that asks a MyPhotosAdapter to refresh its header. Both values of kind do the same
 * thing.
 */
package app.adapters;

public final class DelayedRefreshTask implements Runnable {
    public final int kind;
    public final MyPhotosAdapter owner;

    public DelayedRefreshTask(MyPhotosAdapter myPhotosAdapter, int kind) {
        this.kind = kind;
        this.owner = myPhotosAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // headerIndex is read when run executes, not when the task is built, so it picks
                // up any change made in between.
                this.owner.refreshHeader(this.owner.headerIndex);
                break;
            default:
                this.owner.refreshHeader(this.owner.headerIndex);
                break;
        }
    }
}
