/* Stand-in for the middle-earth mod's Faction: a faction id and its disposition. */
package net.sevenstars.middleearth.resources.datas.factions;

import net.minecraft.class_2960;

public class Faction {
    private final class_2960 id;
    private final Disposition disposition;

    public Faction(class_2960 id, Disposition disposition) {
        this.id = id;
        this.disposition = disposition;
    }

    public class_2960 getId() {
        return id;
    }

    public Disposition getDisposition() {
        return disposition;
    }
}
