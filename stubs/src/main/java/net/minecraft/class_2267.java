/* Stand-in for Minecraft's PosArgument (command/argument/PosArgument): three coordinates, each absolute or relative (~). */
package net.minecraft;

public interface class_2267 {
    class_2338 method_9704(class_2168 source);

    /** One coordinate as typed: an offset from the source's position when relative. */
    record Coordinate(boolean relative, int value) {
        int resolve(double origin) { return relative ? (int) Math.floor(origin) + value : value; }
    }

    record Coordinates(Coordinate x, Coordinate y, Coordinate z) implements class_2267 {
        @Override
        public class_2338 method_9704(class_2168 source) {
            class_243 origin = source.method_9222();
            double ox = origin == null ? 0 : origin.field_1352;
            double oy = origin == null ? 0 : origin.field_1351;
            double oz = origin == null ? 0 : origin.field_1350;
            return new class_2338(x.resolve(ox), y.resolve(oy), z.resolve(oz));
        }
    }
}
