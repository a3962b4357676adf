package omar.projects.interactivestuff.particles;

import org.joml.Quaternionf;

/**
 * Camera position in the world and the rotation that turns view space into world space.
 */
public record ParticleCamera(double x, double y, double z, Quaternionf rotation) {
}
