/*
 * Lacks Bukkit's ignoreCancelled element.
 */
package org.bukkit.event;

import java.lang.annotation.*;

/** Stand-in of Bukkit's EventHandler. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
	EventPriority priority() default EventPriority.NORMAL;
}
