package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in of Bukkit's PlayerChatEvent. */
public class PlayerChatEvent {
	private final Player player;
	/**
	 * The message is fixed here, unlike Bukkit's event, whose setMessage can change what is sent.
	 */
	private final String message;
	private boolean cancelled;

	public PlayerChatEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
