/* Stand-in for Minecraft's EntityRendererFactory (client/render/entity/EntityRendererFactory). */
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5617.class_5618 context);
    public static class class_5618 {
        protected class_5618() { }
        public class_630 method_32167(class_5601 a0) { return null; }
        public class_10197 method_64072() { return null; }
        public class_10442 method_65566() { return null; }
    }
}
