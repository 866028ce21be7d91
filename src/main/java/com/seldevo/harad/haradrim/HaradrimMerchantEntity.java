/*
 * Implements a trading mob that sells Harad goods for coins and buys a few raw goods back. On
 * spawn it is dressed in light Haradrim armour. An interaction goes through the trade screen only
 * after the allegiance check and a non-empty offer list. method_7237 builds a random offer list
 * and drops entries whose items resolve to air. On server ticks, offer uses are refreshed every
 * 12000 game ticks. Save and load keep the restock time and rebuild the offers of saved traders
 * that lack the CoinTrades flag.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.SeldeVo;
import com.seldevo.harad.HaradSpices;
import com.seldevo.harad.mumak.HaradAllegiance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1338;
import net.minecraft.class_1347;
import net.minecraft.class_1358;
import net.minecraft.class_1361;
import net.minecraft.class_1364;
import net.minecraft.class_1370;
import net.minecraft.class_1374;
import net.minecraft.class_1390;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3730;
import net.minecraft.class_3988;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_9306;

import org.jetbrains.annotations.Nullable;

/**
 * A Haradrimic trader dealing in gold coins. Players that {@link HaradAllegiance#mayTrade} turns away
 * are refused.
 */
public class HaradrimMerchantEntity extends class_3988 {

    /**
     * Game time of the last offer refresh; it starts at 0, so the first refresh comes once game
     * time passes 12000.
     */
    private long lastRestock;
    /** Written on save; saved data without this flag has its offers rebuilt on load. */
    private boolean coinTrades = true;

    public HaradrimMerchantEntity(class_1299<? extends HaradrimMerchantEntity> type, class_1937 level) {
        super(type, level);
    }

    /**
     * The spice trader and snake charmer are registered with these same attributes, so changes
     * here affect all three.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0D)
                .method_26868(class_5134.field_23719, 0.5D);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence, and several goals share priority 1 so that they compete
        // with each other.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1390(this));
        // Only living entities accepted by HaradAllegiance::isFoe within the 8.0 range trigger
        // this goal, so other Haradrim are ignored.
        this.field_6201.method_6277(1, new class_1338<>(this, class_1309.class, 8.0F, 0.5D, 0.6D,
                HaradAllegiance::isFoe));
        this.field_6201.method_6277(1, new class_1374(this, 0.6D));
        this.field_6201.method_6277(1, new class_1364(this));
        this.field_6201.method_6277(4, new class_1370(this, 0.35D));
        this.field_6201.method_6277(8, new class_1394(this, 0.35D));
        this.field_6201.method_6277(9, new class_1358(this, class_1657.class, 3.0F, 1.0F));
        this.field_6201.method_6277(10, new class_1361(this, class_1308.class, 8.0F));
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty,
                                  class_3730 spawnType, @Nullable class_1315 spawnData) {
        class_5819 rng = level.method_8409();
        // Head and body both use LIGHT, with a coin-flip between saffron and indigo dye and a drop
        // chance of 0.0 on every piece.
        HaradrimGear.dress(this, HaradrimGear.Tier.LIGHT, HaradrimGear.Tier.LIGHT,
                rng.method_43056() ? HaradrimGear.SAFFRON : HaradrimGear.INDIGO, 0.0F);
        // Only for this spawn reason is the trader given a restriction centre at its own block
        // position with radius 8.
        if (spawnType == class_3730.field_16474) {
            method_18408(method_24515(), 8);
            method_5971();
        }
        // The armour is put on before the base setup runs, and whatever that setup returns is
        // passed back unchanged.
        return super.method_5943(level, difficulty, spawnType, spawnData);
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // In any of these three states the trader falls back to the default interaction and never
        // opens trading.
        if (!method_5805() || method_18009() || method_6109()) {
            return super.method_5992(player, hand);
        }
        class_1799 hand_ = player.method_5998(hand);
        // When the player holds class_1802.field_8448, that item's own interaction takes
        // precedence over trading.
        if (hand_.method_31574(class_1802.field_8448)) {
            return super.method_5992(player, hand);
        }
        // The allegiance check, refusal sound and trade screen below run only when method_8608 is
        // false; otherwise the interaction returns early with the same result.
        if (method_37908().method_8608()) {
            return class_1269.field_5812;
        }
        // A refused player gets the action-bar message and a sound, and the interaction still
        // reports field_5812, so nothing else handles that click.
        if (!HaradAllegiance.mayTrade(player)) {
            player.method_7353(class_2561.method_43471(refusedMessage()), true);
            method_5783(class_3417.field_15008, 1.0F, 0.8F);
            return class_1269.field_5812;
        }
        // An empty offer list also consumes the click, and no screen is opened.
        if (method_8264().isEmpty()) {
            return class_1269.field_5812;
        }
        // The customer is set before the offer screen is sent, with 1 passed as the level.
        method_8259(player);
        method_17449(player, method_5476(), 1);
        return class_1269.field_5812;
    }

    /** The lang key shown to players the trader refuses to deal with. */
    protected String refusedMessage() {
        // Subclasses can override this to show a different refusal text.
        return "message.valinorentities.haradrim_merchant.refused";
    }

