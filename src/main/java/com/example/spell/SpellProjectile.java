/*
 * Flies a spell, identified by a string id and scaled by a power multiplier, until it hits
 * something or ages out. On each update it first sets two flags again. Then, on the branch where
 * field_9236 is false, it emits particles coloured by the spell id. It then asks class_1675 for a
 * hit result, and either hands a hit to method_7488 or moves itself by its velocity. Hits are
 * split between an entity handler and a block handler. Each one returns at once when field_9236 is
 * true, switches on spellId to apply one effect, and ends by removing the projectile with
 * method_31472. Only the entity handler grants XP, through PlayerDataManager.
 */
package com.example.spell;

import com.example.HogwartsCraft;
import com.example.block.CaterwaulingBlockEntity;
import com.example.block.ModBlocks;
import com.example.block.ProtegoMaximaBlockEntity;
import com.example.entity.StoneGuardianEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.joml.Vector3f;

public class SpellProjectile extends class_1676 {

    /**
     * These are the defaults used by the (type, world) constructor. An id that matches no case
     * gets the grey default particle and no effect in either handler. It still earns the default 5
     * XP on an entity hit.
     */
    private String spellId = "basic_cast";
    /**
     * Only the basic_cast damage (4.0 × power) and the incendio damage (2.0 × power) use this
     * multiplier; e.g. power 1.5 gives 6.0 and 3.0.
     */
    private float power = 1.0f;

    public SpellProjectile(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // class_1542 entities are accepted before the superclass check. The hit test in
        // method_5773 passes this predicate, so it can report them, and the leviosa, accio and
        // depulso branches act on them.
        if (entity instanceof class_1542) return true;
        return super.method_26958(entity);
    }

    /**
     * No velocity is set here, and method_5773 moves the projectile only by whatever velocity the
     * entity already holds. The start point is 1.5 along dir from eyePos: an eyePos of (0, 65.6,
     * 0) with dir (1, 0, 0) gives (1.5, 65.6, 0).
     */
    public SpellProjectile(class_1937 world, class_1309 owner, String spellId, float power) {
        super(HogwartsCraft.SPELL_PROJECTILE, world);
        this.spellId = spellId;
        this.power = power;
        this.method_7432(owner);
        this.method_5648(true);
        this.method_5875(true);
        class_243 eyePos = owner.method_33571();
        class_243 dir = owner.method_5720();
        this.method_33574(eyePos.method_1019(dir.method_1021(1.5)));
    }

    /**
     * The body is empty, so the superclass version of this method does not run.
     */
    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The two flags from the constructor are set again on every update, so a change to them
        // between updates lasts only until the next one.
        method_5648(true);
        method_5875(true);

