/* Stand-in for the middle-earth mod's BackAttachmentDataComponent: a back attachment (cloak, cape, fur) and its colour. */
package net.sevenstars.middleearth.item.dataComponents;

import net.sevenstars.middleearth.item.utils.armor.backAttachments.BackAttachmentsME;

public record BackAttachmentDataComponent(BackAttachmentsME attachment, int color) {
}
