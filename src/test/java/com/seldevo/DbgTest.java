package com.seldevo;

import org.junit.jupiter.api.Test;
import com.seldevo.entity.BalrogEntity;
import net.minecraft.*;

class DbgTest {
    @Test
    void trail() {
        Boot.server();
        BalrogTest.floor(5480, -30, 40);
        BalrogTest.fighter("Balrog Trailed", 5500, -20);
        BalrogEntity b = BalrogTest.spawn(ModEntities.BALROG, 5500, 15);
        for (int i = 0; i < 40; i++) {
            Boot.tick(1);
            System.out.println(i + " " + b + " ground=" + b.method_24828() + " v=" + b.method_18798() + " col=" + b.field_5976 + " grief=" + Boot.world().method_64395().method_8355(class_1928.field_19388) + " trail=" + BalrogConfig.get().fireTrail);
        }
    }
}
