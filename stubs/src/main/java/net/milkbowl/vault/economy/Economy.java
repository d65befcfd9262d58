// Stand-in (stubs/) for Vault's economy API: only what CustomCommands calls.
package net.milkbowl.vault.economy;

public interface Economy {
    double getBalance(String playerName);

    EconomyResponse withdrawPlayer(String playerName, double amount);
}
