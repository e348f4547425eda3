// Stand-in for the Bukkit API, no real server.
package org.bukkit.event;

/**
 * No handler list here, unlike Bukkit, whose events must give getHandlers.
 */
public abstract class Event {
}
