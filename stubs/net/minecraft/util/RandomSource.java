// Stand-in for Minecraft 1.20.1's RandomSource, over a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public record RandomSource(Random random) {
    public int m_188503_(int bound) { return random.nextInt(bound); }
}
