// Stand-in for Bukkit's EventHandler.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	/**
	 * Bukkit's annotation also has a priority.
	 */
	boolean ignoreCancelled() default false;
}
