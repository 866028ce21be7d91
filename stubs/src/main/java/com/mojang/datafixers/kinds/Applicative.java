/* Stand-in for DataFixerUpper's Applicative: combines several values of kind F into one through a function. */
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F> {
    /** One value of kind F whose content is {@code build} applied to the contents of the parts, in order. */
    <R> App<F, R> ap(Function<List<Object>, R> build, List<App<F, ?>> parts);
}
