// Stand-in for Forge's class: the base of every event on the bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
