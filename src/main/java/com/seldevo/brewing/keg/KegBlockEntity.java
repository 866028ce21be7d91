/*
 * Keg's block entity: all drink handling lives in DrinkVesselBlockEntity, and this subclass
 * supplies only its type, the id "keg" and a capacity read from BrewConfig on every call.
 */
package com.seldevo.brewing.keg;

import com.seldevo.brewing.BrewConfig;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class KegBlockEntity extends DrinkVesselBlockEntity {

    public KegBlockEntity(class_2338 pos, class_2680 state) {
        super(Kegs.KEG_ENTITY, pos, state);
    }

    @Override
    protected int capacity() {
        return BrewConfig.get().kegCapacity;
    }

    @Override
    protected String vesselId() {
        return "keg";
    }
}
