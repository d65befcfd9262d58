// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
    /**
     * No priority element here, unlike Bukkit's.
     */
    boolean ignoreCancelled() default false;
}
