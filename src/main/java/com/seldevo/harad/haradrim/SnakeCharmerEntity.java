/*
 * Snake-charmer merchant that spawns through the merchant base class with all four armour slots
 * emptied, and stocks a fixed list of snake goods priced in the item returned by coin(). Most
 * offers use the inherited sell and buy helpers. The two live-snake baskets are built as
 * class_1914 offers directly, since their result is a ready stack from SnakeBasketItem.holding.
 */
package com.seldevo.harad.haradrim;

import com.seldevo.harad.wild.HaradWild;
import com.seldevo.harad.wild.SnakeBasketItem;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1315;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_9306;

import org.jetbrains.annotations.Nullable;

public class SnakeCharmerEntity extends HaradrimMerchantEntity {
    public SnakeCharmerEntity(class_1299<? extends SnakeCharmerEntity> type, class_1937 world) {
        super(type, world);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason,
            @Nullable class_1315 entityData) {
        // Super runs first so that whatever armour it hands out is stripped afterwards; in the
        // other order, the armour would stay.
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData);

        // Snake charmers wear no armour: clear every armour slot.
        class_1304[] slots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
                class_1304.field_6166};
        for (class_1304 slot : slots) {
            // Only these four slots are cleared; hand slots keep whatever super set.
            this.method_5673(slot, class_1799.field_8037);
        }

        return data;
    }

    @Override
    protected String refusedMessage() {
        // Translation key the base class uses for its refusal message.
        return "message.valinorentities.haradrim_snake_charmer.refused";
    }

    @Override
    protected void method_7237() {
        // Every offer here is priced in this single coin item.
        class_1792 coin = this.coin();
        class_1916 offers = this.method_8264();
        offers.add(this.sell(new ItemLikeCount(HaradWild.ANTIVENOM, 1), coin, 2, 12));
        offers.add(this.sell(new ItemLikeCount(HaradWild.SNAKE_BASKET, 2), coin, 1, 12));
        // Offer built by hand: 6 coins for a basket holding HARAD_COBRA, followed by 3, 4 and
        // 0.05F.
        offers.add(new class_1914(new class_9306(coin, 6), SnakeBasketItem.holding(HaradWild.HARAD_COBRA), 3, 4, 0.05F));
        offers.add(this.sell(new ItemLikeCount(HaradWild.WATERSKIN, 1), coin, 3, 6));
        // Same shape as the cobra offer, one coin cheaper, for HORNED_VIPER.
        offers.add(new class_1914(new class_9306(coin, 5), SnakeBasketItem.holding(HaradWild.HORNED_VIPER), 3, 4, 0.05F));
        // buy takes the item and its count directly, where sell wraps its item in an
        // ItemLikeCount.
        offers.add(this.buy(HaradWild.SNAKESKIN, 4, coin, 1, 16));
        offers.add(this.buy(HaradWild.VENOM_GLAND, 1, coin, 1, 16));
    }
}
