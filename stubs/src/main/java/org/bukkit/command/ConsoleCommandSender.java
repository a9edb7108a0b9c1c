// Stand-in for Bukkit's console: prints what it is sent, and keeps it.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	@Override
	public void sendMessage(String message) {
		super.sendMessage(message);
		System.out.println(message);
	}
}
