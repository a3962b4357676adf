package omar.projects.interactivestuff.scripts;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_811;

import omar.projects.interactivestuff.particles.ParticleEmitter;
import omar.projects.interactivestuff.scripts.variables.ItemModel;

import org.joml.Matrix4f;

public final class Utilities {
	private Utilities() {
	}

	/**
	 * What scripts register for the item being rendered: render(model), particles(model, emitter)
	 * and pivot(model) work only while a scope is open, that is inside onItem.
	 */
	public static final class ItemModelRenderRegistry {
		private static Scope current;

		private ItemModelRenderRegistry() {
		}

		public static Scope begin(class_811 mode, boolean mainHand) {
			current = new Scope();
			return current;
		}

		static Scope current() {
			if (current == null) throw new IllegalStateException("render, particles and pivot can only be called inside onItem");
			return current;
		}

		public record ParticleBinding(ItemModel item, ParticleEmitter emitter) {
		}

		public static final class Scope implements AutoCloseable {
			private final List<ItemModel> models = new ArrayList<>(), pivots = new ArrayList<>();
			private final List<ParticleBinding> particles = new ArrayList<>();
			private final Map<ItemModel, Matrix4f> anchors = new IdentityHashMap<>();

			public List<ItemModel> models() { return models; }
			public List<ParticleBinding> particles() { return particles; }
			public List<ItemModel> pivots() { return pivots; }

			/**
			 * Each model's anchor is computed once per scope, however many emitters it carries.
			 */
			public Matrix4f anchor(ItemModel model, Supplier<Matrix4f> compute) {
				return anchors.computeIfAbsent(model, ignored -> compute.get());
			}

			@Override
			public void close() {
				if (current == this) current = null;
			}
		}
	}
}
