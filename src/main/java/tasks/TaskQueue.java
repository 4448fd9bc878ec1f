package tasks;

import java.util.ArrayList;

public final class TaskQueue {
    public final ArrayList pendingTasks = new ArrayList();
    public Object blocker;
}
