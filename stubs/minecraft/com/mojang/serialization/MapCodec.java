// Stand-in for DataFixerUpper (Mojang's serialization library, shipped with the game, not served by any registry): a codec that keeps a value as fields of a map. Each block type names one; nothing here reads or writes through it.
package com.mojang.serialization;

public interface MapCodec<A> {}
