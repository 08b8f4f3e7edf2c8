// Stand-in for Fabric API's ClientPlayNetworking: a sent packet goes to the server receiver for its id, with the
// server-side player of this client.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static boolean hasReceiver(class_2960 channel) { return RECEIVERS.containsKey(channel); }

    public static void send(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        // Without a joined player the packet is silently dropped, unlike Fabric API, which throws
        // when not in game.
        if (client != null && client.serverPlayer() != null) {
            ServerPlayNetworking.receive(client.serverPlayer(), channel, buf.copyForDelivery());
        }
    }

    /** Hands a packet from the server to this player's client receiver for the id. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (client == null || client.serverPlayer() != player || handler == null) return;
        handler.receive(client, client.networkHandler(), buf, ClientPlayNetworking::send);
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
