/*
 * Stand-in for Bukkit's scheduler: repeating tasks, counted in ticks, run on the thread that ticks.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static class Task {
		final Runnable run;
		final long period;
		long due;

		Task(Runnable run, long due, long period) {
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}

	private final List<Task> tasks = new ArrayList<>();
	private long ticks;

	/** Runs the task on the tick that comes delay ticks from now, then each period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, ticks + delay, period));
		return tasks.size();
	}
	/** One server tick: runs each task that is due. */
	public void tick() {
		for (Task task : tasks) {
			if (task.due <= ticks) {
				task.due += task.period;
				task.run.run();
			}
		}
		ticks++;
	}
}
