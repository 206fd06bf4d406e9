// Stand-in for DataFixerUpper (Mojang's serialization library, shipped with the game, not served by any registry): a data format.
package com.mojang.serialization;

public interface DynamicOps<T> {}
