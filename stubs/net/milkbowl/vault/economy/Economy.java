package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

/** Stand-in for Vault's economy service: the two calls that TpWarp makes. */
public interface Economy {

	double getBalance(Player player);

	void withdrawPlayer(Player player, double amount);
}
