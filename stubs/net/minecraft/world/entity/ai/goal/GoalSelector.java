// Stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    public final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();

    /**
     * Every goal whose canUse is true gets m_8037_ each tick here, with none of the flag conflicts
     * or start and stop steps of Minecraft's selector.
     */
    public void m_25352_(int priority, Goal goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    public void tick() {
        for (var entry : goals) if (entry.getValue().canUse()) entry.getValue().m_8037_();
    }
}
