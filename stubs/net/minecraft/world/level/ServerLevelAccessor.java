// Stand-in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface ServerLevelAccessor {
    RandomSource m_213780_();
    BlockState m_8055_(BlockPos pos);
}
