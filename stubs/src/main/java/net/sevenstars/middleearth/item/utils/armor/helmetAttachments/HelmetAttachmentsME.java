/* Stand-in for the middle-earth mod's HelmetAttachmentsME: the hoods a helmet can carry. */
package net.sevenstars.middleearth.item.utils.armor.helmetAttachments;

public enum HelmetAttachmentsME {
    HOOD, BROWN_FUR_HOOD, BLACK_FUR_HOOD
}
