/*
 * Stand-in for Bukkit's Event: what a plug-in fires and the listeners take.
 */
package org.bukkit.event;

public abstract class Event {
}
