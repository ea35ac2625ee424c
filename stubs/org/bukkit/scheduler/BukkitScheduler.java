/*
 * Stand-in for Bukkit's scheduler: repeating tasks, counted in ticks, run on the thread that ticks.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<long[]> times = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private long ticks;

	/** Runs the task on the tick that comes delay ticks from now, then each period ticks. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.add(new long[] {ticks + delay, period});
		tasks.add(task);
		return tasks.size();
	}
	/** One server tick: runs each task that is due. */
	public void tick() {
		for (int i = 0; i < tasks.size(); i++) {
			long[] time = times.get(i);
			if (time[0] <= ticks) {
				time[0] += time[1];
				tasks.get(i).run();
			}
		}
		ticks++;
	}
}
