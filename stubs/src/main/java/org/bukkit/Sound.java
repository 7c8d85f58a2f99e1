// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Sound {
    BAT_TAKEOFF, LEVEL_UP
}
