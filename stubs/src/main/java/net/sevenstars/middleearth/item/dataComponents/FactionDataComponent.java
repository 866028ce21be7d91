/* Stand-in for the middle-earth mod's FactionDataComponent: the id of the faction an item belongs to. */
package net.sevenstars.middleearth.item.dataComponents;

import net.minecraft.class_2960;

public record FactionDataComponent(class_2960 faction) {
}
