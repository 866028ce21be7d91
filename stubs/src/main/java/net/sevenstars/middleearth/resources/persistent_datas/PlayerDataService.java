/* Stand-in for the middle-earth mod's PlayerDataService: each player's race and faction, by UUID, and the disposition that faction gives. */
package net.sevenstars.middleearth.resources.persistent_datas;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.sevenstars.middleearth.resources.datas.factions.Disposition;
import net.sevenstars.middleearth.resources.datas.factions.Faction;
import net.sevenstars.middleearth.resources.datas.factions.FactionLookup;
import net.sevenstars.middleearth.resources.datas.races.RaceType;

/** Kept in memory for the running game; a player with no entry has no race and no faction. */
public final class PlayerDataService {
    private static final Map<UUID, PlayerData> DATA = new ConcurrentHashMap<>();

    private PlayerDataService() {
    }

    public static PlayerData get(class_1657 player) {
        return DATA.computeIfAbsent(player.method_5667(), uuid -> new PlayerData());
    }

    /** The disposition of the player's faction; null without a faction or for an unknown one. */
    public static Disposition getPlayerDisposition(class_1657 player, class_1937 world) {
        Faction faction = FactionLookup.getFactionById(world, get(player).getFaction());
        return faction == null ? null : faction.getDisposition();
    }

    public static final class PlayerData {
        private RaceType race;
        private class_2960 faction;

        public RaceType getRace() {
            return race;
        }

        public void setRace(RaceType race) {
            this.race = race;
        }

        public class_2960 getFaction() {
            return faction;
        }

        public void setFaction(class_2960 faction) {
            this.faction = faction;
        }
    }
}
