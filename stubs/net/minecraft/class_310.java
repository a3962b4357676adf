package net.minecraft;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for Minecraft's MinecraftClient: holds the game's parts; the world, the player and the
 * screen size are set up by the host.
 */
public class class_310 {
	private static class_310 instance;
	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	public class_239 field_1765;
	public final class_757 field_1773;
	public final class_329 field_1705 = new class_329(this);
	public final class_309 field_1774 = new class_309();
	private final class_3304 field_1745;
	private final class_3283 resourcePackManager;
	private final class_1144 soundManager;
	/** The scaled window size screens are laid out in. */
	public int width = 480, height = 270;

	public class_310(List<Path> packs) {
		instance = this;
		soundManager = new class_1144();
		field_1745 = new class_3304(packs);
		resourcePackManager = new class_3283(packs);
		field_1773 = new class_757(new class_10442());
		// The real loader patches this call into the client's start.
		net.fabricmc.loader.launch.Knot.startClient();
		method_1521();
	}

	public static class_310 method_1551() { return instance; }
	public class_3300 method_1478() { return field_1745; }
	public class_3283 method_1520() { return resourcePackManager; }
	public class_1144 method_1483() { return soundManager; }

	public CompletableFuture<Void> method_1521() {
		field_1745.reload();
		return CompletableFuture.completedFuture(null);
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) screen.method_25423(width, height);
	}

	/** One client tick; the world itself does not tick in the stand-in. */
	public void method_1574() {
	}

	/** The attack key: returns whether the crosshair target was attacked. */
	public boolean method_1536() {
		return field_1765 != null && field_1765.method_17783() != class_239.class_240.field_1333;
	}
}
