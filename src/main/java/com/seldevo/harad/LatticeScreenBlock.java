/*
 * A quarter slab whose method_9526 override always answers false and whose method_9579 answers
 * true exactly when the state is not waterlogged.
 */
package com.seldevo.harad;

import com.seldevo.brewing.deco.QuarterSlabBlock;

import net.minecraft.class_2680;
import net.minecraft.class_4970;

/** Lattice screen: a quarter slab that lets skylight through unless waterlogged. */
public class LatticeScreenBlock extends QuarterSlabBlock {

    public LatticeScreenBlock(class_4970.class_2251 props) {
        super(props);
    }

    @Override
    protected boolean method_9526(class_2680 state) {
        return false;
    }

    protected boolean method_9579(class_2680 state) {
        return !state.method_11654(WATERLOGGED);
    }
}