        // Particles are spawned only when field_9236 is false, the branch where the world is cast
        // to class_3218. Each update spawns three particles with a 0.05 spread on each axis and a
        // speed of 0.
        if (!this.method_37908().field_9236) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            class_2390 particle = getParticleForSpell(spellId);
            serverWorld.method_14199(particle,
                this.method_23317(), this.method_23318(), this.method_23321(),
                3, 0.05, 0.05, 0.05, 0.0);
        }

        // Çarpışma kontrolü
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        // Any result type other than field_1333 counts as a hit. The hit is passed on, and this
        // update then skips both the movement step and the age check.
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
            return;
        }

        class_243 velocity = this.method_18798();
        // Position advances by the full velocity once per update. Nothing here changes the
        // velocity itself.
        this.method_33574(this.method_19538().method_1019(velocity));

        // Once field_6012 is above 80, the projectile removes itself, so a miss ends without any
        // effect.
        if (this.field_6012 > 80) {
            this.method_31472();
        }
    }

    /**
     * Each call builds a new particle object from a colour vector, with components in 0..1 that
     * track the hex colours in SpellRegistry (basic_cast (1, 0, 0) for #FF0000), and a scale of
     * 1.5. caterwauling, piertotum_locomotor, protego_maxima, reparo and unknown ids fall to the
     * grey default.
     */
    private class_2390 getParticleForSpell(String id) {
        switch (id) {
            case "basic_cast":         return new class_2390(new Vector3f(1.0f, 0.0f, 0.0f), 1.5f);
            case "leviosa":            return new class_2390(new Vector3f(1.0f, 0.85f, 0.0f), 1.5f);
            case "expelliarmus":       return new class_2390(new Vector3f(0.0f, 0.5f, 1.0f), 1.5f);
            case "bombarda":           return new class_2390(new Vector3f(1.0f, 0.2f, 0.0f), 1.5f);
            case "alowhomora":         return new class_2390(new Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
            case "glacius":            return new class_2390(new Vector3f(0.0f, 1.0f, 0.8f), 1.5f);
            case "arresto_momentum":   return new class_2390(new Vector3f(1.0f, 0.85f, 0.0f), 1.5f);
            case "incendio":           return new class_2390(new Vector3f(1.0f, 0.2f, 0.0f), 1.5f);
            case "petrificus_totalus": return new class_2390(new Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
            case "revelio":            return new class_2390(new Vector3f(1.0f, 1.0f, 1.0f), 1.5f);
            case "accio":              return new class_2390(new Vector3f(0.6f, 0.0f, 1.0f), 1.5f);
            case "depulso":            return new class_2390(new Vector3f(0.6f, 0.0f, 1.0f), 1.5f);
            case "patronus":           return new class_2390(new Vector3f(0.7f, 0.9f, 1.0f), 1.5f);
            default:                   return new class_2390(new Vector3f(0.5f, 0.5f, 0.5f), 1.5f);
        }
    }

    @Override
    protected void method_7454(class_3966 result) {
        // The guard is the same as in method_5773, so effects and XP apply only where field_9236
        // is false.
        if (this.method_37908().field_9236) return;

        class_1297 owner = method_24921();
        // player is null for an owner that is not a class_1657, and that null is passed as it is
        // to the damage source in basic_cast and incendio.
        class_1657 player = owner instanceof class_1657 ? (class_1657) owner : null;

        switch (spellId) {
            case "basic_cast":
                // Any entity takes this damage, not only a class_1309. At power 1 it is 4.0.
                result.method_17782().method_5643(method_37908().method_48963().method_48802(player), 4.0f * power);
                break;

            case "leviosa":
                if (result.method_17782() instanceof class_1309 target) {
                    // Two effects last 60 ticks, at amplifiers 1 and 2. Every effect applied in
                    // this method passes false for both trailing flags.
                    target.method_6092(new class_1293(class_1294.field_5902, 60, 1, false, false));
                    target.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false));
                } else if (result.method_17782() instanceof class_1542 item) {
                    // The item is pushed straight up at 0.3. field_6037 is set true after each
                    // velocity change in this method.
                    item.method_18800(0.0, 0.3, 0.0);
                    item.field_6037 = true;
                }
                break;

            case "expelliarmus":
                if (result.method_17782() instanceof class_1309 target) {
                    class_1799 held = target.method_6047();
                    if (!held.method_7960()) {
                        // The copy is taken before slot field_5808 is set to the empty stack, so
                        // the dropped item keeps the stack that was held.
                        class_1799 dropped = held.method_7972();
                        target.method_6122(class_1268.field_5808, class_1799.field_8037);
                        class_1542 itemEntity = new class_1542(
                            method_37908(),
                            target.method_23317(),
                            target.method_23318() + 0.5,
                            target.method_23321(),
                            dropped
                        );
                        // X and Z each get (random value − 0.5) × 0.3. For a value in 0..1 this is
                        // -0.15..0.15, plus 0.3 upward.
                        itemEntity.method_18800(
                            (method_37908().field_9229.method_43058() - 0.5) * 0.3,
                            0.3,
                            (method_37908().field_9229.method_43058() - 0.5) * 0.3
                        );
                        // It lands within the target's reach, so it can't be picked up for 40 ticks,
                        // as with an item a player throws.
                        itemEntity.method_6982(40);
                        // The item entity is added to the world only after its motion and delay
                        // are set.
                        method_37908().method_8649(itemEntity);
                    }
                }
                break;

            case "bombarda":
                // The explosion is centred on the projectile, not the target, with strength 3.0
                // and mode field_40891. The block handler makes the same call.
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 3.0f,
                    class_1937.class_7867.field_40891);
                break;

            case "glacius":
                if (result.method_17782() instanceof class_1309 target) {
                    // The block at the target's position is replaced whatever it was. Then every
                    // field_10382 block in a 5×5×3 box (dx, dz from -2 to 2, dy from -1 to 1)
                    // becomes field_10295, which is 75 positions checked.
                    class_2338 pos = target.method_24515();
                    method_37908().method_8501(pos, class_2246.field_10295.method_9564());
                    for (int dx = -2; dx <= 2; dx++) {
                        for (int dz = -2; dz <= 2; dz++) {
                            for (int dy = -1; dy <= 1; dy++) {
                                class_2338 check = pos.method_10069(dx, dy, dz);
                                class_2680 state = method_37908().method_8320(check);
                                if (state.method_26204() == class_2246.field_10382) {
                                    method_37908().method_8501(check, class_2246.field_10295.method_9564());
                                }
                            }
                        }
                    }
                }
                break;

            case "arresto_momentum":
                if (result.method_17782() instanceof class_1309 target) {
                    // The target is moved 2.0 up from where it stands and its motion is zeroed.
                    // PlayerDataManager.setArrested then receives that same raised position.
                    class_243 targetPos = new class_243(target.method_23317(), target.method_23318() + 2.0, target.method_23321());
                    target.method_5814(targetPos.field_1352, targetPos.field_1351, targetPos.field_1350);
                    target.method_18800(0.0, 0.0, 0.0);
                    target.field_6037 = true;
                    PlayerDataManager.setArrested(target, targetPos);
                }
                break;

            case "incendio":
                if (result.method_17782() instanceof class_1309 target) {
                    // method_5639 is called with 5, then 2.0 × power damage is dealt, so 2.0 at
                    // power 1.
                    target.method_5639(5);
                    target.method_5643(method_37908().method_48963().method_48802(player), 2.0f * power);
                }
                break;

            // There is no entity effect for alowhomora, but it still earns the default 5 XP and
            // removes the projectile.
            case "alowhomora":
                break;

            case "petrificus_totalus":
                if (result.method_17782() instanceof class_1309 target) {
                    target.method_18800(0.0, 0.0, 0.0);
                    target.field_6037 = true;
                    // All three effects last 300 ticks at amplifier 255.
                    target.method_6092(new class_1293(class_1294.field_5909, 300, 255, false, false));
                    target.method_6092(new class_1293(class_1294.field_5901, 300, 255, false, false));
                    target.method_6092(new class_1293(class_1294.field_5911, 300, 255, false, false));
                }
                break;

            case "revelio":
                if (result.method_17782() instanceof class_1309 target) {
                    // This effect lasts 1200 ticks at amplifier 0.
                    target.method_6092(new class_1293(class_1294.field_5912, 1200, 0, false, false));
                }
                break;

            case "accio":
                // Both accio and depulso need the owner's position, so a null owner ends the case
                // with no effect. Because the owner is null, no XP is given either.
                if (owner == null) break;
                if (result.method_17782() instanceof class_1309 target) {
                    // The direction is owner minus target, normalised, times 2.0. A target 10 east
                    // of the owner at the same height gets (-2, 0, 0), toward the owner.
                    class_243 dir = owner.method_19538().method_1020(target.method_19538()).method_1029();
                    target.method_18799(dir.method_1021(2.0));
                    target.field_6037 = true;
                } else if (result.method_17782() instanceof class_1542 item) {
                    class_243 dir = owner.method_19538().method_1020(item.method_19538()).method_1029();
                    item.method_18799(dir.method_1021(2.0));
                    item.field_6037 = true;
                }
                break;

            case "depulso":
                if (owner == null) break;
                if (result.method_17782() instanceof class_1309 target) {
                    // The direction is reversed (target minus owner), normalised, scaled by 2.5,
                    // with 0.5 added upward. A target 4 east of the owner gets (2.5, 0.5, 0).
                    class_243 dir = target.method_19538().method_1020(owner.method_19538()).method_1029();
                    target.method_18799(dir.method_1021(2.5).method_1031(0.0, 0.5, 0.0));
                    target.field_6037 = true;
                } else if (result.method_17782() instanceof class_1542 item) {
                    class_243 dir = item.method_19538().method_1020(owner.method_19538()).method_1029();
                    item.method_18799(dir.method_1021(2.5).method_1031(0.0, 0.5, 0.0));
                    item.field_6037 = true;
                }
                break;
        }

        // Deneyim: isabet eden her büyü XP kazandırır
        if (owner instanceof class_3222 serverPlayer) {
            // alowhomora, patronus and any unlisted id take the default 5.
            float xp = switch (spellId) {
                case "basic_cast"         -> 5f;
                case "leviosa"            -> 8f;
                case "expelliarmus"       -> 10f;
                case "bombarda"           -> 15f;
                case "glacius"            -> 10f;
                case "arresto_momentum"   -> 12f;
                case "incendio"           -> 10f;
                case "petrificus_totalus" -> 12f;
                case "revelio"            -> 6f;
                case "accio"              -> 8f;
                case "depulso"            -> 8f;
                default                   -> 5f;
            };
            PlayerDataManager.addXP(serverPlayer, xp);
        }

        // Removal comes after the switch, so it also runs for cases that break early and for ids
        // with no case.
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 hitResult) {
        // This handler grants no XP. Ids with no case here, such as leviosa or accio, just remove
        // the projectile on a block hit.
        if (this.method_37908().field_9236) return;

        switch (spellId) {
            case "bombarda":
                method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), 3.0f,
                    class_1937.class_7867.field_40891);
                break;

            case "alowhomora":
                // method_17777() is the hit block. A class_2323 gets method_10033 with a null
                // first argument and true. A class_2533 has its field_11631 value flipped, e.g.
                // false becomes true. Both checks run on the same state.
                var state = method_37908().method_8320(hitResult.method_17777());
                if (state.method_26204() instanceof class_2323 door) {
                    door.method_10033(null, method_37908(), state, hitResult.method_17777(), true);
                }
                if (state.method_26204() instanceof class_2533) {
                    boolean open = state.method_11654(class_2533.field_11631);
                    method_37908().method_8501(hitResult.method_17777(),
                        state.method_11657(class_2533.field_11631, !open));
                }
                break;

            case "incendio":
                class_2338 hitPos = hitResult.method_17777();
                var fstate = method_37908().method_8320(hitPos);
                // Furnace-type blocks get 4 of this item put in slot 1 when that slot is empty. Any
                // other block gets this block type placed above it, but only if that space is air.
                if (fstate.method_26204() instanceof class_2363) {
                    // Only a class_2609 block entity qualifies. A slot 1 that already holds
                    // something is left unchanged rather than topped up.
                    var be = method_37908().method_8321(hitPos);
                    if (be instanceof class_2609 furnace && furnace.method_5438(1).method_7960()) {
                        class_1799 coal = new class_1799(class_1802.field_8713, 4);
                        furnace.method_5447(1, coal);
                    }
                } else {
                    class_2338 above = hitPos.method_10084();
                    if (method_37908().method_22347(above)) {
                        method_37908().method_8501(above, class_2246.field_10036.method_9564());
                    }
                }
                break;

            case "glacius":
                // Freezing covers two layers: the hit height and the layer above, over a 5×5
                // square (dx, dz from -2 to 2). Only field_10382 becomes field_10295. The centre
                // column is checked twice, and the second check finds it already changed.
                class_2338 pos = hitResult.method_17777();
                if (method_37908().method_8320(pos).method_26204() == class_2246.field_10382) {
                    method_37908().method_8501(pos, class_2246.field_10295.method_9564());
                }
                class_2338 above = pos.method_10084();
                if (method_37908().method_8320(above).method_26204() == class_2246.field_10382) {
                    method_37908().method_8501(above, class_2246.field_10295.method_9564());
                }
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        class_2338 check = pos.method_10069(dx, 0, dz);
                        var checkState = method_37908().method_8320(check);
                        if (checkState.method_26204() == class_2246.field_10382) {
                            method_37908().method_8501(check, class_2246.field_10295.method_9564());
                        }
                        class_2338 checkAbove = check.method_10084();
                        if (method_37908().method_8320(checkAbove).method_26204() == class_2246.field_10382) {
                            method_37908().method_8501(checkAbove, class_2246.field_10295.method_9564());
                        }
                    }
                }
                break;

            case "piertotum_locomotor":
                class_2338 hitPos2 = hitResult.method_17777();
                var statePL = method_37908().method_8320(hitPos2);
                // The block is removed with false. A StoneGuardianEntity then spawns at the
                // block's centre (x + 0.5, y, z + 0.5) with both angle arguments 0. The caster
                // becomes its owner only when the caster is a class_1657.
                if (statePL.method_26204() == ModBlocks.STONE_GUARDIAN_BLOCK) {
                    method_37908().method_8650(hitPos2, false);
                    var guardian = new StoneGuardianEntity(
                        HogwartsCraft.STONE_GUARDIAN, method_37908());
                    class_1297 owner = method_24921();
                    if (owner instanceof class_1657 player) {
                        guardian.setOwner(player);
                    }
                    guardian.method_5808(hitPos2.method_10263() + 0.5, hitPos2.method_10264(),
                        hitPos2.method_10260() + 0.5, 0, 0);
                    method_37908().method_8649(guardian);
                }
                break;

            case "protego_maxima":
                // The block is placed one position above the hit block, and only where
                // method_22347 is true. Any non-null owner has its method_5667 value stored in the
                // block entity. If that block entity is not a ProtegoMaximaBlockEntity, the owner
                // is not stored.
                class_2338 placePos = hitResult.method_17777().method_10084();
                if (method_37908().method_22347(placePos)) {
                    method_37908().method_8501(placePos,
                        ModBlocks.PROTEGO_MAXIMA.method_9564());
                    var be = method_37908().method_8321(placePos);
                    if (be instanceof ProtegoMaximaBlockEntity protegoBe) {
                        class_1297 owner = method_24921();
                        if (owner != null) {
                            protegoBe.setOwnerUuid(owner.method_5667());
                        }
                    }
                }
                break;

            case "caterwauling":
                // This follows the same placement and owner pattern as protego_maxima, using
                // ModBlocks.CATERWAULING and CaterwaulingBlockEntity.
                class_2338 cwPlacePos = hitResult.method_17777().method_10084();
                if (method_37908().method_22347(cwPlacePos)) {
                    method_37908().method_8501(cwPlacePos,
                        ModBlocks.CATERWAULING.method_9564());
                    var cwBe = method_37908().method_8321(cwPlacePos);
                    if (cwBe instanceof CaterwaulingBlockEntity cwEntity) {
                        class_1297 owner = method_24921();
                        if (owner != null) {
                            cwEntity.setOwnerUuid(owner.method_5667());
                        }
                    }
                }
                break;
        }
        this.method_31472();
    }
}
