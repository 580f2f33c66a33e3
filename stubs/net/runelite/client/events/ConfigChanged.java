// Stand-in for the game client's ConfigChanged event.
package net.runelite.client.events;

public class ConfigChanged
{
}
