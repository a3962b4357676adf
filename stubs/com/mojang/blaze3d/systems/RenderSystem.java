package com.mojang.blaze3d.systems;

import org.joml.Matrix4fStack;

/** Stand-in for Blaze3D's RenderSystem: the model-view stack only. */
public final class RenderSystem {
	private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);

	private RenderSystem() {
	}

	public static Matrix4fStack getModelViewStack() {
		return MODEL_VIEW;
	}
}
