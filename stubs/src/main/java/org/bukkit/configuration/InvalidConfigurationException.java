// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
