package net.minecraft;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's ResourcePackManager: one profile per pack folder, named after it. */
public class class_3283 {
	private final Map<String, class_3288> profiles = new LinkedHashMap<>();

	public class_3283(List<Path> packs) {
		for (Path pack : packs) profiles.put(class_3304.packId(pack), new class_3288(class_2561.method_43470(pack.getFileName().toString())));
	}

	public class_3288 method_14449(String id) { return profiles.get(id); }
}
