/*
 * Concrete jug vessel whose capacity is read from BrewConfig each time it is needed and whose
 * message keys use the glass_jug prefix.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.BrewConfig;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class GlassJugBlockEntity extends DrinkVesselBlockEntity {
    public GlassJugBlockEntity(class_2338 pos, class_2680 state) {
        super(Kegs.GLASS_JUG_ENTITY, pos, state);
    }

    @Override
    protected int capacity() { return BrewConfig.get().jugCapacity; }

    @Override
    protected String vesselId() { return "glass_jug"; }
}
