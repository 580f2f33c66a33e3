package gg.normetro.duke;

import gg.normetro.api.BankLocation;
import gg.normetro.api.SetupSelection;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireduke")
public interface SquireDukeSucellusConfig extends Config {
    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        return BankLocation.GRAND_EXCHANGE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The saved loadout to withdraw at the bank")
    default SetupSelection bankLoadout() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The saved equipment to special attack with")
    default SetupSelection specGear() {
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "safeDodge", name = "Safe dodge", description = "Dodge the gaze up to two ticks after it starts")
    default boolean safeDodge() {
        return false;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink a restore at")
    default int drinkPrayerAt() {
        return 20;
    }

    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hitpoints to eat at")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "lightbearer", name = "Lightbearer", description = "Use the lightbearer while no boss is in sight")
    default boolean lightbearer() {
        return false;
    }

    @ConfigItem(keyName = "lowHpSpec", name = "Low HP spec", description = "Limit special attacks to low HP")
    default boolean lowHpSpec() {
        return false;
    }
}
