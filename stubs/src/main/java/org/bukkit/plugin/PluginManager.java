// Stand-in for Bukkit's plug-in manager: loads plug-ins, enables them and calls their event handlers.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final List<JavaPlugin> plugins = new ArrayList<>();
	final Set<String> enabled = new HashSet<>();
	final Map<Method, Listener> handlers = new LinkedHashMap<>();
	final Server server;

	public PluginManager(Server server) { this.server = server; }

	/** Takes a plug-in's jar or classes folder. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(server.folder, "plugins/" + description.getName()));
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		enabled.add(plugin.getDescription().getName());
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		// Handlers stay registered; Bukkit unregisters a disabled plug-in's.
		enabled.remove(plugin.getDescription().getName());
	}

	public boolean isPluginEnabled(String name) { return enabled.contains(name); }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only; Bukkit also finds private handlers.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	public void callEvent(Event event) {
		handlers.forEach((method, listener) -> {
			if (!method.getParameterTypes()[0].isInstance(event)
					|| event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())
				return;
			try {
				method.invoke(listener, event);
			} catch (ReflectiveOperationException e) {
				// Bukkit logs a failing handler and goes on; this throws.
				throw new IllegalStateException(e.getCause());
			}
		});
	}
}
