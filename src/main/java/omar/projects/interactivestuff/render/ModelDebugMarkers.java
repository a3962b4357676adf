package omar.projects.interactivestuff.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_4587;

import omar.projects.interactivestuff.handlers.config.ConfigHandler;
import omar.projects.interactivestuff.particles.ParticleSystem;
import omar.projects.interactivestuff.scripts.variables.ItemModel;

import org.joml.Vector3f;

/**
 * Pivot markers of the models that scripts pass to pivot(model), captured while the frame's items
 * render and taken by the particle pass of the same frame.
 */
public final class ModelDebugMarkers {
	private static final List<ParticleSystem.DrawParticle> CAPTURED = new ArrayList<>();

	private ModelDebugMarkers() {
	}

	/**
	 * Records the view-space origin of the model's transform; nothing is kept while pivot markers
	 * are off.
	 */
	public static void capture(ItemModel model, class_4587 matrices) {
		if (!ConfigHandler.INSTANCE.pivotMarkers) return;
		matrices.method_22903();
		try {
			model.apply(matrices);
			Vector3f pivot = ParticleView.capture(matrices.method_23760().method_23761()).transformPosition(new Vector3f());
			CAPTURED.add(ParticleSystem.DrawParticle.marker(pivot, 0xFFFF4040));
		} finally {
			matrices.method_22909();
		}
	}

	/**
	 * The markers captured since the last snapshot.
	 */
	public static List<ParticleSystem.DrawParticle> snapshot() {
		List<ParticleSystem.DrawParticle> markers = List.copyOf(CAPTURED);
		CAPTURED.clear();
		return markers;
	}

	public static void clear() {
		CAPTURED.clear();
	}
}
