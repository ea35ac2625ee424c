/*
 * Stand-in for PlotSquared's PlayerClaimPlotEvent: a player claimed a plot.
 */
package com.plotsquared.bukkit.events;

import org.bukkit.event.Event;

public class PlayerClaimPlotEvent extends Event {
}
