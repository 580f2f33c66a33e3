package squire.duke.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;
import gg.normetro.duke.SquireDukeSucellusConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = Integer.MAX_VALUE - 1000000)
public class RunToggleTask extends Task {

    private final SquireDukeSucellus plugin;
    private final SquireDukeSucellusConfig config;

    @Inject
    RunToggleTask(SquireDukeSucellus plugin, SquireDukeSucellusConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        // if run is already enabled
        if (Movement.isRunEnabled()) {
            return false;
        }

        // if the current energy level is too low
        if (Movement.getRunEnergy() < 10) {
            return false;
        }

        Movement.toggleRun();

        return true;
    }
}
