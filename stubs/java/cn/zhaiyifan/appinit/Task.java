// Stand-in for the AppInit start-up task library (cn.zhaiyifan.appinit.Task): a named piece of
// start-up work.
package cn.zhaiyifan.appinit;

public abstract class Task {
    private final String name;

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The work. */
    protected abstract void start();

    void run() {
        start();
    }
}
