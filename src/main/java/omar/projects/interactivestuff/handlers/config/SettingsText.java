package omar.projects.interactivestuff.handlers.config;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Settings screen texts, read once from the mod's own English lang file on the class path. The
 * screen is built before the game's language manager is consulted, so it does not go through
 * it.
 */
public final class SettingsText {

    private static final String PREFIX = "interactivestuff.settings.";
    /**
     * Full lang key mapped to its text. Empty when the lang file is missing or unreadable, in
     * which case every text falls back to its key.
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
        if (args == null || args.length == 0) return value;
        try {
            return String.format(Locale.ROOT, value, args);
        } catch (IllegalFormatException failure) {
            // A broken placeholder shows the raw text rather than taking the screen down.
            return value;
        }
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

    private static Map<String, String> load() {
        Map<String, String> values = new HashMap<>();
        try (InputStream stream = SettingsText.class.getResourceAsStream("/assets/interactivestuff/lang/en_us.json")) {
            if (stream == null) return values;
            try (Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    // Only plain string values are texts; anything else is skipped.
                    if (entry.getValue().isJsonPrimitive()) values.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (Exception failure) {
            // Same fallback as a missing file: keys are shown instead of texts.
            values.clear();
        }
        return values;
    }
}
