/*
 * Writes one vertex by chaining onto vertices, in order: the position passed with the pose, then
 * color, then u/v, then light.
 */
package omar.projects.interactivestuff.render;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

public final class ParticleVertex {
    private ParticleVertex() {}

    public static void write(class_4588 vertices, class_4587.class_4665 pose, float x, float y, float z, int color, float u, float v, int light) {
        vertices.method_56824(pose, x, y, z).method_39415(color).method_22913(u, v).method_60803(light);
    }
}
