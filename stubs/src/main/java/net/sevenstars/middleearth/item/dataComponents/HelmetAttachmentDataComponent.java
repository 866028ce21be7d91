/* Stand-in for the middle-earth mod's HelmetAttachmentDataComponent: a hood worn with a helmet, whether it is lowered, and its colour. */
package net.sevenstars.middleearth.item.dataComponents;

import net.sevenstars.middleearth.item.utils.armor.helmetAttachments.HelmetAttachmentsME;

/** A lowered hood is not drawn. */
public record HelmetAttachmentDataComponent(boolean lowered, HelmetAttachmentsME attachment, int color) {
}
