/* Stand-in for the middle-earth mod's ShieldTypesME: the light, medium and heavy shield kinds. */
package net.sevenstars.middleearth.item.utils;

public enum ShieldTypesME {
    LIGHT_SHIELD, MEDIUM_SHIELD, HEAVY_SHIELD
}
