/* Stand-in for Fabric API's TradeOfferHelper: extra trade offer factories per villager profession and level, for the host's villagers to draw offers from. */
package net.fabricmc.fabric.api.object.builder.v1.trade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5321;

public final class TradeOfferHelper {
    private static final Map<class_5321<class_3852>, Map<Integer, List<class_3853.class_1652>>> OFFERS = new HashMap<>();

    private TradeOfferHelper() {
    }

    /** The consumer adds factories to the list kept for that profession and level. */
    public static synchronized void registerVillagerOffers(class_5321<class_3852> profession, int level, Consumer<List<class_3853.class_1652>> factories) {
        factories.accept(OFFERS.computeIfAbsent(profession, p -> new HashMap<>())
                .computeIfAbsent(level, l -> new ArrayList<>()));
    }

    /** The factories added for that profession and level, in the order they were added. */
    public static synchronized List<class_3853.class_1652> getVillagerOffers(class_5321<class_3852> profession, int level) {
        return List.copyOf(OFFERS.getOrDefault(profession, Map.of()).getOrDefault(level, List.of()));
    }
}
