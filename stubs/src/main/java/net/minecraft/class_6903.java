/* Stand-in for Minecraft's RegistryOps (registry/RegistryOps). */
package net.minecraft;

public class class_6903<T> implements com.mojang.serialization.DynamicOps<T> {
    private final com.mojang.serialization.DynamicOps<T> delegate;
    private final class_7225.class_7874 registries;
    protected class_6903(com.mojang.serialization.DynamicOps<T> delegate, class_7225.class_7874 registries) { this.delegate = delegate; this.registries = registries; }
    public static <T> class_6903<T> method_46632(com.mojang.serialization.DynamicOps<T> delegate, class_7225.class_7874 registries) { return new class_6903<>(delegate, registries); }
    public class_7225.class_7874 registries() { return registries; }
    /**
     * Only the operations below are passed to the wrapped ops, whereas Minecraft's RegistryOps
     * forwards every DynamicOps call to its delegate.
     */
    @Override public T empty() { return delegate.empty(); }
    @Override public T createNumeric(Number value) { return delegate.createNumeric(value); }
    @Override public T createString(String value) { return delegate.createString(value); }
    @Override public T createBoolean(boolean value) { return delegate.createBoolean(value); }
    @Override public com.mojang.serialization.DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
    @Override public T createList(java.util.stream.Stream<T> input) { return delegate.createList(input); }
    @Override public T createMap(java.util.stream.Stream<com.mojang.datafixers.util.Pair<T, T>> map) { return delegate.createMap(map); }
    @Override public com.mojang.serialization.DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
    @Override public com.mojang.serialization.DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
    @Override public com.mojang.serialization.DataResult<java.util.stream.Stream<T>> getStream(T input) { return delegate.getStream(input); }
    @Override public com.mojang.serialization.DataResult<java.util.stream.Stream<com.mojang.datafixers.util.Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
}
