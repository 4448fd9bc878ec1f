/*
 * Pending tasks that TaskRunnable kind 1 runs from the head, stopping while blocker is non-null; a
 * task that throws stays in the list.
 */
package tasks;

import java.util.ArrayList;

import support.PendingTask;

public final class TaskQueue {
    public final ArrayList<PendingTask> pendingTasks = new ArrayList<>();
    public Object blocker;
}
