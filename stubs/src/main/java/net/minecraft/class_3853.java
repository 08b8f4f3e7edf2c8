// Stand-in for Minecraft 1.20.1's TradeOffers (class_3853): trade factories by profession and level.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3853 {
    public static final Map<class_3852, Map<Integer, List<class_1652>>> PROFESSION_TO_LEVELED_TRADE = new HashMap<>();

    public static List<class_1652> trades(class_3852 profession, int level) {
        return PROFESSION_TO_LEVELED_TRADE.computeIfAbsent(profession, p -> new HashMap<>())
            .computeIfAbsent(level, l -> new ArrayList<>());
    }

    /** Stand-in for TradeOffers.Factory. */
    @FunctionalInterface
    public interface class_1652 {
        class_1914 create(class_1297 entity, class_5819 random);
    }
}
