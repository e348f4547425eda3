// Stand-in for the Bukkit API, no real server.
package org.bukkit.material;

public class MaterialData {
}
