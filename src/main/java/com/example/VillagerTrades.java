/*
 * Adds two fixed villager offers for the class_3852.field_17060 profession: a basic spell atlas at
 * level 2 and the Flitwick book at level 4.
 */
package com.example;

import com.example.item.ModItems;

import net.fabricmc.fabric.api.object.builder.v1.trade.TradeOfferHelper;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_3852;

public class VillagerTrades {
    /**
     * Each factory ignores its entity and random arguments, so every villager at that profession
     * and level gets the same offer at the same price.
     */
    public static void register() {
        // Büyü Atlası → 16 zümrüt
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 2,
            factories -> factories.add((entity, random) ->
                new class_1914(new class_1799(class_1802.field_8687, 16), new class_1799(ModItems.BASIC_SPELL_ATLAS), 5, 10, 0.05f)
            )
        );

        // Flitwick kitabı → 32 zümrüt
        TradeOfferHelper.registerVillagerOffers(class_3852.field_17060, 4,
            factories -> factories.add((entity, random) ->
                new class_1914(new class_1799(class_1802.field_8687, 32), new class_1799(ModItems.FLITWICK_BOOK), 3, 15, 0.05f)
            )
        );
    }
}
