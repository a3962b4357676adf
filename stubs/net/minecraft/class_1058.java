package net.minecraft;

/** Stand-in for Minecraft's Sprite: the texture of a quad. */
public record class_1058(class_2960 id) {
}
