package omar.projects.interactivestuff.handlers.config;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Every registered sound, sorted by id, for the material sound rows. The search box filters it
 * through filter.
 */
public final class SoundPicker {

    public record Entry(String id, String name) {}

    private final List<Entry> sounds = class_7923.field_41172.method_10235().stream().map(class_2960::toString).sorted()
            .map(id -> new Entry(id, name(id))).toList();
    private String query = "";

    public void filter(String value) { query = value == null ? "" : value; }
    public String query() { return query; }

    /**
     * The sounds whose name or id match the query; a blank query keeps them all.
     */
    public List<Entry> matches() {
        return sounds.stream().filter(sound -> SettingsText.matches(sound.name + " " + sound.id, query)).toList();
    }

    /**
     * Readable name from the id's path: "minecraft:block.stone.hit" becomes "Block Stone Hit". A
     * null id gives "", and an id that does not parse is shown as it is.
     */
    public static String name(String soundId) {
        if (soundId == null) return "";
        try {
            return SettingsText.words(class_2960.method_60654(soundId).method_12832());
        } catch (RuntimeException invalid) {
            return soundId;
        }
    }
}
