package com.mojang.blaze3d.pipeline;

/** Stand-in for Blaze3D's RenderPipeline: a name. */
public record RenderPipeline(String name) {
}
