/*
 * Reads the client's camera through MinecraftAccess and builds a ParticleCamera from its position
 * and its method_23767() value. update stores that camera in ParticleSystem.INSTANCE, and
 * MinecraftParticleRenderer.submit calls update before taking particle snapshots.
 */
package omar.projects.interactivestuff.render;

import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import omar.projects.interactivestuff.compat.MinecraftAccess;
import omar.projects.interactivestuff.particles.ParticleCamera;
import omar.projects.interactivestuff.particles.ParticleSystem;

public final class ParticleCameraCapture {
	private ParticleCameraCapture() {
	}

	public static ParticleCamera capture() {
		class_4184 camera = MinecraftAccess.camera(class_310.method_1551());
		class_243 position = MinecraftAccess.cameraPosition(camera);
		return new ParticleCamera(position.field_1352, position.field_1351, position.field_1350, camera.method_23767());
	}

	public static void update() {
		ParticleSystem.INSTANCE.setCamera(capture());
	}

}
