package net.minecraft;

import org.joml.Vector3fc;

/** Stand-in for Minecraft's BakedQuad: four positions, four packed uvs, tint index, face, sprite, shade, light emission. */
public record class_777(Vector3fc comp_5238, Vector3fc comp_5239, Vector3fc comp_5240, Vector3fc comp_5241,
		long comp_5242, long comp_5243, long comp_5244, long comp_5245,
		int comp_3722, class_2350 comp_3723, class_1058 comp_3724, boolean comp_3725, int comp_3726) {
}
