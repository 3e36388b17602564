// Stand-in for the AppInit start-up task library (cn.zhaiyifan.appinit.Flow): tasks ordered by
// their wave number; lower waves run first.
package cn.zhaiyifan.appinit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Flow {
    private final String name;
    private final Map<Integer, List<Task>> waves = new TreeMap<>();

    public Flow(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Flow addTask(int wave, Task task) {
        List<Task> tasks = waves.get(wave);
        if (tasks == null) {
            tasks = new ArrayList<>();
            waves.put(wave, tasks);
        }
        tasks.add(task);
        return this;
    }

    /** Runs every task wave by wave on the calling thread. */
    void run() {
        for (List<Task> tasks : waves.values()) {
            for (Task task : tasks) {
                task.run();
            }
        }
    }
}
