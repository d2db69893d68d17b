package net.minecraftforge.fml;

import java.util.Map;

/** Stand-in for Forge's RegistryObject: the entry registered under its name, once registered. */
public class RegistryObject<T> {
	private final String name;
	private final Map<String, ? super T> registry;

	public RegistryObject(String name, Map<String, ? super T> registry) {
		this.name = name;
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public T get() {
		// Gives null before registration in this stub, unlike Forge, whose get throws.
		return (T)registry.get(name);
	}
}
