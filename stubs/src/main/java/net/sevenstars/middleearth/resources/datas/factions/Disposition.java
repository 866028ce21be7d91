/* Stand-in for the middle-earth mod's faction Disposition: the good, neutral or evil alignment of a faction. */
package net.sevenstars.middleearth.resources.datas.factions;

public enum Disposition {
    GOOD, NEUTRAL, EVIL
}
