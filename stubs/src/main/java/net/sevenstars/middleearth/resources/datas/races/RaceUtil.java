/* Stand-in for the middle-earth mod's RaceUtil: a player's race, as kept by the player data service. */
package net.sevenstars.middleearth.resources.datas.races;

import net.minecraft.class_1657;
import net.sevenstars.middleearth.resources.persistent_datas.PlayerDataService;

public final class RaceUtil {
    private RaceUtil() {
    }

    /** Null while the player has chosen no race. */
    public static RaceType getRaceType(class_1657 player) {
        return PlayerDataService.get(player).getRace();
    }
}
