/*
 * Registers the /spell command tree on Fabric's command registration event and routes each leaf to
 * a private handler that reads or changes per-player spell data through PlayerDataManager. Every
 * leaf has two forms. Without the oyuncu argument it acts on the source's own player and returns 0
 * when the source has no player. With oyuncu it acts on the player that argument resolves to. The
 * learn, mana, regeneration and xp branches are guarded by the source check with argument 2, and
 * list is not. Each handler reports to the source and returns 1 on success or 0 on refusal, and
 * that value becomes the command's result.
 */
package com.example.command;

import com.example.spell.PlayerDataManager;
import com.example.spell.SpellRegistry;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SpellLearnCommand {

    /**
     * Only adds a listener. The tree itself is built inside the callback, when Fabric fires the
     * event and hands over the dispatcher.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {

            // The root literal is spell, and every sub-branch below is chained on with then, so
            // the whole tree goes to the dispatcher in this one register call.
            dispatcher.register(class_2170.method_9247("spell")

                    .then(class_2170.method_9247("learn")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9244("spell_id", StringArgumentType.word())
                                    .suggests((ctx, builder) -> {
                                        // Offers every registered spell id, in the order SPELLS
                                        // iterates. The text typed so far is not used here to
                                        // narrow the list.
                                        SpellRegistry.SPELLS.forEach(s -> builder.suggest(s.id));
                                        return builder.buildFuture();
                                    })
                                    .executes(ctx -> {
                                        // The player-less form acts on the caller itself. A source
                                        // with no player behind it gets result 0 and no message.
                                        class_3222 player = ctx.getSource().method_44023();
                                        if (player == null) return 0;
                                        return learnSpell(ctx.getSource(), player,
                                                StringArgumentType.getString(ctx, "spell_id"));
                                    })
                                    .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                            .executes(ctx -> {
                                                // There is no null check here, because the target
                                                // comes from the oyuncu argument rather than from
                                                // the source. That lets a source without a player
                                                // still teach a named player.
                                                class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                return learnSpell(ctx.getSource(), target,
                                                        StringArgumentType.getString(ctx, "spell_id"));
                                            })
                                    )
                            )
                    )

                    .then(class_2170.method_9247("list")
                            .executes(ctx -> {
                                // list has no source guard, so any source with a player can view
                                // its own spells, and through oyuncu it can view any other
                                // player's spells.
                                class_3222 player = ctx.getSource().method_44023();
                                if (player == null) return 0;
                                return listSpells(ctx.getSource(), player);
                            })
                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                    .executes(ctx -> {
                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                        return listSpells(ctx.getSource(), target);
                                    })
                            )
                    )

                    .then(class_2170.method_9247("mana")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("set")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // mana set forwards to setMaxMana, so the value is
                                                // the maximum and not the current amount.
                                                // floatArg(0) makes the parser reject negative
                                                // values before this runs.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return setMana(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return setMana(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )
                    )

                    .then(class_2170.method_9247("regeneration")
                            .requires(source -> source.method_9259(2))

                            .then(class_2170.method_9247("set")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // regeneration set replaces the rate outright, while
                                                // add_total and delete_remove below adjust it
                                                // relative to its current value.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return setManaRegen(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return setManaRegen(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )

                            .then(class_2170.method_9247("add_total")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // add_total passes the non-negative value straight
                                                // to addManaRegen, so this branch can only raise the
                                                // rate.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return addManaRegen(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return addManaRegen(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )

                            .then(class_2170.method_9247("delete_remove")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // delete_remove takes a non-negative value like the
                                                // others, and removeManaRegen turns it into a
                                                // negative delta.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return removeManaRegen(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return removeManaRegen(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )

                    )

                    .then(class_2170.method_9247("xp")
                            .requires(source -> source.method_9259(2))
                            .then(class_2170.method_9247("set")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // xp has set and add_total but no removal branch, so
                                                // these commands can only lower XP by setting a
                                                // smaller value directly.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return setXP(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return setXP(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )
                            .then(class_2170.method_9247("add_total")
                                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0))
                                            .executes(ctx -> {
                                                // add_total adds the non-negative value to the
                                                // current XP through PlayerDataManager.addXP.
                                                class_3222 player = ctx.getSource().method_44023();
                                                if (player == null) return 0;
                                                return addXP(ctx.getSource(), player,
                                                        FloatArgumentType.getFloat(ctx, "value"));
                                            })
                                            .then(class_2170.method_9244("oyuncu", class_2186.method_9305())
                                                    .executes(ctx -> {
                                                        class_3222 target = class_2186.method_9315(ctx, "oyuncu");
                                                        return addXP(ctx.getSource(), target,
                                                                FloatArgumentType.getFloat(ctx, "value"));
                                                    })
                                            )
                                    )
                            )
                    )
            );
        });
    }

    /**
     * The registry is checked before the player's data, so an unknown id is refused as missing. A
     * known id the player already has is refused rather than learned a second time. Both refusals
     * are reported through method_9213 and return 0, so nothing is written to the player's data in
     * either case.
     */
    private static int learnSpell(class_2168 source, class_3222 player, String spellId) {
        SpellRegistry.SpellEntry spell = SpellRegistry.getSpell(spellId);
        if (spell == null) {
            source.method_9213(class_2561.method_43470("Büyü bulunamadı: " + spellId));
            return 0;
        }
        if (PlayerDataManager.hasSpell(player, spellId)) {
            source.method_9213(class_2561.method_43470(
                    player.method_5477().getString() + " bu büyüyü zaten biliyor!"));
            return 0;
        }
        // This line is reached only for a registered spell the player does not yet know. The raw
        // spellId is what gets stored, while the feedback shows the registry entry's displayName.
        PlayerDataManager.learnSpell(player, spellId);
        source.method_9226(() -> class_2561.method_43470(
                "§a✓ §e" + player.method_5477().getString()
                        + " §abüyüyü öğrendi: §f" + spell.displayName), false);
        return 1;
    }

    /**
     * Returns 1 whether or not the list is empty, so an empty list is not a command failure; that
     * case gets a red §c line instead. Entries are joined with a comma and a space, so learned ids
     * lumos and nox print as lumos, nox in white after the yellow name.
     */
    private static int listSpells(class_2168 source, class_3222 player) {
        List<String> learned = PlayerDataManager.getLearnedSpells(player);
        if (learned.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470(
                    "§c" + player.method_5477().getString() + " henüz hiç büyü öğrenmedi!"), false);
        } else {
            source.method_9226(() -> class_2561.method_43470(
                    "§e" + player.method_5477().getString()
                            + " büyüleri: §f" + String.join(", ", learned)), false);
        }
        return 1;
    }

    /**
     * The value has already been floored at 0 by the argument type. Feedback text is built inside
     * a supplier lambda that captures the player and the value.
     */
    private static int setMana(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.setMaxMana(player, value);

        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                        + " maksimum manası §e" + value + " §aolarak ayarlandı."), false);
        return 1;
    }

    /**
     * Overwrites the regeneration rate with value. The /sn suffix in the feedback is only display
     * text, and this handler does no scaling.
     */
    private static int setManaRegen(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.setManaRegen(player, value);
        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                        + " mana yenilemesi §e" + value + "/sn §aolarak ayarlandı."), false);
        return 1;
    }

    /**
     * Passes value unchanged as a positive delta. Any limit on the resulting rate comes from
     * addManaRegen, because this handler does no clamping of its own.
     */
    private static int addManaRegen(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.addManaRegen(player, value);
        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                        + " mana yenilemesine §e+" + value + " §aeklendi."), false);
        return 1;
    }

    /**
     * Reuses addManaRegen with the negated value, so delete_remove 2.5 calls addManaRegen(player,
     * -2.5). This is the only handler here that passes a negative amount, and it does no clamping
     * of its own.
     */
    private static int removeManaRegen(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.addManaRegen(player, -value);
        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                + " mana yenilemesinden §e-" + value + " §açıkarıldı."), false);
        return 1;
    }

    /**
     * Replaces the player's XP with value, which is at least 0 because of the argument type.
     */
    private static int setXP(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.setXP(player, value);
        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                        + " XP §e" + value + " §aolarak ayarlandı."), false);
        return 1;
    }

    /**
     * Adds value to the player's XP as a non-negative delta and echoes it with a plus sign.
     */
    private static int addXP(class_2168 source, class_3222 player, float value) {
        PlayerDataManager.addXP(player, value);
        source.method_9226(() -> class_2561.method_43470(
                "§a" + player.method_5477().getString()
                        + " XP §e+" + value + " §aeklendi."), false);
        return 1;
    }
}
