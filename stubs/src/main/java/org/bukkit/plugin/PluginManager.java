package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.*;

import org.bukkit.event.*;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in of Bukkit's PluginManager: holds the permissions and calls the event handlers. */
public class PluginManager {
	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null) {
				handlers.add(new Handler(annotation.priority(), listener, method));
			}
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (ReflectiveOperationException e) {
					Logger.getLogger("Server").log(Level.SEVERE, "Could not pass " + event, e);
				}
			}
		}
	}

	public void addPermission(Permission permission) {
		// A duplicate name silently replaces the earlier permission, whereas Bukkit throws
		// IllegalArgumentException for a permission already defined.
		permissions.put(permission.getName().toLowerCase(), permission);
	}

	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}
}
