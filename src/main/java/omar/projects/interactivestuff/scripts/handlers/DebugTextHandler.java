package omar.projects.interactivestuff.scripts.handlers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * HUD lines set by scripts through debugText(id, text), kept in the order their ids first appeared.
 */
public final class DebugTextHandler {
	private static final Map<String, String> TEXTS = new LinkedHashMap<>();

	private DebugTextHandler() {
	}

	/**
	 * A null or empty text removes the line.
	 */
	public static synchronized void set(String id, String text) {
		if (text == null || text.isEmpty()) TEXTS.remove(id);
		else TEXTS.put(id, text);
	}

	public static synchronized void clear() {
		TEXTS.clear();
	}

	public static synchronized List<String> getRenderedTexts() {
		return new ArrayList<>(TEXTS.values());
	}
}
