// Stand-in for the framework's config value that selects one of the host's saved setups by name.
package gg.normetro.api;

import java.util.HashMap;
import java.util.Map;

public class SetupSelection
{
	private static final Map<String, Object> SAVED = new HashMap<>();

	private final String selected;

	public SetupSelection(String selected)
	{
		this.selected = selected;
	}

	/** Saves a setup under its name, as the host's setup editor does. */
	public static void save(String name, Object setup)
	{
		SAVED.put(name, setup);
	}

	/** The selected setup's name; null when none is selected. */
	public String getSelected()
	{
		return selected;
	}

	/** The saved setup of that type with the selected name; null when there is none. */
	public <T> T selected(Class<T> type)
	{
		Object setup = selected == null ? null : SAVED.get(selected);
		return type.isInstance(setup) ? type.cast(setup) : null;
	}
}
