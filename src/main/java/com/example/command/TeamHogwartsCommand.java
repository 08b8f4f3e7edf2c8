/*
 * Registers an unguarded /team-hogwarts command that sends the executing player an empty packet on
 * the hogwartscraft:open_team_menu channel. The packet has no payload, so the channel id alone
 * carries the request. Sources without a player get result 0 and nothing is sent.
 */
package com.example.command;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TeamHogwartsCommand {

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("team-hogwarts")
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player == null) return 0;

                        // The packet goes only to the player who ran the command, never to other
                        // players.
                        ServerPlayNetworking.send(
                                player,
                                new class_2960("hogwartscraft", "open_team_menu"),
                                PacketByteBufs.empty()
                        );
                        return 1;
                    })
            );
        });
    }
}
