// Stand-in for net.minecraftforge.fml.event.IModBusEvent (Forge 47), which no registry here serves.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
