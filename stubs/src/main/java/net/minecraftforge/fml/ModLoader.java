// Stand-in for net.minecraftforge.fml.ModLoader (Forge 47), which no registry here serves.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

// FML's loading in its plainest form: every classpath root holding META-INF/mods.toml is a mod file.
public class ModLoader {
	private static final String MODS_TOML = "META-INF/mods.toml";
	private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");

	private static boolean loaded;
	private static Throwable failure;

	// Stand-in glue: loads every mod once; later calls do nothing (or report the earlier failure again).
	public static synchronized void loadMods(Dist dist) {
		if (failure != null)
			throw new IllegalStateException("Mod loading failed earlier", failure);
		if (loaded)
			return;
		loaded = true;
		try {
			load(dist);
		} catch (Throwable t) {
			failure = t;
			throw ModLoader.<RuntimeException>sneaky(t);
		}
	}

	private static void load(Dist dist) {
		FMLEnvironment.dist = dist;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null)
			loader = ModLoader.class.getClassLoader();

		List<IEventBus> buses = new ArrayList<>();
		buses.add(construct("forge", ForgeMod.class, List.of()));
		// Mod files are read and their mods constructed one after another on the calling thread,
		// in the order the class loader lists them; FML constructs mods, and posts the setup
		// events below, in parallel on worker threads.
		for (URL toml : modFiles(loader))
			loadModFile(toml, loader, buses);

		// In creation order, which starts with blocks then items: every registry is made after ForgeRegistries' own.
		for (ForgeRegistry<?> registry : ForgeRegistry.all())
			postAll(buses, new RegisterEvent(registry));

		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		postAll(buses, setup);
		setup.runEnqueuedWork();

		Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
		postAll(buses, new EntityAttributeCreationEvent(attributes));
		for (Map.Entry<EntityType<? extends LivingEntity>, AttributeSupplier> e : attributes.entrySet())
			DefaultAttributes.put(e.getKey(), e.getValue());

