// Stand-in for TACZ: gun index lookup from a map the host fills; not the real code.
package com.tacz.guns.api;
import com.tacz.guns.resource.index.CommonGunIndex;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
public final class TimelessAPI {
    public static final Map<ResourceLocation, CommonGunIndex> GUNS = new HashMap<>();
    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }
}
