/*
 * Sets up the client side of the mod. Its receivers decode server packets in the receiver and hand
 * the values to screens or the HUD through client.execute. It registers renderers for the three
 * entity types defined in HogwartsCraft. Each receiver reads fields in the exact order the
 * matching server sender writes them. A per-tick handler sends cast requests, opens the spell
 * wheel while its key is held with a WandItem in hand, opens the wheel editor and switches quick
 * slots.
 */
package com.example;

import com.example.client.ModKeybinds;
import com.example.item.WandItem;
import com.example.render.PatronusRenderer;
import com.example.render.SpellBeamRenderer;
import com.example.render.SpellHudRenderer;
import com.example.render.StoneGuardianRenderer;
import com.example.screen.FlitwickBookScreen;
import com.example.screen.PatronusSelectScreen;
import com.example.screen.SpellAtlasScreen;
import com.example.screen.SpellWheelEditScreen;
import com.example.screen.SpellWheelScreen;
import com.example.screen.TeamHogwartsScreen;
import com.example.spell.PlayerDataManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6344;

public class HogwartsCraftClient implements ClientModInitializer {

    /**
     * Records whether the hold-to-open wheel was already opened during the current hold, so the
     * screen is created once per hold instead of every tick. It resets whenever the key is up or
     * no wand is held.
     */
    public static boolean spellWheelOpen = false;

    @Override
    public void onInitializeClient() {

        ClientPlayNetworking.registerGlobalReceiver(
            new class_2960(HogwartsCraft.MOD_ID, "open_team_menu"),
            (client, handler, buf, sender) -> client.execute(
                () -> client.method_1507(new TeamHogwartsScreen())
            )
        );

        ClientPlayNetworking.registerGlobalReceiver(
            new class_2960(HogwartsCraft.MOD_ID, "team_data_sync"),
            (client, handler, buf, sender) -> {
                // All fields are read before client.execute, and only the decoded values are
                // passed on. syncData stores them even when the team screen is closed, and an open
                // team screen reloads from them.
                boolean monster  = buf.readBoolean();
                boolean neutral  = buf.readBoolean();
                boolean passive  = buf.readBoolean();
                boolean player   = buf.readBoolean();
                int count = buf.readInt();
                List<String> players = new ArrayList<>();
                for (int i = 0; i < count; i++) players.add(buf.method_19772());
                String behavior = buf.method_19772();
                client.execute(() -> {
                    TeamHogwartsScreen.syncData(monster, neutral, passive, player, players, behavior);
                    // Eğer ekran açıksa yeniden yükle
                    if (client.field_1755 instanceof TeamHogwartsScreen s) s.reloadFromSync();
                });
            }
        );

        // Büyü öğrenme / çarklaşma
        ClientPlayNetworking.registerGlobalReceiver(
            new class_2960(HogwartsCraft.MOD_ID, "sync_player_spell_data"),
            (client, handler, buf, sender) -> {
                // Empty slot strings become null. Only the first matching open screen receives the
                // data, and if none of the four screens is open, the data is applied nowhere.
                int level = buf.readInt();
                int fp = buf.readInt();
                int learnedSize = buf.readInt();
                List<String> learned = new ArrayList<>();
                for (int i = 0; i < learnedSize; i++) learned.add(buf.method_19772());
                String[] slots = new String[12];
                for (int i = 0; i < 12; i++) {
                    String s = buf.method_19772();
                    slots[i] = s.equals("") ? null : s;
                }
                client.execute(() -> {
                    if (client.field_1755 instanceof SpellWheelEditScreen s) {
                        s.updateDataFromPack(level, fp, learned, slots);
                    } else if (client.field_1755 instanceof SpellWheelScreen s) {
                        s.updateSlotsFromPack(slots);
                    } else if (client.field_1755 instanceof FlitwickBookScreen s) {
                        // learnedSpells + level paketini kitap ekranına ilet
                        s.updateDataFromServer(level, learned);
                    } else if (client.field_1755 instanceof SpellAtlasScreen s) {
                        s.updateDataFromServer(level, learned);
                    }
                });
            }
        );

        ClientPlayNetworking.registerGlobalReceiver(
            new class_2960(HogwartsCraft.MOD_ID, "sync_hud_data"),
            (client, handler, buf, sender) -> {
                // The seven HUD fields are read in sender order, and an empty active spell is
                // mapped back to null before SpellHudRenderer is updated.
                String activeSpell = buf.method_19772();
                int activeSlot = buf.readInt();
                float curMana = buf.readFloat();
                float maxMana = buf.readFloat();
                int level = buf.readInt();
                float curXP = buf.readFloat();
                float neededXP = buf.readFloat();
                client.execute(() -> SpellHudRenderer.updateHudData(
                    activeSpell.equals("") ? null : activeSpell, activeSlot, curMana, maxMana, level, curXP, neededXP));
            }
        );

        // Renderers are bound to the entity types that are registered statically in HogwartsCraft.
        EntityRendererRegistry.register(
            HogwartsCraft.PATRONUS, PatronusRenderer::new
        );
        EntityRendererRegistry.register(
            HogwartsCraft.SPELL_PROJECTILE, class_6344::new
        );
        EntityRendererRegistry.register(
            HogwartsCraft.STONE_GUARDIAN, StoneGuardianRenderer::new
        );

        // Patronus sunucudan açılma
        ClientPlayNetworking.registerGlobalReceiver(
            new class_2960(HogwartsCraft.MOD_ID, "open_patronus_select"),
            (client, handler, buf, sender) -> client.execute(
                () -> client.method_1507(new PatronusSelectScreen())
            )
        );

        ModKeybinds.register();
        SpellHudRenderer.register();
        SpellBeamRenderer.register();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing in the handler runs until a client player exists.
            if (client.field_1724 == null) return;
            class_1799 main = client.field_1724.method_6047();
            boolean wand = main.method_7909() instanceof WandItem;
            // The loop sends one cast_basic packet per pass while method_1436 keeps returning
            // true. If no wand is held, the return ends the whole tick handler, so the wheel,
            // editor and slot keys are not handled that tick.
            while (ModKeybinds.BASIC_CAST.method_1436()) {
                if (!wand) return;
                ClientPlayNetworking.send(new class_2960(HogwartsCraft.MOD_ID, "cast_basic"), PacketByteBufs.empty());
            }
            // Çark — basılı tutulduğunda açılır
            if (wand && ModKeybinds.SPELL_WHEEL.method_1434()) {
                if (!spellWheelOpen) {
                    spellWheelOpen = true;
                    client.method_1507(new SpellWheelScreen());
                }
            } else {
                spellWheelOpen = false;
            }

            // Çark düzenleme ekranı
            while (ModKeybinds.SPELL_WHEEL_EDIT.method_1436()) {
                // Each pass replaces the current screen with a new editor.
                client.method_1507(new SpellWheelEditScreen());
            }

            // Hızlı slot değiştirme (SLOT_1-SLOT_4)
            if (ModKeybinds.SLOT_1.method_1436()) PlayerDataManager.setActiveSlot(client.field_1724, 0);
            // SLOT_1 to SLOT_4 select indices 0 to 3. They call PlayerDataManager.setActiveSlot on
            // the client's own player directly and do not send select_active_spell_slot.
            if (ModKeybinds.SLOT_2.method_1436()) PlayerDataManager.setActiveSlot(client.field_1724, 1);
            if (ModKeybinds.SLOT_3.method_1436()) PlayerDataManager.setActiveSlot(client.field_1724, 2);
            if (ModKeybinds.SLOT_4.method_1436()) PlayerDataManager.setActiveSlot(client.field_1724, 3);
        });
    }
}
