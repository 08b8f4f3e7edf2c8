// Stand-in for DataFixerUpper's Type, named by BlockEntityType's constructor; nothing here uses it.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
