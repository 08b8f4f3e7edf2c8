// Stand-in for Minecraft 1.20.1's TradeOffer (class_1914).
package net.minecraft;

public class class_1914 {
    private final class_1799 buy, sell;
    private final int maxUses, merchantExperience;

    /**
     * priceMultiplier is dropped; Minecraft's TradeOffer keeps it.
     */
    public class_1914(class_1799 buy, class_1799 sell, int maxUses, int merchantExperience, float priceMultiplier) {
        this.buy = buy;
        this.sell = sell;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
    }

    public class_1799 method_8246() { return buy; }
    public class_1799 method_8250() { return sell; }
    public int method_8248() { return maxUses; }
    public int method_19279() { return merchantExperience; }
}
