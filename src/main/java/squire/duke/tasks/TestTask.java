package squire.duke.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.duke.SquireDukeSucellus;

@TaskDesc(name = "Test Task", priority = Integer.MAX_VALUE)
public class TestTask extends Task {


    final EventTracker state;
    final SquireDukeSucellus plugin;

    @Inject
    public TestTask(SquireDukeSucellus plugin){
            this.plugin = plugin;
            this.state = plugin.getListener();

    }

    @Override
    public boolean run() {
        return false;
    }

}
