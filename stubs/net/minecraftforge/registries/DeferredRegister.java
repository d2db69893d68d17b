package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;

/** Stand-in for Forge's DeferredRegister: registers its entries when it is registered on the mod bus. */
public class DeferredRegister<T> {
	private final Map<String, T> registry;
	private final String modid;
	private final List<Runnable> entries = new ArrayList<>();

	private DeferredRegister(Map<String, T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(Map<String, B> registry, String modid) {
		return new DeferredRegister<>(registry, modid);
	}

	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
		String key = modid + ":" + name;
		entries.add(() -> registry.put(key, supplier.get()));
		return new RegistryObject<>(key, registry);
	}

	public void register(IEventBus bus) {
		// This stub ignores the bus and puts every entry at once, unlike Forge, which waits for
		// the registry event.
		entries.forEach(Runnable::run);
	}
}
