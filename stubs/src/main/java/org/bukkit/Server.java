// Stand-in for the Minecraft server: its folder, console, plug-ins and command dispatch.
package org.bukkit;

import java.io.File;
import java.util.Arrays;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final File folder;
	final ConsoleCommandSender console = new ConsoleCommandSender();
	final PluginManager pluginManager = new PluginManager(this);

	public Server(File folder) {
		this.folder = folder;
		// Bukkit refuses resetting its server; this overwrites it.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }

	public ConsoleCommandSender getConsoleSender() { return console; }

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : pluginManager.plugins)
			if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase()))
				return plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		// Bukkit tells the sender, not the console.
		console.sendMessage("Unknown command: \"" + commandLine + "\"");
		return false;
	}
}
