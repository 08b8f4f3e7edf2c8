/*
 * Builds the seven pages of the basic spell atlas in display order, from an intro page with no
 * reward or items up to level 3. Only accio and depulso have prerequisites, each being the reward
 * of the page just before it (leviosa → accio → depulso); the other pages need only a level.
 * Unlike FlitwickBook, the ids here are bare spell names, and the title and content keys sit under
 * basic_atlas.
 */
package com.example.book;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class SpellAtlasBook {
    /**
     * This list is kept separate from FlitwickBook.PAGES. It stays empty until init runs, and
     * repeated calls add duplicate pages.
     */
    public static final List<BookPage> PAGES = new ArrayList<>();

    /**
     * Levels run 1, 1, 2, 2, 2, 3, 3 in insertion order. The intro page passes List.of(), so it
     * asks for no items, while every other page asks for exactly two stacks.
     */
    public static void init() {
        // Giriş Sayfası

        PAGES.add(new BookPage(
                "intro",
                "book.hogwartscraft.basic_atlas.intro.title",
                "book.hogwartscraft.basic_atlas.intro.content",

                1, null, null,

                List.of()
        ));

        // Revelio Büyüsü

        PAGES.add(new BookPage(
                "revelio",
                "book.hogwartscraft.basic_atlas.revelio.title",
                "book.hogwartscraft.basic_atlas.revelio.content",
                1, null, "revelio",
                List.of(
                        new class_1799(class_1802.field_8280, 3),
                        new class_1799(class_1802.field_8695, 1)
                )
        ));

        // Leviosa Büyüsü

        PAGES.add(new BookPage(

                "leviosa",

                "book.hogwartscraft.basic_atlas.leviosa.title",

                "book.hogwartscraft.basic_atlas.leviosa.content",

                2, null, "leviosa",

                List.of(

                        new class_1799(class_1802.field_8153, 5),

                        new class_1799(class_1802.field_8276, 2)

                )

        ));

        // Accio Büyüsü

        PAGES.add(new BookPage(

                "accio",

                "book.hogwartscraft.basic_atlas.accio.title",

                "book.hogwartscraft.basic_atlas.accio.content",

                2, "leviosa", "accio",

                List.of(

                        new class_1799(class_1802.field_8620, 3),

                        new class_1799(class_1802.field_8153, 3)

                )

        ));

        // Depulso Büyüsü

        PAGES.add(new BookPage(

                "depulso",

                "book.hogwartscraft.basic_atlas.depulso.title",

                "book.hogwartscraft.basic_atlas.depulso.content",

                2, "accio", "depulso",

                List.of(

                        new class_1799(class_1802.field_8620, 3),

                        new class_1799(class_1802.field_8054, 2)

                )

        ));

        // Glacius Büyüsü

        PAGES.add(new BookPage(

                "glacius",

                "book.hogwartscraft.basic_atlas.glacius.title",

                "book.hogwartscraft.basic_atlas.glacius.content",

                3, null, "glacius",

                List.of(

                        new class_1799(class_1802.field_8426, 4),

                        new class_1799(class_1802.field_8345, 2)

                )

        ));

        // Incendio Büyüsü

        PAGES.add(new BookPage(

                "incendio",

                "book.hogwartscraft.basic_atlas.incendio.title",

                "book.hogwartscraft.basic_atlas.incendio.content",

                3, null, "incendio",

                List.of(

                        new class_1799(class_1802.field_8814, 2),

                        new class_1799(class_1802.field_8713, 4)

                )

        ));
    }
}