		if (dist == Dist.CLIENT) {
			postAll(buses, new FMLClientSetupEvent());
			postAll(buses, new EntityRenderersEvent.RegisterLayerDefinitions());
			postAll(buses, new EntityRenderersEvent.RegisterRenderers());
			postAll(buses, new RegisterParticleProvidersEvent(Minecraft.getInstance().f_91061_));
			postAll(buses, new RegisterDimensionSpecialEffectsEvent(DimensionSpecialEffects.EFFECTS));
		}
	}

	private static void postAll(List<IEventBus> buses, Event event) {
		for (IEventBus bus : buses)
			bus.post(event);
	}

	private static List<URL> modFiles(ClassLoader loader) {
		try {
			List<URL> out = new ArrayList<>();
			for (Enumeration<URL> e = loader.getResources(MODS_TOML); e.hasMoreElements();)
				out.add(e.nextElement());
			return out;
		} catch (IOException e) {
			throw new RuntimeException("Cannot list " + MODS_TOML, e);
		}
	}

	private static void loadModFile(URL toml, ClassLoader loader, List<IEventBus> buses) {
		Set<String> declared = declaredModIds(toml);
		List<Class<?>> modClasses = new ArrayList<>();
		List<Class<?>> subscribers = new ArrayList<>();
		for (Class<?> c : annotatedClasses(toml, loader)) {
			if (c.isAnnotationPresent(Mod.class))
				modClasses.add(c);
			if (c.isAnnotationPresent(Mod.EventBusSubscriber.class))
				subscribers.add(c);
		}
		Set<String> constructed = new LinkedHashSet<>();
		for (Class<?> modClass : modClasses) {
			String modid = modClass.getAnnotation(Mod.class).value();
			if (!declared.isEmpty() && !declared.contains(modid)) {
				System.err.println("[FML] @Mod(\"" + modid + "\") " + modClass.getName() + " is not declared in " + toml + "; skipped");
				continue;
			}
			String defaultModid = modClasses.get(0).getAnnotation(Mod.class).value();
			List<Class<?>> own = new ArrayList<>();
			for (Class<?> s : subscribers) {
				String target = s.getAnnotation(Mod.EventBusSubscriber.class).modid();
				if ((target.isEmpty() ? defaultModid : target).equals(modid))
					own.add(s);
			}
			buses.add(construct(modid, modClass, own));
			constructed.add(modid);
		}
		for (String modid : declared)
			if (!constructed.contains(modid))
				throw new IllegalStateException("Mod " + modid + " declared in " + toml + " has no @Mod class");
	}

	// Constructs the mod while FMLJavaModLoadingContext.get() is its own, then registers its subscribers for this dist.
	private static IEventBus construct(String modid, Class<?> modClass, List<Class<?>> subscribers) {
		IEventBus modBus = new EventBus();
		ModLoadingContext.get().setActive(new FMLJavaModLoadingContext(modBus));
		try {
			modClass.getDeclaredConstructor().newInstance();
			for (Class<?> s : subscribers) {
				Mod.EventBusSubscriber sub = s.getAnnotation(Mod.EventBusSubscriber.class);
				if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
					continue;
				try {
					Class<?> cls = Class.forName(s.getName(), true, s.getClassLoader());
					(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
				} catch (ClassNotFoundException | NoClassDefFoundError e) {
					System.err.println("[FML] skipped event subscriber " + s.getName() + ": " + e);
				}
			}
		} catch (InvocationTargetException e) {
			throw ModLoader.<RuntimeException>sneaky(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot construct mod " + modid + " (" + modClass.getName() + ")", e);
		} finally {
			ModLoadingContext.get().setActive(null);
		}
		return modBus;
	}

	// The [[mods]] entries of mods.toml (modId lines under [[dependencies.x]] name other mods).
	private static Set<String> declaredModIds(URL toml) {
		Set<String> ids = new LinkedHashSet<>();
		try (InputStream in = toml.openStream()) {
			boolean inMods = false;
			// mods.toml is read line by line with a regex rather than parsed as TOML as FML does,
			// so only a one-line modId = "…" inside a [[mods]] table is picked up.
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
				String t = line.trim();
				if (t.startsWith("["))
					inMods = t.replace(" ", "").equals("[[mods]]");
				Matcher m = MOD_ID.matcher(line);
				if (inMods && m.find())
					ids.add(m.group(1));
			}
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + toml, e);
		}
		return ids;
	}

	// Classes of the mod file that carry @Mod or @Mod.EventBusSubscriber, loaded without running their static init.
	private static List<Class<?>> annotatedClasses(URL toml, ClassLoader loader) {
		List<Class<?>> out = new ArrayList<>();
		try (ModRoot root = ModRoot.of(toml); Stream<Path> files = Files.walk(root.path)) {
			List<Path> classes = files.filter(p -> p.toString().endsWith(".class")).sorted().toList();
			for (Path p : classes) {
				String rel = root.path.relativize(p).toString().replace('\\', '/');
				String name = rel.substring(0, rel.length() - ".class".length()).replace('/', '.');
				if (name.endsWith("module-info") || name.endsWith("package-info"))
					continue;
				// A class counts when its raw bytes contain one of the two annotation descriptors;
				// FML instead reads annotations with a bytecode scan of each class file.
				String bytes = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
				if (!bytes.contains(MOD_DESC) && !bytes.contains(SUBSCRIBER_DESC))
					continue;
				try {
					out.add(Class.forName(name, false, loader));
				} catch (ClassNotFoundException | LinkageError e) {
					System.err.println("[FML] skipped class " + name + ": " + e);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new RuntimeException("Cannot scan the mod file of " + toml, e);
		}
		return out;
	}

	private record ModRoot(Path path, FileSystem fs) implements AutoCloseable {
		static ModRoot of(URL toml) throws IOException, URISyntaxException {
			if ("jar".equals(toml.getProtocol())) {
				Path jar = Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
				FileSystem fs = FileSystems.newFileSystem(jar, (ClassLoader) null);
				return new ModRoot(fs.getPath("/"), fs);
			}
			return new ModRoot(Paths.get(toml.toURI()).getParent().getParent(), null);
		}

		@Override
		public void close() throws IOException {
			if (fs != null)
				fs.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneaky(Throwable t) throws T {
		throw (T) t;
	}
}
