package gg.normetro.duke.overlay;

import com.google.inject.Inject;

import gg.normetro.duke.SquireDukeSucellus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;

// Shows the plugin's kill count in the canvas's top-left corner.
public class SquireDukeSucellusInfoBox extends Overlay {

    private final SquireDukeSucellus plugin;

    @Inject
    public SquireDukeSucellusInfoBox(SquireDukeSucellus plugin) {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        String text = "Kills: " + plugin.getCounter();
        graphics.setColor(Color.WHITE);
        graphics.drawString(text, 10, 20);
        return new Dimension(graphics.getFontMetrics().stringWidth(text), graphics.getFontMetrics().getHeight());
    }
}