    // ----------------------------------------------------------------- the ware (our registered items)

    protected static class_1792 item(String path) {
        // This lookup returns a value directly instead of an Optional, so unregistered paths do
        // not fail here; method_7237 filters them out afterwards.
        return class_7923.field_41178.method_63535(SeldeVo.id(path));
    }

    // -----------------------------------------------------------------  the currency
    //
    // merchants trade in {@code middle-earth:gold_coin}, falling back to the gold nugget when that coin
    // isn't registered.

    private static final class_2960 GOLD_COIN = class_2960.method_60655("middle-earth", "gold_coin");

    /**
     * The coin is resolved on every call, so each offer uses the gold coin if it is registered and
     * class_1802.field_8397 otherwise.
     */
    public static class_1792 coin() {
        return class_7923.field_41178.method_17966(GOLD_COIN).orElse(class_1802.field_8397);
    }

    /**
     * The player pays price coins and receives the wares; every offer shares the fixed values 2
     * and 0.05 after uses.
     */
    protected static class_1914 sell(ItemLikeCount wares, class_1792 coin, int price, int uses) {
        return new class_1914(new class_9306(coin, price), wares.stack(), uses, 2, 0.05F);
    }

    /**
     * For example, buy(salt, 10, coin, 1, 16) takes 10 salt for 1 coin and can be used up to 16
     * times before a refresh.
     */
    protected static class_1914 buy(class_1792 take, int takeCount,
                                    class_1792 give, int giveCount, int uses) {
        return new class_1914(new class_9306(take, takeCount), new class_1799(give, giveCount), uses, 2, 0.05F);
    }

    protected record ItemLikeCount(class_1792 item, int count) {
        class_1799 stack() {
            return new class_1799(item, count);
        }
    }

    /** Wares per trader: one or two spices, six of the market goods, and three things it buys. */
    protected void method_7237() {
        // Draws from the entity's own random source, so every trader rolls its own stall.
        class_5819 rng = this.field_5974;
        class_1792 coin = coin();

        List<class_1914> offers = new ArrayList<>();
        // The two draws are independent and may match; with n spices that happens with chance 1/n,
        // and then only one spice is offered.
        String spiceA = HaradSpices.SPICES[rng.method_43048(HaradSpices.SPICES.length)];
        String spiceB = HaradSpices.SPICES[rng.method_43048(HaradSpices.SPICES.length)];
        // If SPICE_ITEMS has no entry for the drawn name, the offer is built around null, and the
        // filter below decides whether it survives.
        offers.add(sell(new ItemLikeCount(HaradSpices.SPICE_ITEMS.get(spiceA), 4), coin, 2, 12));
        if (!spiceB.equals(spiceA)) {
            offers.add(sell(new ItemLikeCount(HaradSpices.SPICE_ITEMS.get(spiceB), 4), coin, 2, 12));
        }

        // the market goods, shuffled so each trader puts six of them on its stall

        List<class_1914> staples = new ArrayList<>();
        staples.add(sell(new ItemLikeCount(item("dates"), 6), coin, 1, 16));
        staples.add(sell(new ItemLikeCount(item("spiced_flatbread"), 4), coin, 1, 16));
        staples.add(sell(new ItemLikeCount(item("haradrim_date_wine"), 1), coin, 2, 6));
        // pick() runs once while the offers are built, so each trader keeps one rug variant until
        // its offers are rebuilt.
        staples.add(sell(new ItemLikeCount(item(pick(rng, "crimson_rug", "sable_rug", "saffron_rug")), 1), coin, 4, 6));
        staples.add(sell(new ItemLikeCount(item(pick(rng, "brass_lantern", "star_lantern")), 2), coin, 3, 8));
        staples.add(sell(new ItemLikeCount(item(pick(rng, "crimson_cushion", "black_cushion",
                "saffron_cushion", "indigo_cushion")), 2), coin, 2, 8));
        staples.add(sell(new ItemLikeCount(item(pick(rng, "turquoise_glazed_tiles", "cobalt_glazed_tiles",
                "star_glazed_tiles", "lattice_glazed_tiles")), 8), coin, 2, 8));
        staples.add(sell(new ItemLikeCount(item("serpent_banner_pattern"), 1), coin, 6, 3));
        // Uses the registered weapon fields directly rather than item(), so both must already be
        // assigned by HaradrimNpcs.init().
        staples.add(sell(new ItemLikeCount(rng.method_43056() ? HaradrimNpcs.SCIMITAR : HaradrimNpcs.SPEAR, 1), coin, 8, 3));
        staples.add(sell(new ItemLikeCount(item("howdah"), 1), coin, 12, 2));
        staples.add(sell(new ItemLikeCount(item("mumak_barding"), 1), coin, 20, 2));
        // Eleven staples are shuffled and the first six kept; the list must never shrink below
        // six, or subList would throw.
        Collections.shuffle(staples, new Random(rng.method_43055()));
        offers.addAll(staples.subList(0, 6));

        // a little on the buy side too – three of these, paid in coin

        List<class_1914> bought = new ArrayList<>(List.of(
                buy(item("salt"), 10, coin, 1, 16),
                buy(class_1802.field_8745, 6, coin, 2, 12),
                buy(item("fig"), 8, coin, 1, 16),
                buy(item("olive"), 8, coin, 1, 16),
                buy(item("pomegranate"), 6, coin, 1, 16),
                buy(item("mumak_tusk"), 1, coin, 4, 6)));
        // Each shuffle gets its own Random seeded from the entity random source, and three of the
        // six buy offers are taken below.
        Collections.shuffle(bought, new Random(rng.method_43055()));

        // unregistered items resolve to air and are left out
        class_1916 book = method_8264();
        for (class_1914 offer : offers) {
            // Sell offers are judged by what they give and buy offers by what they take, since the
            // coin side is never the unregistered item.
            if (!offer.method_8250().method_7960() && !offer.method_8250().method_31574(class_1802.field_8162)) {
                book.add(offer);
            }
        }
        // Filtering happens after the three are chosen, with no redraw, so an unregistered pick
        // leaves fewer than three buy offers; the same holds for the six staples.
        for (class_1914 offer : bought.subList(0, 3)) {
            if (!offer.method_19272().method_31574(class_1802.field_8162)) {
                book.add(offer);
            }
        }
    }

