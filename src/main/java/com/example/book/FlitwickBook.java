/*
 * Builds the ordered page list for the Flitwick book; init adds seven pages in a fixed sequence.
 * Levels climb from 1 to 6, and four pages name a prerequisite spell that is the rewardSpell of an
 * earlier page. This forms two chains: alowhomora → caterwauling and reparo → protego_maxima →
 * piertotum_locomotor → patronus. Page ids carry a flitwick_ prefix while spell names do not, so
 * prerequisites must match rewardSpell values, not ids.
 */
package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class FlitwickBook {
    /**
     * A shared, mutable list filled only by init. It is empty until init runs, and each further
     * call appends all seven pages again.
     */
    public static final List<BookPage> PAGES = new ArrayList<>();

    /**
     * Each BookPage takes the level, required spell and reward spell, then the items. Each item
     * stack is built from an item and a count; for example, the alowhomora page asks for 3 of one
     * item and 2 of another.
     */
    public static void init() {
        // Giriş Sayfası
        PAGES.add(new BookPage(
                "flitwick_intro",
                "book.hogwartscraft.flitwick.intro.title",
                "book.hogwartscraft.flitwick.intro.content",

                1, null, null, List.of()
        ));

        // Alowhomora Büyüsü
        PAGES.add(new BookPage(
                "flitwick_alowhomora",
                "book.hogwartscraft.flitwick.alowhomora.title",
                "book.hogwartscraft.flitwick.alowhomora.content",

                1, null, "alowhomora",

                List.of(
                        new class_1799(class_1802.field_8675, 3),
                        new class_1799(class_1802.field_8276, 2)
                ))
        );
        // Reparo Büyüsü
        PAGES.add(new BookPage(
                "flitwick_reparo",
                "book.hogwartscraft.flitwick.reparo.title",
                "book.hogwartscraft.flitwick.reparo.content",

                2, null, "reparo",

                List.of(
                        new class_1799(class_1802.field_8620, 2),
                        new class_1799(class_1802.field_8695, 1)
                ))
        );

        // This page is level 3 and needs alowhomora, which only the earlier level-1 page grants.
        PAGES.add(new BookPage(
                "flitwick_caterwauling",
                "book.hogwartscraft.flitwick.caterwauling.title",
                "book.hogwartscraft.flitwick.caterwauling.content",

                3, "alowhomora", "caterwauling",

                List.of(
                        new class_1799(class_1802.field_8643, 1),
                        new class_1799(class_1802.field_8725, 4)
                ))
        );
        // Protego Maxima Büyüsü
        PAGES.add(new BookPage(
                "flitwick_protego_maxima",
                "book.hogwartscraft.flitwick.protego_maxima.title",
                "book.hogwartscraft.flitwick.protego_maxima.content",
                4, "reparo", "protego_maxima",
                List.of(
                        new class_1799(class_1802.field_8281, 4),
                        new class_1799(class_1802.field_8477, 2)
                ))
        );

        // Piertotum Locomotor Büyüsü
        PAGES.add(new BookPage(
                "flitwick_piertotum",
                "book.hogwartscraft.flitwick.piertotum.title",
                "book.hogwartscraft.flitwick.piertotum.content",

                5, "protego_maxima", "piertotum_locomotor",

                List.of(
                        new class_1799(class_1802.field_8773, 3),
                        new class_1799(class_1802.field_17519, 1),
                        new class_1799(class_1802.field_8477, 2)
                ))
        );

        // Patronus Büyüsü
        PAGES.add(new BookPage(
                "flitwick_patronus",
                "book.hogwartscraft.flitwick.patronus.title",
                "book.hogwartscraft.flitwick.patronus.content",
                6, "piertotum_locomotor", "patronus",
                List.of(
                        new class_1799(class_1802.field_8614, 2),
                        new class_1799(class_1802.field_8477, 3),
                        new class_1799(class_1802.field_8695, 4)
                )
        ));
    }
}
