package com.seldevo;

import org.junit.jupiter.api.Test;
import com.seldevo.entity.*;
import net.minecraft.*;

class DbgTest {
    @Test
    void leap() {
        Boot.server();
        for (int k = 0; k < 6; k++) {
            int x = 5300 + k * 60;
            BalrogTest.floor(x, 12, 20);
            BalrogConfig.get().whipEnabled = false;
            class_3222 far = BalrogTest.fighter("Leapt " + k, x, 24);
            BalrogEntity b = BalrogTest.rooted(x, 0);
            boolean ok = BalrogTest.tickUntil(400, () -> far.method_6032() < 1000);
            System.out.println(k + " ok=" + ok + " " + b + " ground=" + b.method_24828() + " t=" + b.method_5968() + " far=" + far + " hp=" + far.method_6032());
            new BalrogTest().clear();
        }
    }
}
