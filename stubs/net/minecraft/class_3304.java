/*
 * Reload here runs only class_4013 reloaders, at once on the calling thread, whereas Minecraft's
 * reload is staged on executors and also runs the other reloaders.
 */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Stand-in for Minecraft's ReloadableResourceManagerImpl over resource pack folders (each with an
 * assets/ folder); a later pack overrides an earlier one.
 */
public class class_3304 implements class_3300 {
	private final List<Path> packs;
	private final List<class_3302> reloaders = new ArrayList<>();

	public class_3304(List<Path> packs) {
		this.packs = packs;
	}

	public void method_14477(class_3302 reloader) {
		reloaders.add(reloader);
	}

	/** Runs every registered reloader on the packs as they are on disk now. */
	public void reload() {
		for (class_3302 reloader : reloaders) if (reloader instanceof class_4013 synchronous) synchronous.method_14491(this);
	}

	static String packId(Path pack) {
		return "file/" + pack.getFileName();
	}

	@Override
	public Optional<class_3298> method_14486(class_2960 id) {
		for (int i = packs.size() - 1; i >= 0; i--) {
			Path file = packs.get(i).resolve("assets").resolve(id.method_12836()).resolve(id.method_12832());
			if (Files.isRegularFile(file)) return Optional.of(new class_3298(packId(packs.get(i)), file));
		}
		return Optional.empty();
	}

	@Override
	public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
		Map<class_2960, class_3298> found = new TreeMap<>();
		for (Path pack : packs) {
			Path assets = pack.resolve("assets");
			if (!Files.isDirectory(assets)) continue;
			try (Stream<Path> namespaces = Files.list(assets)) {
				for (Path namespace : namespaces.toList()) {
					Path start = namespace.resolve(startingPath);
					if (!Files.isDirectory(start)) continue;
					try (Stream<Path> files = Files.walk(start)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							class_2960 id = class_2960.method_60655(namespace.getFileName().toString(), namespace.relativize(file).toString().replace('\\', '/'));
							if (allowedPathPredicate.test(id)) found.put(id, new class_3298(packId(pack), file));
						}
					}
				}
			} catch (IOException error) {
				throw new UncheckedIOException(error);
			}
		}
		return found;
	}
}
