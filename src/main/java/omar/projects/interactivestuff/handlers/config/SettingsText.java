package omar.projects.interactivestuff.handlers.config;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonParser;

/**
 * Settings screen texts, read once from the English lang file in the mod's jar.
 */
public final class SettingsText {

    private static final String PREFIX = "interactivestuff.settings.";
    /**
     * Full lang key mapped to its text.
     */
    private static final Map<String, String> LANG = load();

    private SettingsText() {}

    /**
     * Text for PREFIX + key, formatted with args when any are given. A missing key returns the key
     * itself, so a gap in the lang file shows up on screen instead of failing.
     */
    public static String text(String key, Object... args) {
        String value = LANG.get(PREFIX + key);
        if (value == null) return key;
        return args.length == 0 ? value : String.format(Locale.ROOT, value, args);
    }

    /**
     * Script-declared labels, categories and tooltips may be lang keys, either full or relative
     * to PREFIX. Anything else is shown as written; null shows as "".
     */
    public static String resolve(String textOrKey) {
        if (textOrKey == null) return "";
        String value = LANG.get(textOrKey);
        if (value == null) value = LANG.get(PREFIX + textOrKey);
        return value == null ? textOrKey : value;
    }

    /**
     * Settings search: every whitespace-separated word of needle must occur somewhere in
     * haystack, ignoring case. For example, "hit tick" matches "Hit cooldown (ticks)". A blank
     * needle matches everything.
     */
    public static boolean matches(String haystack, String needle) {
        if (needle == null || needle.isBlank()) return true;
        String text = haystack == null ? "" : haystack.toLowerCase(Locale.ROOT);
        for (String word : needle.toLowerCase(Locale.ROOT).strip().split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    /**
     * Readable words from an id path: "diamond_sword" and "block.stone.hit" become "Diamond Sword"
     * and "Block Stone Hit".
     */
    static String words(String path) {
        return Arrays.stream(path.split("[._]")).filter(word -> !word.isEmpty())
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1)).collect(Collectors.joining(" "));
    }

    private static Map<String, String> load() {
        Map<String, String> values = new HashMap<>();
        try (Reader reader = new InputStreamReader(SettingsText.class.getResourceAsStream("/assets/interactivestuff/lang/en_us.json"), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(entry -> values.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        return values;
    }
}
