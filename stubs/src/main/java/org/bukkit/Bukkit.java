// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
}
