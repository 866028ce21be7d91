/* Stand-in for Minecraft's Item (item/Item). */
package net.minecraft;

public class class_1792 implements class_1935 {
    protected class_1792() { }
    public class_1792(class_1792.class_1793 settings) { }
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_damage");
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_speed");
    public boolean method_31565(class_1799 a0, class_1735 a1, class_5536 a2, class_1657 a3) { return false; }
    public boolean method_31566(class_1799 a0, class_1799 a1, class_1735 a2, class_5536 a3, class_1657 a4, class_5630 a5) { return false; }
    public boolean method_31567(class_1799 a0) { return false; }
    public int method_31569(class_1799 a0) { return 0; }
    public int method_31571(class_1799 a0) { return 0; }
    public class_2561 method_63680() { return null; }
    public class_1269 method_7836(class_1937 a0, class_1657 a1, class_1268 a2) { return null; }
    public boolean method_7840(class_1799 a0, class_1937 a1, class_1309 a2, int a3) { return false; }
    public class_1269 method_7847(class_1799 a0, class_1657 a1, class_1309 a2, class_1268 a3) { return null; }
    public void method_7852(class_1937 a0, class_1309 a1, class_1799 a2, int a3) { }
    public class_1839 method_7853(class_1799 a0) { return null; }
    public class_1799 method_7854() { return null; }
    public class_1799 method_7858() { return null; }
    public class_1799 method_7861(class_1799 a0, class_1937 a1, class_1309 a2) { return null; }
    public class_2561 method_7864(class_1799 a0) { return null; }
    public class_3965 method_7872(class_1937 a0, class_1657 a1, class_3959.class_242 a2) { return null; }
    public java.lang.String method_7876() { return null; }
    public int method_7881(class_1799 a0, class_1309 a1) { return 0; }
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, java.util.function.Consumer<class_2561> textConsumer, class_1836 type) { }
    public class_1269 method_7884(class_1838 a0) { return null; }
    public boolean method_7886(class_1799 a0) { return false; }
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) { }
    public static class class_1793 {
        public class_1793() { }
        public class_1792.class_1793 method_19265(class_4174 a0) { return this; }
        public class_1792.class_1793 method_24359() { return this; }
        public class_1792.class_1793 method_57348(class_9285 a0) { return this; }
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) { return this; }
        public class_1792.class_1793 method_61648(class_1792 a0) { return this; }
        public class_1792.class_1793 method_61649(int a0) { return this; }
        public class_1792.class_1793 method_62833(class_4174 a0, class_10124 a1) { return this; }
        public class_1792.class_1793 method_62834(class_1792 a0) { return this; }
        public class_1792.class_1793 method_63685() { return this; }
        public class_1792.class_1793 method_63686(class_5321<class_1792> key) { return this; }
        public class_1792.class_1793 method_63687() { return this; }
        public class_1792.class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) { return this; }
        public class_1792.class_1793 method_7889(int a0) { return this; }
        public class_1792.class_1793 method_67191(class_1741 material) { return this; }
        public class_1792.class_1793 method_7894(class_1814 a0) { return this; }
        public class_1792.class_1793 method_7895(int a0) { return this; }
        public class_1792.class_1793 method_7896(class_1792 a0) { return this; }
    }
    public interface class_9635 {
    }
}
