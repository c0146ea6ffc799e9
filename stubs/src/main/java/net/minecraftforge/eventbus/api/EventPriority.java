// Stand-in for net.minecraftforge.eventbus.api.EventPriority (Forge 47), which no registry here serves.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
