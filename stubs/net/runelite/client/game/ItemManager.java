// Stand-in for the game client's ItemManager (only injected by the plug-in).
package net.runelite.client.game;

public class ItemManager
{
}
