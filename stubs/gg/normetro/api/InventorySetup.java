// Stand-in for the framework's saved inventory setup (only a type to the plug-in).
package gg.normetro.api;

public class InventorySetup
{
}
