/*
 * Picks the texture for each drawn particle. A non-empty texture string on the particle is used
 * directly. Otherwise the particle type's frame list is loaded once and cached, and the animation
 * mode picks a frame from it. Load errors are logged and swapped for a single fallback frame, so
 * every cached list has at least one entry. clear() empties the cache so later calls load types
 * again.
 */
package omar.projects.interactivestuff.render;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;

import omar.projects.interactivestuff.IS;
import omar.projects.interactivestuff.particles.ParticleSystem;

public final class ParticleTextures {
    /**
     * Insertion-ordered and never reordered by get, so eviction drops the first type inserted, not
     * the least recently used one.
     */
    private static final LinkedHashMap<String, List<class_2960>> TYPES = new LinkedHashMap<>();
    public static final class_2960 MARKER = class_2960.method_60654("interactivestuff:textures/debug/marker.png");
    private static final class_2960 FALLBACK = class_2960.method_60654("minecraft:textures/particle/generic_0.png");
    private ParticleTextures() {}

    public static void clear() { TYPES.clear(); }

    public static class_2960 texture(ParticleSystem.DrawParticle particle) {
        if (!particle.texture().isEmpty()) return class_2960.method_60654(particle.texture());
        var frames = TYPES.get(particle.type());
        if (frames == null) {
            frames = load(particle.type());
            // Evict the oldest cached type once the cache is full
            if (TYPES.size() >= 256) TYPES.remove(TYPES.keySet().iterator().next());
            TYPES.put(particle.type(), frames);
        }
        // Examples with 4 frames: random with variant 7 gives 3; loop with age 25 and frameTicks
        // 10 gives 2; default with progress 0.5 gives 2, and progress 1.0 gives 4, clamped to 3.
        var index = switch (particle.animation()) {
            case "random" -> (int) (particle.variant() % frames.size());
            // frameTicks must be non-zero, or the integer division throws.
            case "loop" -> (particle.age() / particle.frameTicks()) % frames.size();
            case "first" -> 0;
            default -> Math.min(frames.size() - 1, (int) (particle.progress() * frames.size()));
        };
        return frames.get(index);
    }

    /**
     * Reads a JSON object's "textures" array under the name's namespace and maps each entry to a
     * png path. Any error, including bad JSON, falls through to the catch.
     */
    private static List<class_2960> load(String name) {
        try {
            var id = class_2960.method_60654(name);
            var manager = class_310.method_1551().method_1478();
            var file = manager.method_14486(class_2960.method_60655(id.method_12836(), "particles/" + id.method_12832() + ".json"));
            if (file.isEmpty()) throw new IllegalArgumentException("Missing particles/" + id.method_12832() + ".json");
            var frames = new ArrayList<class_2960>();
            try (var reader = file.get().method_43039()) {
                var json = JsonParser.parseReader(reader).getAsJsonObject();
                for (var value : json.getAsJsonArray("textures")) {
                    if (frames.size() >= 256) throw new IllegalArgumentException("Maximum 256 animation textures per particle type");
                    var texture = class_2960.method_60654(value.getAsString());
                    var image = class_2960.method_60655(texture.method_12836(), "textures/particle/" + texture.method_12832() + ".png");
                    // Each frame is checked here, so a missing image fails the whole type at load
                    // time and not at draw time.
                    if (manager.method_14486(image).isEmpty()) throw new IllegalArgumentException("Missing particle texture " + image);
                    frames.add(image);
                }
            }
            if (frames.isEmpty()) throw new IllegalArgumentException("Particle texture list is empty");
            // Returns an unmodifiable copy, so cached lists cannot be changed later.
            return List.copyOf(frames);
        } catch (Exception error) {
            IS.LOGGER.warn("Cannot load first-person particle {}: {}; using fallback texture", name, error.getMessage());
            return List.of(FALLBACK);
        }
    }
}
