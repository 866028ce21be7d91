/* Stand-in for the middle-earth mod's BackAttachmentsME: the back attachments an armour piece can carry. */
package net.sevenstars.middleearth.item.utils.armor.backAttachments;

public enum BackAttachmentsME {
    CLOAK, CAPE, SURCOAT, SHOULDER_CAPE_LEFT, MORDOR_BLACK_NUMENOREAN_CAPE, TAN_FUR, BLACK_FUR
}
