/*
 * Declares only two lookups, fewer than Minecraft's interface.
 */
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

/** Stand-in for Minecraft's ResourceManager. */
public interface class_3300 {
	Optional<class_3298> method_14486(class_2960 id);

	Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