    /**
     * Each path has the same chance; paths must not be empty.
     */
    protected static String pick(class_5819 rng, String... paths) {
        return paths[rng.method_43048(paths.length)];
    }

    protected void method_18008(class_1914 offer) {
        if (offer.method_8256() && method_37908() instanceof class_3218 serverLevel) {
            // 3 + nextInt(4) gives an amount from 3 to 6, released half a block above the trader,
            // and only on a server level.
            class_1303.method_31493(serverLevel, method_19538().method_1031(0.0, 0.5, 0.0), 3 + field_5974.method_43048(4));
        }
    }

    @Override
    protected void method_5958(class_3218 level) {
        super.method_5958(level);
        long now = level.method_8510();
        // For example, with lastRestock at 0 the refresh fires at tick 12001 and next after 24001;
        // while method_18009 holds, lastRestock stays unchanged, so the refresh runs as soon as
        // that state ends.
        if (now - lastRestock > 12000L && !method_18009()) {
            lastRestock = now;
            for (class_1914 offer : method_8264()) {
                // Resets each existing offer in place; no new offers are rolled.
                offer.method_19275();
            }
        }
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // Saving the refresh time keeps the 12000-tick interval running across reloads.
        output.method_71466("LastRestock", lastRestock);
        output.method_71472("CoinTrades", coinTrades);
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        lastRestock = input.method_71425("LastRestock", 0L);
        // Old saves read the default false; nulling field_17721 discards the loaded offers so they
        // are rebuilt, and setting the flag to true makes the next save write it.
        if (!input.method_71433("CoinTrades", false)) {
            this.field_17721 = null;
            coinTrades = true;
        }
    }

    // ------------------------------------------------------------------------------- no breeding

    @Nullable
    public class_1296 method_5613(class_3218 level, class_1296 other) {
        // Never produces offspring.
        return null;
    }

    /**
     * Returns false whatever the distance.
     */
    public boolean method_5974(double distanceSq) {
        return false;
    }

    public boolean method_19270() {
        return false;
    }

    /** Fellow Haradrim count as allies. */
    @Override
    protected boolean method_61416(class_1297 other) {
        // Other Haradrim count as allies, and any other case is left to the base class.
        return HaradAllegiance.isHaradrim(other) || super.method_61416(other);
    }

    // ------------------------------------------------------------------------------- sounds

    @Nullable
    protected class_3414 method_5994() {
        // The ambient sound switches on the same method_18009 state that pauses restocking.
        return method_18009() ? class_3417.field_17751 : class_3417.field_17747;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_17749;
    }

    protected class_3414 method_6002() {
        return class_3417.field_17748;
    }

    protected class_3414 method_18012(boolean success) {
        // The trade-result sound is chosen by whether the action succeeded.
        return success ? class_3417.field_17752 : class_3417.field_17750;
    }

    public class_3414 method_18010() {
        return class_3417.field_17752;
    }
}
