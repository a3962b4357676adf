/*
 * capture updates ParticleCameraCapture, then returns the current model-view stack times model.
 * pose returns a new class_4587.
 */
package omar.projects.interactivestuff.render;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;

public final class ParticleView {
    private ParticleView() {}

    public static Matrix4f capture(Matrix4fc model) {
        ParticleCameraCapture.update();
        // The copy keeps mul from changing the model-view stack.
        return new Matrix4f(RenderSystem.getModelViewStack()).mul(model);
    }

    public static class_4587 pose() {
        return new class_4587();
    }
}
