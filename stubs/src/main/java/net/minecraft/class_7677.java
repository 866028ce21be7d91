/* Stand-in for Minecraft's ResourceMetadataSerializer (resource/metadata/ResourceMetadataSerializer). */
package net.minecraft;

public interface class_7677<T> {
}
